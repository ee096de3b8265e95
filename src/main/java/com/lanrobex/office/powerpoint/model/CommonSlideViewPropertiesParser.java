/*
 * Holds slide view settings: three boolean flags read from attributes with fixed defaults, plus
 * the common view properties and guide list children, each created and stored by createChild.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonSlideViewPropertiesParser extends ElementNode {

	public CommonViewPropertiesParser cViewPr;

	public GuideList guideLst;

	public boolean snapToGrid;
	public boolean snapToObjects;
	public boolean showGuides;

	public CommonSlideViewPropertiesParser() {
		super();
		
		// These defaults apply whenever readAttributes finds no attribute: snapToGrid is true,
		// while snapToObjects and showGuides are false.
		snapToGrid = true;
		snapToObjects = false;
		showGuides = false;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("snapToGrid")) != null) {
			// A value counts as true only if it is "true" in any letter case or exactly "1". For
			// example, "TRUE" and "1" give true, while "0", "yes" and "on" give false. The same
			// rule applies to all three flags.
			snapToGrid = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if ((value = attrs.getValue("snapToObjects")) != null) {
			snapToObjects = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if ((value = attrs.getValue("showGuides")) != null) {
			showGuides = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// A repeated cViewPr or guideLst child replaces the earlier object in its field. Any other
		// name throws a RuntimeException.
		if ("cViewPr".equals(name)) {
			cViewPr = new CommonViewPropertiesParser();
			child = cViewPr;
		} else if ("guideLst".equals(name)) {
			guideLst = new GuideList();
			child = guideLst;
		} else
			throw new RuntimeException("Element 'CT_CommonSlideViewProperties' sholdn't have child element '" + name + "'!");
		return child;
	}

}
