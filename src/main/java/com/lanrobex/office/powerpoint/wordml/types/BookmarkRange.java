package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A bookmark range with a required id, and optional column bounds for ranges that cover table
 * columns.
 */
public class BookmarkRange extends ElementNode {

	// Element Attributes
	/** attribute id (<p>The Identifier</p> - required) - original name: w:id */
	public BigInteger id;
	/** attribute displacedByCustomXml (<p>CustomXml Element Markup Location</p> - optional) - original name: w:displacedByCustomXml */
	public String displacedByCustomXml;
	/** attribute colFirst (<p>First Column Included In Range</p> - optional) - original name: w:colFirst */
	public BigInteger colFirst;
	/** attribute colLast (<p>Last Column Included In Range</p> - optional) - original name: w:colLast */
	public BigInteger colLast;
	
	public BookmarkRange() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// The id is required. If it is missing or cannot be parsed as a long, this throws
		// NumberFormatException.
		id = BigInteger.valueOf(Long.parseLong(longval));
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (stringval != null) {
			displacedByCustomXml = new String(stringval);
		}
		longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
		// Both column bounds are optional and are read independently, so either one can be null
		// while the other is set. No check is made that colFirst is not greater than colLast.
		if (longval != null) {
			colFirst = BigInteger.valueOf(Long.parseLong(longval));
		}
		longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
		if (longval != null) {
			colLast = BigInteger.valueOf(Long.parseLong(longval));
		}
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_BookmarkRange' sholdn't have child element '" + elementName + "'!");
	}
	
}
