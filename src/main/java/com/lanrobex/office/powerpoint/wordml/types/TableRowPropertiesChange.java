package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Records a revision to row properties: who made it, its id, an optional time, and the earlier
 * property set in trPr.
 */
public class TableRowPropertiesChange extends ElementNode {

	// Element Attributes
	/** attribute id (<p>Unique ID</p> - required) - original name: w:id */
	public BigInteger revisionId;
	/** attribute author (<p>Author</p> - required) - original name: w:author */
	public String author;
	/** attribute date (<p>Date/Time</p> - optional) - original name: w:date */
	public Date date;
	
	// Element Children
	/** <p>trPr (Previous Table Row Properties For This Revision) - original name: w:trPr</p> */
	public TableRowPropertiesBase trPr;
	
	public TableRowPropertiesChange() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// The id has to fit in a long. A missing id, or one that is not an integer or is out of
		// range, throws NumberFormatException, even though it is stored as a BigInteger.
		revisionId = BigInteger.valueOf(Long.parseLong(longval));
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// A missing author causes a NullPointerException here.
		author = new String(stringval);
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        // Date is optional and stays null when it is absent.
        if (stringval != null) {
            date = DateTimeValue.parseDateTime(stringval);
        }
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    ElementNode element;
	    // Only trPr is accepted; a second trPr replaces the first.
	    if ("trPr".equals(elementName)) {
	        TableRowPropertiesBase elm = new TableRowPropertiesBase();
	        element = elm;
	        trPr = elm;
	    } else {
	        throw new RuntimeException("Element 'CT_TrPrChange' sholdn't have child element '" + elementName + "'!");
	    }
	    return element;
	}
	
}
