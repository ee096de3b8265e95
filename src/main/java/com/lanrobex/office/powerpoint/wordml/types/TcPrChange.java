/*
 * Records one tracked change to a cell's properties. readAttributes takes the required revision id
 * and author and an optional date. createChild accepts only a tcPr child, which it builds as
 * TcPrInner, the variant that has no tcPrChange of its own, so the nesting stops here.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcPrChange extends ElementNode {

	// attributes
	public BigInteger revisionId;
	/**
	 * Required: a missing author attribute makes new String(null) throw NullPointerException.
	 */
	public String author;
	/**
	 * Null when the date attribute is absent; otherwise it holds the result of
	 * DateTimeValue.parseDateTime.
	 */
	public Date date;

	// elements
	public TcPrInner tcPr;

	public TcPrChange() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // id is required, and a missing or non-numeric value makes Long.parseLong throw
	            // NumberFormatException.
	            revisionId = BigInteger.valueOf(Long.parseLong(attr.getValue(wordmlNs, "id")));
	            author = new String(attr.getValue(wordmlNs, "author"));
	            // date is read only when present, so a change without a timestamp still loads.
	            if (attr.getValue(wordmlNs, "date") != null) {
	            String value = attr.getValue(wordmlNs, "date");
	            date = DateTimeValue.parseDateTime(value);
	            }
	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        if ("tcPr".equals(childName)) {
            // The child named tcPr becomes a TcPrInner, not a TcPr, and a repeated tcPr replaces
            // the earlier one.
            tcPr = new TcPrInner();
            child = tcPr;
        }else{
            throw new RuntimeException("Element 'CT_TcPrChange' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}
