/*
 * Holds one name/value pair plus optional units for an element that may not have children.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrushProperty extends ElementNode {
	public String name;
	public String value;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// name and value are copied without a null check, so an element lacking either attribute
		// makes new String(null) throw NullPointerException; only units may be absent.
		String v_name = attributes.getValue("", "name");
		this.name = new String(v_name);
		String v_value = attributes.getValue("", "value");
		this.value = new String(v_value);
		String v_units = attributes.getValue("", "units");
		if (v_units != null) {
			this.units = new String(v_units);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'BrushPropertyType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
