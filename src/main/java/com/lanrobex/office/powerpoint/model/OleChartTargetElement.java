/*
 * Reads an OLE chart target element: a required type string and an optional lvl that stays 0 when
 * absent. Children are rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleChartTargetElement extends ElementNode {
	
	// Attributes:
	public String type;
	public long level = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		//		type [1..1]
		String attrValue = attributes.getValue("type");
		this.type = new String(attrValue);
		
		//	lvl [0..1]
		attrValue = attributes.getValue("lvl");
		// lvl must be a decimal long; a non-numeric value throws NumberFormatException.
		if(attrValue != null)
			this.level = Long.parseLong(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLOleChartTargetElement' sholdn't have child element '" + name + "'!");
	}

}
