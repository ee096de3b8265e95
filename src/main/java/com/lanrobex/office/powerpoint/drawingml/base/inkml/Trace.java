/*
 * Represents one trace element: optional attributes, several of them with string defaults, plus
 * its character content gathered through appendText; child elements are rejected. readAttributes
 * replaces a default only when the attribute is present, so an absent type stays "penDown" and
 * continuation stays "begin".
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Trace extends ElementNode implements SchemaElementHandler {
	public String id;
	public String type = "penDown";
	public String continuation = "begin";
	public String priorRef;
	public String contextRef;
	public String brushRef;
	/**
	 * Null unless a duration attribute is given; parsed as a long, so a fractional or out-of-range
	 * value throws NumberFormatException.
	 */
	public BigInteger duration;
	/**
	 * A primitive float, so an absent attribute reads as 0.0, the same as an explicit zero; "1.5"
	 * parses to 1.5f.
	 */
	public float timeOffset;
	public String text;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_type = attributes.getValue("", "type");
		if (v_type != null) {
			this.type = new String(v_type);
		}
		String v_continuation = attributes.getValue("", "continuation");
		if (v_continuation != null) {
			this.continuation = new String(v_continuation);
		}
		String v_priorRef = attributes.getValue("", "priorRef");
		if (v_priorRef != null) {
			this.priorRef = new String(v_priorRef);
		}
		String v_contextRef = attributes.getValue("", "contextRef");
		if (v_contextRef != null) {
			this.contextRef = new String(v_contextRef);
		}
		String v_brushRef = attributes.getValue("", "brushRef");
		if (v_brushRef != null) {
			this.brushRef = new String(v_brushRef);
		}
		String v_duration = attributes.getValue("", "duration");
		if (v_duration != null) {
			this.duration = BigInteger.valueOf(Long.parseLong(v_duration));
		}
		String v_timeOffset = attributes.getValue("", "timeOffset");
		if (v_timeOffset != null) {
			this.timeOffset = Float.parseFloat(v_timeOffset);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'TraceType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

	@Override
	public void appendText(String str) {
		// Appends each chunk, so "1 2," then " 3 4" becomes "1 2, 3 4"; the text is kept raw, not
		// split into points.
		this.text = this.text != null ? (this.text + str) : str;
	}
}
