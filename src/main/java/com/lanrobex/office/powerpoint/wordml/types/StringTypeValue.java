package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for ST_StringType. It reads the attribute with an empty namespace and an empty local name.
 */
public class StringTypeValue extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// If no attribute matches that lookup, tmp is null and the next line throws a
		// NullPointerException.
		String tmp = attrs.getValue("", "");
		this.value = new String(tmp);
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + localpart + "'!");
	}

}
