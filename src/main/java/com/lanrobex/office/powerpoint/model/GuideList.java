/*
 * Collects guide children into guides as new Guide nodes in document order. The element has no
 * attributes, an empty list stays empty, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GuideList
 */
public class GuideList extends ElementNode {
	public List<Guide> guides = new ArrayList<Guide>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	
	@Override
	public ElementNode createChild(String name) {
		if ("guide".equals(name)) {
			Guide child = new Guide();
			guides.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_GuideList' sholdn't have child element '" + name + "'!");
		}
	}

}
