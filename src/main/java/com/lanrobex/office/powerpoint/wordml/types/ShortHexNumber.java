/*
 * Stores the val attribute of a CT_ShortHexNumber element as the raw bytes of its text and rejects
 * child elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

/** Corresponding Type: complexType CT_ShortHexNumber. */
public class ShortHexNumber extends ElementNode {
	public byte[] value;

	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
		String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// No hex decoding happens here: text 00FF is kept as its four character bytes in the
		// platform charset. A missing val makes new String(null) throw NullPointerException.
		value = new String(val).getBytes();
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_ShortHexNumber' sholdn't have child element '"+name+"'!");
	}
}
