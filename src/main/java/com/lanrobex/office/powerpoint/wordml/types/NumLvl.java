/*
 * Holds one entry of Num.lvlOverrides: the required ilvl attribute as a BigInteger, plus optional
 * startOverride and lvl children, where lvl is a NumberingLevel node.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumLvl extends ElementNode {

	public BigInteger ilvl;

	public DecimalNumber startOverride;

	public NumberingLevel lvl;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// ilvl is parsed through long, so "0" gives 0, and a missing or non-numeric value throws
		// NumberFormatException.
		this.ilvl = BigInteger
				.valueOf(Long
						.parseLong(attributes
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"ilvl")));
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		// A repeated child name replaces the node stored earlier in its field.
		if ("startOverride".equals(nodeName)) {
			this.startOverride = new DecimalNumber();
			child = this.startOverride;
		} else if ("lvl".equals(nodeName)) {
			this.lvl = new NumberingLevel();
			child = this.lvl;
		} else {
			throw new RuntimeException(
					"Element 'CT_NumLvl' sholdn't have child element '"
							+ nodeName + "'!");
		}
		return child;
	}

}
