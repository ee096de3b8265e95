/*
 * Models a timing condition: optional evt and delay attributes, both kept as raw strings and null
 * when absent, and three possible children built on demand: tgtEl as a TimeTargetElement, tn as a
 * TriggerTimeNodeId and rtn as a TriggerRuntimeNode.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeCondition extends ElementNode {
	
	// Attributes:
	public String event;
	public String delay;
	
	// Nodes
	public TimeTargetElement target;
	public TriggerTimeNodeId time;
	public TriggerRuntimeNode runtimeNode;
	
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// evt [0..1]
		String attrValue = attributes.getValue("evt");
		if(attrValue != null)
			this.event = new String(attrValue);
		
		// delay [0..1]
		attrValue = attributes.getValue("delay");
		if(attrValue != null)
			this.delay = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		// Each child is stored in its own field without clearing the others; a repeated name
		// replaces the earlier node, and unknown names raise a RuntimeException.
		if("tgtEl".equals(name)) {
			target = new TimeTargetElement();
			return target;
		} else if("tn".equals(name)) {
			time = new TriggerTimeNodeId();
			return time;
		} else if("rtn".equals(name)) {
			runtimeNode = new TriggerRuntimeNode();
			return runtimeNode;
		} else
			throw new RuntimeException("Element 'CT_TLTimeCondition' sholdn't have child element '" + name + "'!");
	}

}
