/*
 * Stores the dir attribute of a left-right direction transition and allows no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LeftRightDirectionTransition extends ElementNode {
	/**
	 * No default: the field stays null unless a dir attribute was read.
	 */
	public String direction ;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("", "dir") ;
		if(temp!=null) {
			direction = new String(temp) ;
		}
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_LeftRightDirectionTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		// Forwards with a null namespace to findChild, so every child throws.
		return findChild(null, localName);
	}
}
