/*
 * Reads one custom tab stop's attributes, where val and pos are required and leader is optional;
 * no children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TabStop extends ElementNode {
	// Attribute definition
	/**
	 * Custom Tab Stop Type - val
	 */
	public String value;
	/**
	 * Custom Tab Leader Character - leader
	 */
	public String leader;
	/**
	 * Custom Tab Position - pos
	 */
	public BigInteger pos;
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String valueTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// Unlike leader, val is not null-checked, so a missing attribute throws
		// NullPointerException from new String.
		value = new String(valueTmp);

		String leaderTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");

		if (leaderTmp != null) {
			leader = new String(leaderTmp);
		}

		String posTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");

		// pos must be a decimal that fits a long: pos="720" becomes BigInteger 720, and a missing
		// pos makes Long.parseLong(null) throw NumberFormatException.
		pos = BigInteger.valueOf(Long.parseLong(posTmp));

	}
	@Override
	public ElementNode createChild(String localName) {
		// No child elements
		throw new RuntimeException(
				"Element 'CT_TabStop' sholdn't have child element '" + localName
						+ "'!");
	}
}
