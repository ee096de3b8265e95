/*
 * Reads line-numbering settings: three optional integer attributes become BigInteger values and
 * 'restart' stays a string; child elements are not allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineNumbering extends ElementNode {
	/**
	 * Each numeric field is null when its attribute is absent, which keeps a missing value
	 * distinct from an explicit "0".
	 */
	public BigInteger countBy;
	public BigInteger start;
	public BigInteger distance;
	public String restart;
	
	/**
	 * Attributes are read in the order countBy, start, distance, restart; a non-integer value such
	 * as countBy="2.5" throws NumberFormatException and stops before the later fields are read.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'countBy' attribute
		String countByValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy");
		if (countByValue != null)
			countBy = BigInteger.valueOf(Long.parseLong(countByValue));

		// read 'start' attribute
		String startValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");
		if (startValue != null)
			start = BigInteger.valueOf(Long.parseLong(startValue));

		// read 'distance' attribute
		String distanceValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance");
		if (distanceValue != null)
			distance = BigInteger.valueOf(Long.parseLong(distanceValue));

		// read 'restart' attribute
		String restartValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart");
		// restart is copied as text with no check against any set of allowed values.
		if (restartValue != null)
			restart = new String(restartValue);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_LineNumber' sholdn't have child element '" + localName + "'!");
	}
}
