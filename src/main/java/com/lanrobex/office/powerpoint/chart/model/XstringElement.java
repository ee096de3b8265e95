/*
 * Accepts an element with no attributes and no children and records nothing from it.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ST_Xstring
 */
public class XstringElement extends ElementNode {

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Any child tag ends parsing with a RuntimeException naming the tag.
		throw new RuntimeException("Element 'ST_Xstring' sholdn't have child element '" + name + "'!");
	}

}
