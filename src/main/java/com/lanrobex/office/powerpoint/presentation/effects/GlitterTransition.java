/*
 * Keeps a glitter transition's direction and pattern, starting at "l" and "diamond"; each
 * attribute that is present replaces its default independently, and any child element throws.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GlitterTransition extends ElementNode {
    public String direction = "l" ;
    public String pattern = "diamond" ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp ;
		if ( (temp = attrs.getValue("", "dir"))!=null) {
			direction = new String(temp) ;
		}
		// With only pattern given, direction stays "l" while pattern takes the attribute's text.
		if ( (temp = attrs.getValue("", "pattern"))!=null) {
			pattern = new String(temp) ;
		}
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_GlitterTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
