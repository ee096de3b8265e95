/*
 * Reads the optional type and val attributes of a help-text element into fields, leaving each null
 * when absent; children are rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFHelpText extends ElementNode {
	/* attribute: type */
	public String type;
	/* attribute: val */
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"type");
		// Unlike val-only elements such as EdnPos, both attributes here are null-checked, so
		// either may be missing.
		if (strValTmp != null) {
			type = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		if (strValTmp != null) {
			value = new String(strValTmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_FFHelpText' sholdn't have child element '" + name
						+ "'!");
	}

}
