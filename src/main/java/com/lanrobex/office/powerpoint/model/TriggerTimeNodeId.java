/*
 * Reads the required val of a time node id trigger as a long; any child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TriggerTimeNodeId  extends ElementNode {
	
	// Attributes:
	public long value;

	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val [1..1]
		String attrValue = attributes.getValue("val");
		// Long.parseLong throws NumberFormatException for a missing or non-numeric val, for
		// example "abc".
		this.value = Long.parseLong(attrValue);
		
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLTriggerTimeNodeID' sholdn't have child element '" + name + "'!");
	}

}
