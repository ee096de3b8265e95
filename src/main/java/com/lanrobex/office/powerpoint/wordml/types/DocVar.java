/*
 * Holds one document variable as a name and value pair read from the name and val attributes, and
 * takes no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocVar extends ElementNode {
	/* attribute: name */
	public String name;
	/* attribute: val */
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"name");
		// Neither lookup is checked for null, so both attributes must be present. A missing name
		// throws from the String constructor before val is ever read.
		name = new String(strValTmp);
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		value = new String(strValTmp);
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_DocVar' sholdn't have child element '" + name
						+ "'!");
	}

}
