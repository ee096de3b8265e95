/*
 * Same shape as FFHelpText: optional type and val attributes are copied into fields when present,
 * and any child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFStatusText extends ElementNode {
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
		// Each attribute is checked on its own, so a missing type still lets val be read.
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
				"Element 'CT_FFStatusText' sholdn't have child element '"
						+ name + "'!");
	}

}
