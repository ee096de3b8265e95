/*
 * Holds the parsed form of an effect-animation element: three string attributes, plus an optional
 * common-behavior child and an optional progress child. Both children are created on demand by
 * createChild, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimateEffect extends ElementNode {
	public String transition;
	public String filter;
	public String propertyList;
	public CommonBehavior behavior;
	public TLAnimVariant progress;

	@Override
	public ElementNode createChild(String name) {
		if ("cBhvr".equals(name)) {
			behavior = new CommonBehavior();
			return behavior;
		} else if ("progress".equals(name)) {
			progress = new TLAnimVariant();
			return progress;
		}
		throw new RuntimeException("Element 'CT_TLAnimateEffectBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("transition");
		if (val != null) {
			transition = new String(val);
		}
		val = atts.getValue("filter");
		if (val != null) {
			filter = new String(val);
		}
		// prLst is stored as one raw string, and nothing here splits it into separate properties.
		val = atts.getValue("prLst");
		if (val != null) {
			propertyList = new String(val);
		}
	}

}
