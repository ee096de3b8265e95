/*
 * Holds a literal text element together with its xml:lang tag: text chunks are appended, child
 * elements throw, and the language is read from the attributes.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import javax.xml.XMLConstants;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class SimpleLiteralValue extends ElementNode implements SchemaElementHandler {

	public String text;

	public String lang;

	@Override
	public void setText(String text) {
		// Joins successive chunks, e.g. "Hel" then "lo" gives "Hello".
		this.text = this.text != null ? this.text + text : text;
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'SimpleLiteral' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// xml:lang attribute
		String lang = attributes.getValue(XMLConstants.XML_NS_URI, "lang");
		// Without an xml:lang attribute, lang keeps its prior value, null by default.
		if (lang != null) {
			this.lang = new String(lang);
		}
	}
}
