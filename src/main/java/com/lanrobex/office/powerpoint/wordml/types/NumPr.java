/*
 * Gathers up to four child nodes, ilvl, numId, numberingChange and ins, into single fields, and
 * reads no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumPr extends ElementNode {

	/**
	 * Unlike NumLvl, ilvl here is a child element wrapped in DecimalNumber, not a parsed
	 * attribute.
	 */
	public DecimalNumber ilvl;

	public DecimalNumber numId;

	public TrackChangeNumbering numberingChange;

	public TrackChange ins;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		// A child whose name was already seen replaces the stored node; unknown names throw a
		// RuntimeException.
		if ("ilvl".equals(nodeName)) {
			this.ilvl = new DecimalNumber();
			child = this.ilvl;
		} else if ("numId".equals(nodeName)) {
			this.numId = new DecimalNumber();
			child = this.numId;
		} else if ("numberingChange".equals(nodeName)) {
			this.numberingChange = new TrackChangeNumbering();
			child = this.numberingChange;
		} else if ("ins".equals(nodeName)) {
			this.ins = new TrackChange();
			child = this.ins;
		} else {
			throw new RuntimeException(
					"Element 'CT_NumPr' sholdn't have child element '"
							+ nodeName + "'!");
		}
		return child;
	}

}
