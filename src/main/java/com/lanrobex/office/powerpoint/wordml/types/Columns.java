package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Columns
 */
public class Columns extends ElementNode {
	/**
	 * Parsed col children, in document order.
	 */
	public List<Column> columns = new ArrayList<Column>();

	/**
	 * Value of the equalWidth attribute, or null when absent.
	 */
	public String equalWidth;

	/**
	 * Value of the space attribute, or null when absent.
	 */
	public BigInteger space;

	/**
	 * Value of the num attribute, or null when absent.
	 */
	public BigInteger num;

	/**
	 * Value of the sep attribute, or null when absent.
	 */
	public String sep;

	/**
	 * Only space and num are parsed as numbers. equalWidth and sep are kept as the raw attribute
	 * text, so "1" and "true" stay distinct values here.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value_equalWidth = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"equalWidth");
		if (value_equalWidth != null) {
			equalWidth = new String(value_equalWidth);
		}
		String value_space = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"space");
		if (value_space != null) {
			// A space value outside the long range, or one that is not an integer, throws
			// NumberFormatException instead of leaving the field null.
			space = BigInteger.valueOf(Long.parseLong(value_space));
		}
		String value_num = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"num");
		if (value_num != null) {
			// num is stored as given and never checked against columns.size(). A num of 3 with two
			// col children is kept exactly as written.
			num = BigInteger.valueOf(Long.parseLong(value_num));
		}
		String value_sep = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"sep");
		if (value_sep != null) {
			sep = new String(value_sep);
		}
	}

	/**
	 * Each col child is appended at the moment its element starts, so the list follows document
	 * order and keeps duplicates.
	 */
	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		if ("col".equals(localName)) {
			child = new Column();
			// The node goes into the list before its attributes are read, so a later parse failure
			// can leave a partly filled Column in the list.
			columns.add((Column) child);
		} else
			throw new RuntimeException("Element 'CT_Columns' sholdn't have child element '" + localName + "'!");
		return child;
	}

}
