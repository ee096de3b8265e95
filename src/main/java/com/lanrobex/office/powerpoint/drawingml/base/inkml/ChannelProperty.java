/*
 * Holds one property of a named channel: two required strings, a required numeric value and
 * optional units, for an element that may not have children.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelProperty extends ElementNode {
	public String channel;
	public String name;
	public BigDecimal value;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_channel = attributes.getValue("", "channel");
		// channel, name and value have no null check, so a missing one throws
		// NullPointerException; a non-numeric value throws NumberFormatException.
		this.channel = new String(v_channel);
		String v_name = attributes.getValue("", "name");
		this.name = new String(v_name);
		String v_value = attributes.getValue("", "value");
		// Goes through double first, so value="2.50" is stored as 2.5.
		this.value = BigDecimal.valueOf(Double.parseDouble(v_value));
		String v_units = attributes.getValue("", "units");
		if (v_units != null) {
			this.units = new String(v_units);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'channelPropertyType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
