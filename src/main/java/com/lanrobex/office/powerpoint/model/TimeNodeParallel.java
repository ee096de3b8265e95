/*
 * Wraps a par time node: it has no attributes and a single cTn child that createChild builds as a
 * CommonTimeNode and keeps in timeNode.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeNodeParallel extends ElementNode {
	
	public CommonTimeNode timeNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Fragment has no attributes
	}

	@Override
	public ElementNode createChild(String name) {
		// Other child names raise a RuntimeException; a second cTn replaces the first.
		if("cTn".equals(name)) {
			this.timeNode = new CommonTimeNode();
			return timeNode;
		} else
			throw new RuntimeException("Element 'CT_TLTimeNodeParallel' sholdn't have child element '" + name + "'!");
	}
}
