/*
 * Stores one attribute description: an optional 'uri' plus the required 'name' and 'val', all as
 * strings; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlAttr extends ElementNode {
	
	public String uri;
	public String name;
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'uri' attribute
		String uriValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (uriValue != null)
			uri = new String(uriValue);

		// read 'name' attribute
		String nameValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// No null check: a missing 'name' throws NullPointerException after uri is set and before
		// 'val' is read.
		name = new String(nameValue);

		// read 'val' attribute
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing 'val' throws in the same way, leaving name set and value null.
		value = new String(valValue);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_Attr' sholdn't have child element '" + localName + "'!");
	}
}
