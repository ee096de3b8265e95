/*
 * Reads a required preset name from prst and an optional avLst guide list child; any other child
 * throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetGeometry2D extends ElementNode {
	public String preset;
	public GeomGuideList avList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		String presetValue = attributes.getValue("prst");
		// If prst is absent, new String(null) throws NullPointerException.
		preset = new String(presetValue);
	}

	@Override
	public ElementNode createChild(String qname) {
		if (!"avLst".equals(qname)) {
			throw new RuntimeException("Element 'CT_PresetGeometry2D' sholdn't have child element '" + qname + "'!");
		}
		// A second avLst replaces the first.
		avList = new GeomGuideList();
		return avList;
	}
}
