/*
 * Stores a part name's required val and optional decorated attribute as text; no children are
 * allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartName extends ElementNode {

	public String value;
	public String decorated;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val has no null check, so its absence throws NullPointerException; decorated, read next,
		// stays null when absent.
		value = new String(val);
		val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "decorated");
		if(val!=null)
			decorated = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_DocPartName' sholdn't have child element '" + name
						+ "'!");
	}

}
