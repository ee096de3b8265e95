/*
 * Reads one pane-size setting: the required sz attribute as an int, plus an optional autoAdjust
 * flag that defaults to true; children are rejected.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NormalViewPortion extends ElementNode {

	public int size;

	public boolean autoAdjust = true;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_sz = attrs.getValue("sz");
		// Integer.parseInt throws NumberFormatException for a missing or non-integer value such as
		// "25.5".
		size = Integer.parseInt(value_sz);
		String value_autoAdjust = attrs.getValue("autoAdjust");
		if (value_autoAdjust != null) {
			autoAdjust = Boolean.parseBoolean(value_autoAdjust)
					|| "1".equals(value_autoAdjust);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_NormalViewPortion' sholdn't have child element '"
						+ localName + "'!");
	}

}
