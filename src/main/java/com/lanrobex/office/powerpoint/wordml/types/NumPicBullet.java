/*
 * Reads the required numPicBulletId attribute and an optional pict child, which becomes a Picture
 * node; any other child name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumPicBullet extends ElementNode {

	public BigInteger numPicBulletId;

	public Picture pict;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		{
			final String id = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"numPicBulletId");
			// A missing or non-numeric numPicBulletId throws NumberFormatException, so the
			// attribute must be present.
			this.numPicBulletId = BigInteger.valueOf(Long.parseLong(id));
		}

	}

	@Override
	public ElementNode createChild(String nodeName) {
		// Returns directly on a match; any other name falls through to the exception below.
		if ("pict".equals(nodeName)) {
			this.pict = new Picture();
			return this.pict;
		}

		throw new RuntimeException(
				"Element 'CT_NumPicBullet' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
