/*
 * Holds a fly-through transition's direction, default "in", and hasBounce flag, default false,
 * overwriting each only when its attribute is present; no children are allowed.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlyThroughTransition extends ElementNode {
    public String direction = "in" ;
    public boolean hasBounce = false ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp ;
		if ( (temp = attrs.getValue("", "dir"))!=null) {
			direction = new String(temp) ;
		}
		if ( (temp = attrs.getValue("", "hasBounce"))!=null) {
			// hasBounce="1" or "TRUE" gives true, while "0" sets it back to false.
			hasBounce = Boolean.parseBoolean(temp) || "1".equals(temp) ;
		}
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_FlyThroughTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
