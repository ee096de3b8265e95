/*
 * Collects unsigned integer entries, one for each secondPiePt child, in document order. No
 * attributes are read, and any other child name throws an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_CustSplit (Custom Split)
 *
 */
public class CustomSplit extends ElementNode {
	/**
	 * secondPiePt (Second Pie Point)
	 */
	public List<UnsignedIntElement> secondPiePoints = new ArrayList<UnsignedIntElement>();

	public CustomSplit() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		ElementNode en;
		if ("secondPiePt".equals(qname)) {
			// Each secondPiePt adds a new node rather than replacing one, so three such children
			// give a three-entry list in that order, and duplicate values are not merged.
			en = new UnsignedIntElement();
			secondPiePoints.add((UnsignedIntElement) en);
		} else {
			throw new RuntimeException("Element 'CT_CustSplit' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
