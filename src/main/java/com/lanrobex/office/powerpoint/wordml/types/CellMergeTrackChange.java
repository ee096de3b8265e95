/*
 * Reads the attributes of a tracked cell merge change: a required id and author, an optional date
 * parsed through DateTimeValue, and optional vMerge and vMergeOrig strings. Child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CellMergeTrackChange extends ElementNode {

	public BigInteger changeId;
	public String author;
	public Date date;
	public String vMerge;
	public String vMergeOrig;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// id is read first and without a null check. A missing or non-numeric id makes
		// Long.parseLong throw NumberFormatException before author is examined.
		this.changeId = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is required: if it is absent, new String(null) throws NullPointerException.
		this.author = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (tmp != null) {
			// Only a present date is parsed; how malformed text is handled is up to
			// DateTimeValue.parseDateTime.
			this.date = DateTimeValue.parseDateTime(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge");
		if (tmp != null) {
			this.vMerge = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMergeOrig");
		if (tmp != null) {
			this.vMergeOrig = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_CellMergeTrackChange' sholdn't have child element '" + localpart + "'!");
	}
}
