package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class DateTimeValue extends ElementNode implements SchemaElementHandler {

	/**
	 * Accepts "yyyy-MM-dd'T'HH:mm:ss" with or without a ".SSS" fraction, either with no zone, ending
	 * in 'Z', or ending in a numeric offset such as "+02:00". The zoneless format uses the default
	 * time zone; a value ending in 'Z' is read as UTC. Any other shape throws RuntimeException.
	 */
	public static Date parseDateTime(String value) {
		SimpleDateFormat parse1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// a trailing 'Z' is cut off and the value is read without milliseconds
			if (value.endsWith("Z")) {
				int z = value.lastIndexOf('Z');
				parse.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Example: "2010-05-04T12:30:00Z" becomes "2010-05-04 12:30:00" and parses without
				// milliseconds.
				return parse.parse(value.replace('T', ' ').substring(0, z));
			}
			String text = value.replace('T', ' ');
			// a numeric zone offset after the time is cut off and becomes the time zone
			int offset = Math.max(text.lastIndexOf('+'), text.lastIndexOf('-'));
			if (text.indexOf(' ') >= 0 && offset > text.indexOf(' ')) {
				TimeZone zone = TimeZone.getTimeZone("GMT" + text.substring(offset));
				parse1.setTimeZone(zone);
				parse.setTimeZone(zone);
				text = text.substring(0, offset);
			}
			return (text.indexOf('.') >= 0 ? parse1 : parse).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public Date date;

	@Override
	public void setText(String text) {
		// A value that fails to parse throws, and date keeps its earlier value.
		date = parseDateTime(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
