/*
 * Holds the single string value of a fraction type element, read from its 'val' attribute in the
 * math namespace. It is a leaf node: any child element causes a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FractionType extends ElementNode {
	
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// getValue returns null when the attribute is absent, and the String constructor then
		// throws a NullPointerException, so 'val' is effectively required.
		String tmp= attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		this.value= new String(tmp);
	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		// Leaf element: no child is ever accepted.
		throw new RuntimeException("Element 'CT_FType' sholdn't have child element '" + localName + "'!");	
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
