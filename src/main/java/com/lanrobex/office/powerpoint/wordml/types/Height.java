/*
 * Reads a height element whose numeric val and text hRule are each optional, leaving a field null
 * when its attribute is absent.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Height extends ElementNode {

	public BigInteger value;
	public String hRule;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (value != null) {
			// A present val must be an integer in the long range. For example, "360" becomes 360,
			// while "auto" throws NumberFormatException.
			this.value = BigInteger.valueOf(Long.parseLong(value));
		}
		String hRule = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule");
		if (hRule != null) {
			this.hRule = new String(hRule);
		}
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_Height' sholdn't have child element '" + uri + "'!");
	}

}
