/*
 * Records one numbering revision: readAttributes copies the id, author, optional date and optional
 * original symbol into public fields, and createChild throws for every nested element, so the node
 * is always a leaf.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TrackChangeNumbering extends ElementNode {

	// Element Attributes
	/** attribute id (<p>Unique ID</p> - required) - original name: w:id */
	public BigInteger revisionId;
	/** attribute author (<p>Author</p> - required) - original name: w:author */
	public String author;
	/** attribute date (<p>Date/Time</p> - optional) - original name: w:date */
	public Date date;
	/** attribute original (<p>Original Numbering Symbol</p> - optional) - original name: w:original */
	public String original;

	public TrackChangeNumbering() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		// Id and author are read without a null check, so a missing one fails:
		// Long.parseLong(null) throws NumberFormatException and the String copy of a null author
		// throws NullPointerException.
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// Ids beyond the long range, such as 9223372036854775808, throw NumberFormatException
		// despite the BigInteger field.
		revisionId = BigInteger.valueOf(Long.parseLong(longval));
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(stringval);
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        // Absent optional attributes leave date and original null.
        if (stringval != null) {
            date = DateTimeValue.parseDateTime(stringval);
        }
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");
        if (stringval != null) {
            original = new String(stringval);
        }
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_TrackChangeNumbering' sholdn't have child element '" + elementName + "'!");
	}
	
}
