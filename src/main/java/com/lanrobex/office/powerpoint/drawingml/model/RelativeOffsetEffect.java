/*
 * Reads the optional tx and ty offsets into ints that default to 0, and rejects every child
 * element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelativeOffsetEffect extends ElementNode {
	public int offsetX = 0;
	public int offsetY = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String offsetXValue = attributes.getValue("tx");
		// Each attribute is independent: with only tx="5000", offsetX becomes 5000 and offsetY
		// stays 0.
		if (offsetXValue != null)
			offsetX = Integer.parseInt(offsetXValue);
		String offsetYValue = attributes.getValue("ty");
		if (offsetYValue != null)
			offsetY = Integer.parseInt(offsetYValue);
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_RelativeOffsetEffect' sholdn't have child element '" + qname + "'!");
	}

}
