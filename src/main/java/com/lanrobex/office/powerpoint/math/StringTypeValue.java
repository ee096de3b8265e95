package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//String Type
public class StringTypeValue extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// Looks the attribute up by an empty namespace and an empty local name.
		String update = attr.getValue("","");
		// If the lookup gives null, the String constructor throws.
		this.value = new String(update);
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// This element takes no children; any child throws a RuntimeException.
		throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
