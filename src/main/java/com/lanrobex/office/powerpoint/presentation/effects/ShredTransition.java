/*
 * Holds a shred transition's pattern, default "strip", and direction, default "in"; each attribute
 * that is present replaces its default, and no child element is accepted.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShredTransition extends ElementNode {
    public String pattern = "strip" ;
    public String direction = "in" ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp ;
		// The two attributes are read independently, so dir="out" alone changes direction but
		// leaves pattern "strip".
		if ( (temp = attrs.getValue("", "pattern"))!=null) {
			pattern = new String(temp) ;
		}
		if ( (temp = attrs.getValue("", "dir"))!=null) {
			direction = new String(temp) ;
		}
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_ShredTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
