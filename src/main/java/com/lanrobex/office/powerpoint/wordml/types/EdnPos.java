/*
 * Keeps the val attribute of an endnote position element; no children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdnPos extends ElementNode {
	/* attribute: val */
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// val is read without a null check, so it must be present or the String constructor throws
		// NullPointerException.
		value = new String(strValTmp);
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_EdnPos' sholdn't have child element '" + name
						+ "'!");
	}

}
