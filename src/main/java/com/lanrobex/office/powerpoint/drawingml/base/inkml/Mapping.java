/*
 * Parses a mapping element. It reads optional id, type and mappingRef attributes. The table,
 * affine and math children each go into one field, and a later child of the same kind replaces the
 * earlier one. bind children and nested mapping children are appended to lists in document order,
 * so mappings can nest to any depth.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Mapping extends ElementNode {
    public Table table;
    public Affine affine;
    /**
     * Filled from a MathML-namespace math child, using the ColorChoice node type.
     */
    public ColorChoice math;
    public List<Bind> binds = new ArrayList<Bind>();
    public List<Mapping> mappings = new ArrayList<Mapping>();
    /**
     * type starts as "unknown" and keeps that value when the attribute is absent. mappingId and
     * mappingRef stay null in that case.
     */
    public String mappingId, type = "unknown", mappingRef;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        value = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (value != null) {
            this.mappingId = new String(value);
        }
        value = attributes.getValue("", "type");
        if (value != null) {
            this.type = new String(value);
        }
        value = attributes.getValue("", "mappingRef");
        if (value != null) {
            this.mappingRef = new String(value);
        }
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        // Checks the local name, then the namespace through openChild; most branches use the InkML
        // namespace.
        if ("bind".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Bind ret = new Bind();
            this.binds.add(ret);
            result = ret;
        } else if ("table".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.table = new Table();
            result = this.table;
        } else if ("affine".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.affine = new Affine();
            result = this.affine;
        } else if ("math".equals(qName) && openChild("http://www.w3.org/1998/Math/MathML", uri)) {
            this.math = new ColorChoice();
            result = this.math;
        } else if ("mapping".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Mapping ret = new Mapping();
            this.mappings.add(ret);
            result = ret;
        } else
            throw new RuntimeException("Element 'MappingType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        return createChild(null, qName);
    }

}
