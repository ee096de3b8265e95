/*
 * Holds one text run: createChild builds run properties for an rPr child and a StringValue for a t
 * child, storing each in its field and returning it to be filled; the element has no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RegularTextRun extends ElementNode {
	public TextCharacterProperties runProperties;
	public StringValue text;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// no attributes in this element
	}

	@Override
	public ElementNode createChild(String qname) {
		ElementNode c;

		if ("rPr".equals(qname)) {
			runProperties = new TextCharacterProperties();
			c = runProperties;
		} else if ("t".equals(qname)) {
			text = new StringValue();
			c = text;
		} else {
			// Any other child name throws a RuntimeException naming it.
			throw new RuntimeException("Element 'CT_RegularTextRun' sholdn't have child element '" + qname + "'!");
		}

		return c;
	}
}
