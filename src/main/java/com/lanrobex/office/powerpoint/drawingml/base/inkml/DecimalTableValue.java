/*
 * Text-only node: no attributes are read, every setText call adds to value, and a child element of
 * any name causes a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Leaf holding one string, the element's text.
 */
public class DecimalTableValue extends ElementNode implements SchemaElementHandler {
    /**
     * Null until setText is first called, so an element with no text leaves it null.
     */
    public String value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public void setText(String text) {
        // Later calls join onto earlier ones. For example, "1 2" and then " 3" give "1 2 3".
        // Callers must split and parse the string themselves.
        this.value = this.value != null ? this.value + text : text;
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        throw new RuntimeException("Element 'DecimalTableTypeType' sholdn't have child element '" + qName + "'!");
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        return createChild(null, qName);
    }

}
