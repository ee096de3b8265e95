package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tracked change that marks a range: its id, its author, optionally the
 * time the change was made and where the custom XML markup was displaced.
 */
public class TrackChangeRange extends ElementNode {

	// Element Attributes
	/** attribute id (<p>The Identifier</p> - required) - original name: w:id */
	public BigInteger revisionId;
	/** attribute author (<p>Author</p> - required) - original name: w:author */
	public String author;
	/** attribute date (<p>Date/Time</p> - optional) - original name: w:date */
	public Date date;
	/** attribute displacedByCustomXml (<p>CustomXml Element Markup Location</p> - optional) - original name: w:displacedByCustomXml */
	public String displacedByCustomXml;

	public TrackChangeRange() {
	}

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		// A missing id, or one that is not numeric, throws NumberFormatException; values outside
		// the long range fail too.
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		revisionId = BigInteger.valueOf(Long.parseLong(longval));
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// Author is required, and a missing one throws a NullPointerException.
		author = new String(stringval);
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (stringval != null) {
			date = DateTimeValue.parseDateTime(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		// The displacement location is stored as a raw string, without checking it against the
		// allowed values.
		if (stringval != null) {
			displacedByCustomXml = new String(stringval);
		}
	}

	@Override
	public ElementNode createChild(final String elementName) {
		// Range markers contain no children, and any child aborts parsing.
		throw new RuntimeException("Element 'CT_TrackChangeRange' sholdn't have child element '" + elementName + "'!");
	}

}
