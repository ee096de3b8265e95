/*
 * Reads one laser trace point: the t attribute is stored as text, and the x and y attributes are
 * parsed as longs; the element takes no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LaserTracePoint extends ElementNode {
    public String text ;
    public long x ;
    public long y ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp ;
		// All three attributes are required: a missing t throws NullPointerException, and a
		// missing or non-numeric x or y throws NumberFormatException.
		temp = attrs.getValue("", "t");
		text = new String(temp) ;
		temp = attrs.getValue("", "x");
		x = Long.parseLong(temp) ;
		temp = attrs.getValue("", "y");
		y = Long.parseLong(temp) ;
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_LaserTracePoint' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
