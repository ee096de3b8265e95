/*
 * An element node with no fields. It ignores every attribute and throws a RuntimeException naming
 * ST_String for any child, so it never holds parsed data.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//String Type
public class PlainStringType extends ElementNode {

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'ST_String' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		// Ends in the same throw as findChild.
		return findChild(null, localName);
	}
}
