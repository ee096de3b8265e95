package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Leaf holding one string. readAttributes throws NullPointerException when the looked-up attribute
 * is absent, because new String(null) is not allowed.
 */
public class DecimalTableValue extends ElementNode {
    public String value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        value = attributes.getValue("", "");
        this.value = new String(value);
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
