/*
 * Copies the lang, invalStChars and invalEndChars attributes into string fields and rejects every
 * child element.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Kinsoku extends ElementNode {

	public String language;

	public String invalidStartChars;

	public String invalidEndChars;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_lang = attrs.getValue("lang");
		if (value_lang != null) {
			language = new String(value_lang);
		}
		String value_invalStChars = attrs.getValue("invalStChars");
		// Unlike lang, both character strings are read without a null check, so if either
		// attribute is missing, new String throws NullPointerException.
		invalidStartChars = new String(value_invalStChars);
		String value_invalEndChars = attrs.getValue("invalEndChars");
		invalidEndChars = new String(value_invalEndChars);
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_Kinsoku' sholdn't have child element '" + localName
						+ "'!");
	}

}
