/*
 * Collects gd children into an ordered list of GeomGuide nodes. Each new node is appended before
 * it is returned, so it is filled in place; other names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GeomGuideList
 */
public class GeomGuideList extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("gd".equals(name)) {
			GeomGuide guide = new GeomGuide();
			guides.add(guide);
			child = guide;
		}
		else {
			throw new RuntimeException("Element 'CT_GeomGuideList' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Empty until the first gd child; order matches the input.
	 */
	public List<GeomGuide> guides = new ArrayList<GeomGuide>();
}
