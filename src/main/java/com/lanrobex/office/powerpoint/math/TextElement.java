/*
 * Holds a run of math text. readAttributes keeps xml:space, and characters appends each text chunk
 * the parser delivers, so chunks split across callbacks join into one string. No child elements
 * are allowed.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Math Text
public class TextElement extends ElementNode implements SchemaElementHandler {
	public String space;
	public String text;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// Read from the XML namespace, so space holds the raw xml:space value, such as preserve.
		String update = attr.getValue("http://www.w3.org/XML/1998/namespace", "space");
		if(update != null) {
			this.space = new String(update);
		}
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}

	@Override
	public void characters(String elementValue) {
		// The first chunk is stored as is and later chunks are appended. For example, "x" then
		// "+1" gives "x+1". Chunks are not trimmed here.
		text = text != null ? text += elementValue : elementValue;
	}

}
