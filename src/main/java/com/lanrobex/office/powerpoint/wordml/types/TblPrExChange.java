/*
 * Records one tracked change to a table's property exceptions. readAttributes reads the revision
 * id and author, which are required, plus an optional date. createChild accepts only a single
 * tblPrEx child, which holds the earlier property values.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrExChange extends ElementNode {

	// attributes
	public BigInteger revisionId;
	/**
	 * Required: when the author attribute is missing, new String(null) throws
	 * NullPointerException.
	 */
	public String author;
	/**
	 * Stays null when the date attribute is absent; otherwise it holds the result of
	 * DateTimeValue.parseDateTime.
	 */
	public Date date;

	// elements
	public TablePropertiesExceptionsBase tblPrEx;

	public TblPrExChange() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // id is required: a missing or non-numeric value makes Long.parseLong throw
	            // NumberFormatException.
	            revisionId = BigInteger.valueOf(Long.parseLong(attr.getValue(wordmlNs, "id")));
	            author = new String(attr.getValue(wordmlNs, "author"));
	            // date is optional and is parsed only when present, so a change without a
	            // timestamp still loads.
	            if (attr.getValue(wordmlNs, "date") != null) {
	            String value = attr.getValue(wordmlNs, "date");
	            date = DateTimeValue.parseDateTime(value);
	            }
	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        // A repeated tblPrEx child replaces the earlier node, so only the last one is kept.
        if ("tblPrEx".equals(childName)) {
            tblPrEx = new TablePropertiesExceptionsBase();
            child = tblPrEx;
        }else{
            throw new RuntimeException("Element 'CT_TblPrExChange' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}
