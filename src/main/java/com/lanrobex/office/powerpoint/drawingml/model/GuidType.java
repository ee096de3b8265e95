/*
 * Wraps a single string that arrives through setValue from the SchemaElementHandler interface;
 * readAttributes ignores every attribute and createChild throws a RuntimeException for any child
 * name.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Guid ID - string wrapper.
 */
public class GuidType extends ElementNode implements SchemaElementHandler {
    public String value;
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'ST_GuidType' sholdn't have child element '" + name + "'!");
    }
    /**
     * Overwrites value on each call, so the last string passed is the one kept, null included.
     */
    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
