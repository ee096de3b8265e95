/*
 * Reads the attributes of a timestamp element that may not have children: a required xml:id, two
 * whole-number values, a reference string and a date converted by DateTimeValue.parseDateTime. The
 * id has no null check, so a timestamp without it throws NullPointerException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Timestamp extends ElementNode {
	public String id;
	public BigInteger time;
	public String timestampRef;
	public Date timeString;
	/**
	 * Defaults to zero when the attribute is absent, unlike time, which stays null.
	 */
	public BigInteger timeOffset = BigInteger.ZERO;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		this.id = new String(v_id);
		String v_time = attributes.getValue("", "time");
		if (v_time != null) {
			// Parsed as a long before widening, so a value outside the long range or with a
			// decimal point throws NumberFormatException even though BigInteger could hold it.
			this.time = BigInteger.valueOf(Long.parseLong(v_time));
		}
		String v_timestampRef = attributes.getValue("", "timestampRef");
		if (v_timestampRef != null) {
			this.timestampRef = new String(v_timestampRef);
		}
		String v_timeString = attributes.getValue("", "timeString");
		if (v_timeString != null) {
			this.timeString = com.lanrobex.office.powerpoint.schema.types.DateTimeValue.parseDateTime(v_timeString);
		}
		String v_timeOffset = attributes.getValue("", "timeOffset");
		if (v_timeOffset != null) {
			this.timeOffset = BigInteger.valueOf(Long.parseLong(v_timeOffset));
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'TimestampType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
