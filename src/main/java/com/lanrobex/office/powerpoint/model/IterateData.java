/*
 * Models an iterate element: readAttributes overrides the defaults, type "el" and backwards false,
 * only when those attributes are present, and createChild stores either a tmAbs or a tmPct child.
 * Other child names raise a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IterateData extends ElementNode {
	
	// Attributes:
	public String type = "el";
	public boolean backwards = false;

	// Nodes:
	public IterateIntervalTime absTime;
	public IterateIntervalPercentage pctInterval;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// type [0..1]
		String attrValue = attributes.getValue("type");
		if(attrValue != null)
			this.type = new String(attrValue);
		
		// backwards [0..1]
		attrValue = attributes.getValue("backwards");
		// The flag becomes true for "true" in any letter case or for "1"; any other present value,
		// such as "0" or "yes", sets it false.
		if(attrValue != null)
			this.backwards = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		if("tmAbs".equals(name)) {
			this.absTime = new IterateIntervalTime();
			return absTime;
		} else if("tmPct".equals(name)) {
			this.pctInterval = new IterateIntervalPercentage();
			return this.pctInterval;
		} else
			throw new RuntimeException("Element 'CT_TLIterateData' sholdn't have child element '" + name + "'!");
	}

}
