/*
 * Reads an element's val attribute as a whole number and allows no child elements.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_UnsignedInt
 */
public class UnsignedIntElement extends ElementNode {
	/**
	 * A long holds values beyond Integer.MAX_VALUE, such as 3000000000, which an int could not.
	 */
	public long value;

	public UnsignedIntElement() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		this.value = Long.parseLong(attr.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_UnsignedInt' sholdn't have child element '" + name + "'!");
	}

}
