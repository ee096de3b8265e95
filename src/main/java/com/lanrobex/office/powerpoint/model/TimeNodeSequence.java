/*
 * Models a seq time node: readAttributes sets the concurrent flag and the prevAc and nextAc
 * strings when present, and createChild builds a cTn common time node plus separate previous and
 * next condition lists.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeNodeSequence extends ElementNode {
	
	// Attributes:
	public boolean concurrent;
	public String prevAction;
	public String nextAction;
	
	// Nodes:
	public CommonTimeNode timeNode;
	public TimeConditionList prevConditions;
	public TimeConditionList nextConditions;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// concurrent [0..1]
		String attrValue = attributes.getValue("concurrent");
		// concurrent stays false when absent; "1" or "true" in any letter case sets it true, and
		// anything else sets it false.
		if(attrValue != null)
			this.concurrent = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
		
		// prevAc [0..1]
		attrValue = attributes.getValue("prevAc");
		if(attrValue != null)
			this.prevAction = new String(attrValue);
		
		// nextAc [0..1]
		attrValue = attributes.getValue("nextAc");
		if(attrValue != null)
			this.nextAction = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		// prevCondLst and nextCondLst both become TimeConditionList instances but land in
		// different fields, so the element name alone decides which list a condition belongs to;
		// unknown names raise a RuntimeException.
		if("cTn".equals(name)) {
			this.timeNode = new CommonTimeNode();
			return timeNode;
		} else if("prevCondLst".equals(name)) {
			this.prevConditions = new TimeConditionList();
			return prevConditions;
		} else if("nextCondLst".equals(name)) {
			this.nextConditions = new TimeConditionList();
			return nextConditions;
		} else
			throw new RuntimeException("Element 'CT_TLTimeNodeSequence' sholdn't have child element '" + name + "'!");
	}
}
