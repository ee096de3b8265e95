/*
 * Node for a plain string element. Its constructor and readAttributes do nothing, it stores no
 * value, and startChild throws a RuntimeException for any child.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlainStringValue extends ElementNode {

	public PlainStringValue() {
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'ST_String' sholdn't have child element '" + localpart + "'!");
	}
}
