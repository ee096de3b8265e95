/*
 * Stores one type entry's val attribute as text and accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartType extends ElementNode {

	public String value;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing val makes new String(null) throw NullPointerException.
		value = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_DocPartType' sholdn't have child element '" + name
						+ "'!");
	}

}
