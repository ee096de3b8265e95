/*
 * Holds one time-animate value: an optional tm time defaulting to "indefinite", an optional fmla
 * formula left null when absent, and a val child parsed as a TLAnimVariant.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeAnimateValue extends ElementNode {

	public TLAnimVariant value;
	/**
	 * Kept as the raw string, so the default and any numeric time share one type and nothing is
	 * parsed here.
	 */
	public String time = "indefinite";
	public String formula;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		//	tm [0..1]
		String attrValue = attributes.getValue("tm");
		if(attrValue != null)
			this.time = new String(attrValue);
		
		// fmla [0..1]
		attrValue = attributes.getValue("fmla");
		if(attrValue != null)
			this.formula = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		if("val".equals(name)) {
			this.value = new TLAnimVariant();
			return value;
		} else
			throw new RuntimeException("Element 'CT_TLTimeAnimateValue' sholdn't have child element '" + name + "'!");
	}

}
