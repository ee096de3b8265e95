/*
 * Reads the optional dxaOrig and dyaOrig attributes into originalWidth and originalHeight, and
 * allows a single control child; other child names throw.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleObject extends ElementNode {

	public BigInteger originalWidth;
	public BigInteger originalHeight;
	public Control control;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		{
			// dxaOrig feeds originalWidth and dyaOrig feeds originalHeight. Each stays null when
			// absent, and "1440", for example, becomes 1440.
			String val = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"dxaOrig");
			if (val != null) {
				this.originalWidth = BigInteger.valueOf(Long.parseLong(val));
			}
		}
		{
			String val = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"dyaOrig");
			if (val != null) {
				this.originalHeight = BigInteger.valueOf(Long.parseLong(val));
			}
		}
	}

	@Override
	public ElementNode createChild(String nodeName) {
		// A second control child replaces the first Control node.
		if ("control".equals(nodeName)) {
			this.control = new Control();
			return this.control;
		}
		throw new RuntimeException("Element 'CT_Object' sholdn't have child element '" + nodeName
				+ "'!");
	}

}
