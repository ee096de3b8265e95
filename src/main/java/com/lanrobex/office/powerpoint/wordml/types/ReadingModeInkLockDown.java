package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a group of information organized in (p,w,h) triplets which specify the reading modes and
 * the associated ink lock down settings for that particular reading mode.The (p,w,h) triplets in theory could be
 * extended so that one (p,w,h) triplet would not necessarily need to map to one screen size.
 *
 */
public class ReadingModeInkLockDown extends ElementNode {

	/**
	 * Actual Page Number
	 */
	public String actualPage;

	/**
	 * Screen Width
	 */
	public BigInteger width;

	/**
	 * Screen Height
	 */
	public BigInteger height;

	/**
	 * Current Font Size
	 */
	public BigInteger fontSize;

	/**
	 * This is a leaf element, so any child element at all throws.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_ReadingModeInkLockDown' sholdn't have child element '" + name + "'!");
	}

	/**
	 * All four attributes are treated as required. If actualPg is missing, NullPointerException is
	 * thrown. If w, h or fontSz is missing or not a long integer, NumberFormatException is thrown.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String tmp = null;

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "actualPg");
		// actualPg is kept as raw text and is not parsed as a number.
		actualPage = new String(tmp);

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		// Parsing goes through long, so a value such as "1024" works, but a value with a decimal
		// point or one above Long.MAX_VALUE throws.
		width = BigInteger.valueOf(Long.parseLong(tmp));

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
		height = BigInteger.valueOf(Long.parseLong(tmp));

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontSz");
		fontSize = BigInteger.valueOf(Long.parseLong(tmp));
	}

}
