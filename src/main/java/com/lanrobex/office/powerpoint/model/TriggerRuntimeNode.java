/*
 * Keeps the required val of a runtime-node trigger as a raw string; the element takes no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TriggerRuntimeNode extends ElementNode {
	
	// Attributes:
	public String value;

	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val [1..1]
		String attrValue = attributes.getValue("val");
		// A missing val makes new String throw NullPointerException, which stops the read.
		this.value = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLTriggerRuntimeNode' sholdn't have child element '" + name + "'!");
	}

}
