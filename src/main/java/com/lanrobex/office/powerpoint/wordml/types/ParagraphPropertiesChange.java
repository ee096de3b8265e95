/*
 * Records a tracked change to paragraph formatting: readAttributes takes the change id, the author
 * and an optional date. createChild accepts one pPr child, which holds the formatting as a
 * ParagraphPropertiesBase.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphPropertiesChange extends ElementNode {

	public BigInteger id;

	public String author;

	public Date date;

	public ParagraphPropertiesBase paragraphProperties;

	/**
	 * id and author are required. A missing id makes Long.parseLong throw NumberFormatException,
	 * and a missing author makes new String(null) throw NullPointerException. Only date is
	 * optional and stays null when absent.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// id
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");

			this.id = BigInteger.valueOf(Long.parseLong(attribute));

		}
		// author
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");

			this.author = new String(attribute);

		}
		// date
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
			if (attribute != null) {
				this.date = DateTimeValue.parseDateTime(attribute);

			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		if ("pPr".equals(name)) {
			this.paragraphProperties = new ParagraphPropertiesBase();
			return this.paragraphProperties;
		} else {
			// Any child other than pPr throws, and a repeated pPr replaces the earlier one.
			throw new RuntimeException(
					"Element 'CT_PPrChange' sholdn't have child element '" + name + "'!");
		}
	}

}
