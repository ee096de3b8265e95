/*
 * Reads three optional attributes of a childless element: legacy as text, and legacySpace and
 * legacyIndent as integers. Each field stays null when its attribute is absent, and createChild
 * throws for any child.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LvlLegacy extends ElementNode {
	public String legacy;

	public BigInteger legacySpace;

	public BigInteger legacyIndent;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		{
			String value = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"legacy");
			// Each block sets its field only when the attribute is present, so a missing attribute
			// leaves null instead of failing.
			if (value != null) {
				this.legacy = new String(value);
			}
		}
		{
			String value = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"legacySpace");
			if (value != null) {
				// The value is parsed as a long and then widened, so "360" becomes 360, while
				// non-numeric text or text beyond the long range throws NumberFormatException.
				this.legacySpace = BigInteger.valueOf(Long.parseLong(value));
			}
		}
		{
			String value = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"legacyIndent");
			if (value != null) {
				this.legacyIndent = BigInteger.valueOf(Long.parseLong(value));
			}
		}
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException("Element 'CT_LvlLegacy' sholdn't have child element '"
				+ nodeName + "'!");
	}

}
