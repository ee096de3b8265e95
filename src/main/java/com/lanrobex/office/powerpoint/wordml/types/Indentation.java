/*
 * Reads a paragraph indentation element's eight optional numeric attributes into BigInteger fields
 * and accepts no child elements. Each attribute is parsed on its own, so an absent one leaves only
 * its own field null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Indentation extends ElementNode {
	/**
	 * Raw attribute value with no unit conversion; for example left="720" is stored as 720.
	 */
	public BigInteger left;
	/**
	 * The Chars variants are stored separately from their plain counterparts; nothing here
	 * combines them or prefers one over the other.
	 */
	public BigInteger leftChars;
	public BigInteger right;
	public BigInteger rightChars;
	public BigInteger hanging;
	public BigInteger hangingChars;
	public BigInteger firstLine;
	public BigInteger firstLineChars;
	
	/**
	 * Every value goes through Long.parseLong before BigInteger.valueOf, so it must be a plain
	 * decimal integer that fits a signed 64-bit long: "-360" gives -360, while "1.5", "" or
	 * anything above 9223372036854775807 throws NumberFormatException, which is not a
	 * SAXException, and fields read before it stay set.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'left' attribute
		String leftValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left");
		if (leftValue != null)
			left = BigInteger.valueOf(Long.parseLong(leftValue));
		
		// read 'leftChars' attribute
		String leftCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars");
		if (leftCharsValue != null)
			leftChars = BigInteger.valueOf(Long.parseLong(leftCharsValue));

		// read 'right' attribute
		String rightValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right");
		if (rightValue != null)
			right = BigInteger.valueOf(Long.parseLong(rightValue));

		// read 'rightChars' attribute
		String rightCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars");
		if (rightCharsValue != null)
			rightChars = BigInteger.valueOf(Long.parseLong(rightCharsValue));

		// read 'hanging' attribute
		String hangingValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging");
		if (hangingValue != null)
			hanging = BigInteger.valueOf(Long.parseLong(hangingValue));

		// read 'hangingChars' attribute
		String hangingCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars");
		if (hangingCharsValue != null)
			hangingChars = BigInteger.valueOf(Long.parseLong(hangingCharsValue));

		// read 'firstLine' attribute
		String firstLineValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine");
		if (firstLineValue != null)
			firstLine = BigInteger.valueOf(Long.parseLong(firstLineValue));

		// read 'firstLineChars' attribute
		String firstLineCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars");
		if (firstLineCharsValue != null)
			firstLineChars = BigInteger.valueOf(Long.parseLong(firstLineCharsValue));
	}
	
	@Override
	public ElementNode readChild(String localName) {
		// The local name is used only in the exception message; no child is ever created.
		throw new RuntimeException("Element 'CT_Ind' sholdn't have child element '" + localName + "'!");
	}
}
