package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Information about a single tracked change: its id, its author and,
 * optionally, the time the change was made.
 */
public class TrackChange extends ElementNode {

	// Element Attributes
	/** attribute id (<p>Unique ID</p> - required) - original name: w:id */
	public BigInteger revisionId;
	/** attribute author (<p>Author</p> - required) - original name: w:author */
	public String author;
	/** attribute date (<p>Date/Time</p> - optional) - original name: w:date */
	public Date date;

	public TrackChange() {
	}

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		// A missing id, or one that is not numeric or does not fit in a long, throws
		// NumberFormatException, so the id is effectively limited to the long range.
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		revisionId = BigInteger.valueOf(Long.parseLong(longval));
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// Author is required: if it is missing, this throws a NullPointerException.
		author = new String(stringval);
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (stringval != null) {
			date = DateTimeValue.parseDateTime(stringval);
		}
	}

	@Override
	public ElementNode createChild(final String elementName) {
		// This is a leaf element, and any child it contains aborts parsing.
		throw new RuntimeException("Element 'CT_TrackChange' sholdn't have child element '" + elementName + "'!");
	}

}
