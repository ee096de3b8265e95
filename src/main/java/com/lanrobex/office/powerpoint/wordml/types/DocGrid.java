/*
 * Reads three optional grid attributes, type as text and linePitch and charSpace as integers, and
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocGrid extends ElementNode {

	public String type;
	public BigInteger linePitch;
	public BigInteger charSpace;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value = null;
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		// Each lookup that returns null leaves its field null, so an absent attribute is told
		// apart from a zero.
		if (value != null)
			type = new String(value);
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch");
		// Numbers go through Long.parseLong, so linePitch="360" gives 360 and charSpace="-20"
		// stays -20, while non-numeric text throws NumberFormatException.
		if (value != null)
			linePitch = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace");
		if (value != null)
			charSpace = BigInteger.valueOf(Long.parseLong(value));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_DocGrid' sholdn't have child element '" + name
						+ "'!");
	}
}
