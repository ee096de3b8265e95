/*
 * Collects custom colors: each "custClr" child becomes a CustomColor, which is appended to colors
 * in document order and returned. Any other name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomColorList extends ElementNode {

	/**
	 * Empty, not null, when the list element has no children.
	 */
	public List<CustomColor> colors = new ArrayList<CustomColor>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("custClr".equals(uri)) {
			final CustomColor color = new CustomColor();
			colors.add(color);
			result = color;
		} else {
			throw new RuntimeException("Element 'CT_CustomColorList' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
