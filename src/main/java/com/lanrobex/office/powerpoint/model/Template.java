/*
 * Models a template element with an optional lvl, default 0, and a single tnLst child that
 * createChild builds as a TimeNodeList.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Template extends ElementNode {
	
	public long	level = 0;
	public TimeNodeList timeNodeList;
	
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// lvl [0..1]
		String attrValue = attributes.getValue("lvl");
		if(attrValue != null)
			this.level = Long.parseLong(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		// A second tnLst replaces the first; any other child name raises a RuntimeException.
		if("tnLst".equals(name)) {
			this.timeNodeList = new TimeNodeList();
			return this.timeNodeList;
		} else
			throw new RuntimeException("Element 'CT_TLTemplate' sholdn't have child element '" + name + "'!");
	}
	
}
