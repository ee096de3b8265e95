/*
 * Collects numPicBullet, abstractNum and num children into three lists, each in the order
 * createChild receives them, and keeps at most one numIdMacAtCleanup node. No attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Numbering extends ElementNode {

	public DecimalNumber numIdMacAtCleanup;
	/**
	 * The lists are created with the object, so they are empty rather than null when no matching
	 * child appears.
	 */
	public List<NumPicBullet> numPicBullets = new ArrayList<>();
	public List<AbstractNum> abstractNums = new ArrayList<>();
	public List<Num> nums = new ArrayList<>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		if ("numPicBullet".equals(nodeName)) {
			child = new NumPicBullet();
			this.numPicBullets.add((NumPicBullet) child);

		} else if ("abstractNum".equals(nodeName)) {
			child = new AbstractNum();
			this.abstractNums.add((AbstractNum) child);

		} else if ("num".equals(nodeName)) {
			child = new Num();
			this.nums.add((Num) child);

		} else if ("numIdMacAtCleanup".equals(nodeName)) {
			// Unlike the list entries, this field is replaced if the child name repeats.
			this.numIdMacAtCleanup = new DecimalNumber();
			child = this.numIdMacAtCleanup;
		} else {
			throw new RuntimeException(
					"Element 'CT_Numbering' sholdn't have child element '"
							+ nodeName + "'!");
		}
		return child;
	}

}
