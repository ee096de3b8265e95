/*
 * Records a tracked formatting change: readAttributes takes the revision id, author and optional
 * date, and createChild builds the single nested rPr that holds the earlier run properties.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Represents the formatting and special characteristics associated with this run before a set of revisions were
 * applied to this run.
 *
 */
public class RunPropertiesChange extends ElementNode {

	/**
	 * Previous Properties
	 */
	public RunPropertiesOriginal runPropertiesOriginal;

	/**
	 * Annotation Information
	 */
	public BigInteger revisionId;
	public String author;
	public Date date;

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// Only rPr is accepted; a second one replaces the first.
		if ("rPr".equals(name)) {
			runPropertiesOriginal = new RunPropertiesOriginal();
			node = runPropertiesOriginal;
		}
		else {
			throw new RuntimeException("Element 'CT_RPrChange' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String tmp = null;

		// id and author are required: a missing id makes Long.parseLong throw
		// NumberFormatException, as does a value outside the long range, and a missing author
		// makes new String throw NullPointerException.
		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		revisionId = BigInteger.valueOf(Long.parseLong(tmp));

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(tmp);

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		// date is optional and stays null when absent.
		if (tmp != null) {
			date = DateTimeValue.parseDateTime(tmp);
		}
	}

}
