/*
 * Represents a text field run: a required id, an optional type, and optional run-properties,
 * paragraph-properties and text children. createChild keeps the latest node for each of rPr, pPr
 * and t.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextField extends ElementNode {
	public String fieldId;

	public String fieldType;

	public TextCharacterProperties runProperties;

	public TextParagraphProperties paragraphProperties;

	/**
	 * The t child becomes a StringValue node rather than a plain String field.
	 */
	public StringValue text;

	public TextField() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("rPr".equals(name)) {
			runProperties = new TextCharacterProperties();
			child = runProperties;
		} else if ("pPr".equals(name)) {
			paragraphProperties = new TextParagraphProperties();
			child = paragraphProperties;
		} else if ("t".equals(name)) {
			text = new StringValue();
			child = text;
		} else {
			throw new RuntimeException("Element 'CT_TextField' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String fId = attrs.getValue("id");
		// id is required: without it the String constructor gets null and throws
		// NullPointerException. type may be absent, and the field then stays null.
		fieldId = new String(fId);
		String fType = attrs.getValue("type");
		if (fType != null) {
			fieldType = new String(fType);
		}
	}
}
