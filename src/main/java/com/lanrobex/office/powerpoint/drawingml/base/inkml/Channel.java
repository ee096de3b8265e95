/*
 * Describes one channel element: a required name, optional string attributes whose fields start
 * with default values, two numeric bounds and at most one mapping child. readAttributes overwrites
 * a default only when its attribute is present, so an absent type stays "decimal", default stays
 * "0" and orientation stays "+ve".
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Channel extends ElementNode {
	public String id;
	public String name;
	public String type = "decimal";
	/**
	 * Filled from the attribute called default, which cannot be a Java field name because default
	 * is a keyword.
	 */
	public String defaultValue = "0";
	public BigDecimal min;
	public BigDecimal max;
	public String orientation = "+ve";
	public String respectTo;
	public String units;
	public Mapping mapping;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_name = attributes.getValue("", "name");
		// Read without a null check, so a channel element lacking name makes new String(null)
		// throw NullPointerException.
		this.name = new String(v_name);
		String v_type = attributes.getValue("", "type");
		if (v_type != null) {
			this.type = new String(v_type);
		}
		String v_default = attributes.getValue("", "default");
		if (v_default != null) {
			this.defaultValue = new String(v_default);
		}
		String v_min = attributes.getValue("", "min");
		if (v_min != null) {
			// Parsed through double, so min="-5" gives -5.0 and a non-numeric bound throws
			// NumberFormatException; absent bounds stay null.
			this.min = BigDecimal.valueOf(Double.parseDouble(v_min));
		}
		String v_max = attributes.getValue("", "max");
		if (v_max != null) {
			this.max = BigDecimal.valueOf(Double.parseDouble(v_max));
		}
		String v_orientation = attributes.getValue("", "orientation");
		if (v_orientation != null) {
			this.orientation = new String(v_orientation);
		}
		String v_respectTo = attributes.getValue("", "respectTo");
		if (v_respectTo != null) {
			this.respectTo = new String(v_respectTo);
		}
		String v_units = attributes.getValue("", "units");
		if (v_units != null) {
			this.units = new String(v_units);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("mapping".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			// Only one mapping is kept; a repeated mapping child replaces the earlier one.
			this.mapping = new Mapping();
			node = this.mapping;
		} else {
			throw new RuntimeException(
					"Element 'ChannelType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
