/*
 * Keeps the optional val attribute of a form-field name element; no children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFName extends ElementNode {
	/* attribute: val */
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// A missing val leaves value null instead of throwing.
		if (strValTmp != null) {
			value = new String(strValTmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_FFName' sholdn't have child element '" + name
						+ "'!");
	}

}
