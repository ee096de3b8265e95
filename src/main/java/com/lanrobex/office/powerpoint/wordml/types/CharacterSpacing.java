/*
 * Stores the required val attribute of a character spacing element as a string. A missing val
 * makes new String throw NullPointerException, and any child element makes startChild throw.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CharacterSpacing extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		this.value = new String(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_CharacterSpacing' sholdn't have child element '" + localpart + "'!");
	}

}
