/*
 * Parses the attributes of a childless element into seven fields. It reads a required numeric id
 * first, then optional displacement text and column bounds, and finally a required name, author
 * and date. Because fields are assigned in this order, a missing required value throws after the
 * earlier fields have already been set.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MoveBookmark extends ElementNode {
	public BigInteger id;
	public String displacedByCustomXml;
	public BigInteger colFirst;
	public BigInteger colLast;
	public String bookmarkName;
	public String author;
	public Date date;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// id is parsed through long, so missing or non-numeric text throws NumberFormatException
		// before any other field is assigned.
		this.id = BigInteger
				.valueOf(Long
						.parseLong(attributes
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"id")));

		{
			String value = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"displacedByCustomXml");
			if (value != null) {
				this.displacedByCustomXml = new String(value);
			}
		}
		{
			// colFirst and colLast are optional and independent. For example, colFirst="1" alone
			// gives colFirst 1 and leaves colLast null.
			String value = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"colFirst");
			if (value != null) {
				this.colFirst = BigInteger.valueOf(Long.parseLong(value));
			}
		}
		{
			String value = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"colLast");
			if (value != null) {
				this.colLast = BigInteger.valueOf(Long.parseLong(value));
			}
		}
		final String name = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		// The name attribute is stored in bookmarkName. A missing name or author throws
		// NullPointerException from the String constructor.
		this.bookmarkName = new String(name);
		final String author = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"author");
		this.author = new String(author);
		// Date conversion is delegated to DateTimeValue.parseDateTime, which receives null when
		// the date attribute is absent.
		this.date = DateTimeValue
				.parseDateTime(attributes
						.getValue(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"date"));
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_MoveBookmark' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
