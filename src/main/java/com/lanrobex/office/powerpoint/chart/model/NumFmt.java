/*
 * Holds a number format read from its formatCode and sourceLinked attributes; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumFmt extends ElementNode {
	public String formatCode;
	public boolean sourceLinked;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "formatCode");
		// formatCode is required: a missing attribute gives null, and new String(null) throws a
		// NullPointerException.
		formatCode = new String(val);

		String attr = attributes.getValue("", "sourceLinked");

        if (attr != null)
        {
            // Boolean.parseBoolean accepts "true" in any case, so "TRUE" gives true. "1" fails
            // parseBoolean but matches the equals check, while "0" or "false" give false. With no
            // attribute the field stays false.
            sourceLinked = Boolean.parseBoolean(attr) || attr.equals("1");
        }
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + elementName + "'!");
	}

}
