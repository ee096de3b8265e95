/*
 * Models a set behavior element with no attributes: createChild builds the cBhvr common behavior
 * and the to variant, storing each in its field and returning that same instance.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SetBehavior extends ElementNode {
	
	// Nodes:
	public CommonBehavior behavior;
	public TLAnimVariant to;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Has no attributes
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated cBhvr or to replaces the earlier node, so only the last one is kept.
		if("cBhvr".equals(name)) {
			this.behavior = new CommonBehavior();
			return this.behavior;
		} else if("to".equals(name)) {
			this.to = new TLAnimVariant();
			return this.to;
		} else
			throw new RuntimeException("Element 'CT_TLSetBehavior' sholdn't have child element '" + name + "'!");
	}

}
