/*
 * Builds a handout master from its children. createChild maps cSld, clrMap, hf and extLst to a
 * CommonSlideDataParser, ColorMap, HeaderFooter and ExtensionListModify, stores each in its own
 * field and returns it. Any other name throws a RuntimeException, fields of absent children stay
 * null, and a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_HandoutMaster
 */
public class HandoutMaster extends ElementNode {
	public CommonSlideDataParser commonSlideData;
	public ColorMap colorMap;
	public HeaderFooter headerFooter;
	public ExtensionListModify extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	
	@Override
	public ElementNode createChild(String name) {
		ElementNode child = null;
		
		if ("cSld".equals(name)) {
			commonSlideData = new CommonSlideDataParser();
			child = commonSlideData;
		} else if ("clrMap".equals(name)) {
			colorMap = new ColorMap();
			child = colorMap;
		} else if ("hf".equals(name)) {
			headerFooter = new HeaderFooter();
			child = headerFooter;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionListModify();
			child = extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HandoutMaster' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
