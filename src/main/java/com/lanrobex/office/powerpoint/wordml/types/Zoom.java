/*
 * Reads a zoom element's optional val string and its required percent; no children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Zoom extends ElementNode {

	public String value;
	public BigInteger percent;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (tmp != null) {
			this.value = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent");
		// percent is required: a missing attribute makes Long.parseLong(null) throw
		// NumberFormatException after val is already stored. percent="100" gives BigInteger 100.
		this.percent = BigInteger.valueOf(Long.parseLong(tmp));
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_Zoom' sholdn't have child element '" + localpart + "'!");
	}

}
