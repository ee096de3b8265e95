/*
 * Reads a required numeric id and an optional displacedByCustomXml string from an element that may
 * not contain children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarkupRange extends ElementNode {
	public BigInteger id;
	public String displacedByCustomXml;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// id is required: absent, non-numeric or out-of-range text makes Long.parseLong throw
		// NumberFormatException.
		this.id = BigInteger
				.valueOf(Long
						.parseLong(attributes
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"id")));

		{
			String value = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"displacedByCustomXml");
			// Set only when present; otherwise displacedByCustomXml stays null.
			if (value != null) {
				this.displacedByCustomXml = new String(value);
			}
		}
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_MarkupRange' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
