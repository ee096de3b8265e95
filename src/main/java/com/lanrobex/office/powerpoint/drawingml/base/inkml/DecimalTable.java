/*
 * Empty node that holds no fields, reads no attributes and throws a RuntimeException for any child
 * element, so it parses only an element with no children.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DecimalTable extends ElementNode {


    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        throw new RuntimeException("Element 'DecimalTableType' sholdn't have child element '" + qName + "'!");
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        return createChild(null, qName);
    }

}
