/*
 * Holds the shared behavior data used by the animation elements: eight optional string attributes
 * copied unparsed, plus three children created by createChild (a common time node, a target
 * element, and an attribute-name list). A repeated child replaces the earlier one, and an
 * unrecognised child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonBehavior extends ElementNode {
	public String additive;
	public String accumulate;
	public String transformType;
	public CommonTimeNode timeNode;
	public TimeTargetElement targetElement;
	public String rctx;
	public BehaviorAttributeNameList attributeNameList;
	public String from;
	public String to;
	public String by;
	public String override;

	@Override
	public ElementNode createChild(String name) {
		if ("cTn".equals(name)) {
			timeNode = new CommonTimeNode();
			return timeNode;
		} else if ("tgtEl".equals(name)) {
			targetElement = new TimeTargetElement();
			return targetElement;
		} else if ("attrNameLst".equals(name)) {
			attributeNameList = new BehaviorAttributeNameList();
			return attributeNameList;
		}
		// Only cTn, tgtEl and attrNameLst are accepted, so any other child name ends the parse
		// with this exception.
		throw new RuntimeException("Element 'CT_TLCommonBehaviorData' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("additive");
		if (val != null) {
			additive = new String(val);
		}
		val = atts.getValue("accumulate");
		if (val != null) {
			accumulate = new String(val);
		}
		val = atts.getValue("xfrmType");
		if (val != null) {
			transformType = new String(val);
		}
		// from, to and by are kept as raw strings here, unlike the typed Point2 or Color2 children
		// of the specific animation classes.
		val = atts.getValue("from");
		if (val != null) {
			from = new String(val);
		}
		val = atts.getValue("to");
		if (val != null) {
			to = new String(val);
		}
		val = atts.getValue("by");
		if (val != null) {
			by = new String(val);
		}
		val = atts.getValue("rctx");
		if (val != null) {
			rctx = new String(val);
		}
		val = atts.getValue("override");
		if (val != null) {
			override = new String(val);
		}
	}

}
