/*
 * Parse node for CT_FramePr, an element carried only by attributes. readAttributes reads fifteen
 * optional attributes, turning seven into BigInteger and keeping eight as strings, and startChild
 * rejects any child. Absent attributes leave their fields null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FramePr extends ElementNode {

	public String dropCap;

	public BigInteger lines;

	public BigInteger width;

	public BigInteger height;

	public BigInteger vSpace;

	public BigInteger hSpace;

	public String wrap;

	public String hAnchor;

	public String vAnchor;

	public BigInteger horizontalOffset;

	public String xAlign;

	public BigInteger verticalOffset;

	public String yAlign;

	public String hRule;

	public String anchorLock;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Each attribute is looked up on its own and null-checked, so any subset may be present;
		// an absent one leaves its field null rather than taking a default.
		Object dropCapTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap");
		if (dropCapTemp != null) {
			dropCap = (String) dropCapTemp;
			dropCap = new String(dropCap);
		}
		Object linesTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines");
		if (linesTemp != null) {
			// Numbers pass through Long.parseLong before BigInteger.valueOf, so lines="3" gives 3
			// and a leading sign is accepted. Text such as "3.5", or a value past the long range,
			// throws NumberFormatException and stops the remaining attributes from being read.
			lines = BigInteger.valueOf(Long.parseLong((String) linesTemp));
		}
		// The XML attribute w feeds width and h feeds height, so the short XML names differ from
		// the field names.
		Object widthTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		if (widthTemp != null) {
			width = BigInteger.valueOf(Long.parseLong((String) widthTemp));
		}
		Object heightTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
		if (heightTemp != null) {
			height = BigInteger.valueOf(Long.parseLong((String) heightTemp));
		}
		Object vSpaceTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace");
		if (vSpaceTemp != null) {
			this.vSpace = BigInteger.valueOf(Long.parseLong((String) vSpaceTemp));
		}
		Object hSpaceTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace");
		if (hSpaceTemp != null) {
			hSpace = BigInteger.valueOf(Long.parseLong((String) hSpaceTemp));
		}
		Object wrapTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap");
		if (wrapTemp != null) {
			wrap = (String) wrapTemp;
			wrap = new String(wrap);
		}
		Object hAnchorTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor");
		if (hAnchorTemp != null) {
			hAnchor = (String) hAnchorTemp;
			hAnchor = new String(hAnchor);
		}
		Object vAnchorTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor");
		if (vAnchorTemp != null) {
			vAnchor = (String) vAnchorTemp;
			vAnchor = new String(vAnchor);
		}
		// x and y are stored as horizontalOffset and verticalOffset, separate from the xAlign and
		// yAlign strings. When both forms appear, both are kept and the code does not choose
		// between them.
		Object horizontalOffsetTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x");
		if (horizontalOffsetTemp != null) {
			this.horizontalOffset = BigInteger.valueOf(Long
					.parseLong((String) horizontalOffsetTemp));
		}
		Object xAlignTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign");
		if (xAlignTemp != null) {
			xAlign = (String) xAlignTemp;
			xAlign = new String(xAlign);
		}
		Object verticalOffsetTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y");
		if (verticalOffsetTemp != null) {
			verticalOffset = BigInteger.valueOf(Long.parseLong((String) verticalOffsetTemp));
		}
		Object yAlignTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign");
		if (yAlignTemp != null) {
			yAlign = (String) yAlignTemp;
			yAlign = new String(yAlign);
		}
		// hRule stays a raw string and is not checked against any list of values, so any text is
		// stored.
		Object hRuleTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule");
		if (hRuleTemp != null) {
			hRule = (String) hRuleTemp;
			hRule = new String(hRule);
		}
		// anchorLock is kept as written rather than turned into a boolean, so "1" and "true" stay
		// distinct strings.
		Object anchorLockTemp = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock");
		if (anchorLockTemp != null) {
			anchorLock = (String) anchorLockTemp;
			anchorLock = new String(anchorLock);
		}
	}

	/**
	 * Any child element throws.
	 */
	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FramePr' sholdn't have child element '" + name
				+ "'!");
	}

}
