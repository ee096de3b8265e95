/*
 * Reads a tracked change of run properties. It takes required id and author attributes, an
 * optional date, and one rPr child parsed as a ParaRunPropertiesOriginal, which holds a set of run
 * properties as lists.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParaRunPropertiesChange extends ElementNode {
	public BigInteger identifier;
	public String author;
	public Date date;
	public ParaRunPropertiesOriginal runProperties;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id is required: when it is absent, Long.parseLong(null) throws NumberFormatException. A
		// value such as "7" becomes BigInteger 7.
		this.identifier = java.math.BigInteger.valueOf(Long.parseLong(temp));
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is required as well, since new String(null) throws NullPointerException.
		this.author = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (temp != null) {
			// date stays null when the attribute is missing; otherwise DateTimeValue does the
			// parsing.
			this.date = DateTimeValue.parseDateTime(temp);
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		// A second rPr child replaces the first.
		if ("rPr".equals(name)) {
			this.runProperties = new ParaRunPropertiesOriginal();
			return this.runProperties;
		} else {
			throw new RuntimeException("Element 'CT_ParaRPrChange' sholdn't have child element '" + name + "'!");
		}
	}
}
