/*
 * Reads the restart attribute as a long over a default of 300000, so an absent attribute keeps
 * that value and a non-numeric one throws NumberFormatException; no child elements are accepted.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowInfoKiosk extends ElementNode {

	public long restart = 300000L;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("restart");
		if (value != null) {
			restart = Long.parseLong(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException("Element 'CT_ShowInfoKiosk' sholdn't have child element '" + name + "'!");
	}

}
