/*
 * Captures a paragraph spacing element's attributes, all optional and read only from attributes,
 * since createChild rejects every child. Numeric attributes are parsed to BigInteger, while the
 * two autospacing flags and lineRule are kept as raw text without validation.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Spacing extends ElementNode {
	// Attribute definition
	/**
	 * Spacing Before Paragraph - before
	 */
	public BigInteger before;
	/**
	 * Spacing Before Paragraph in Lines - beforeLines
	 */
	public BigInteger beforeLines;
	/**
	 * Apply Autospacing before Paragraph - beforeAutospacing
	 */
	public String beforeAutospacing;
	/**
	 * Spacing After Paragraph - after
	 */
	public BigInteger after;
	/**
	 * Spacing After Paragraph in Lines - afterLines
	 */
	public BigInteger afterLines;
	/**
	 * Apply Autospacing after Paragraph - afterAutospacing
	 */
	public String afterAutospacing;
	/**
	 * Spacing Between Lines - line
	 */
	public BigInteger line;
	/**
	 * Spacing Type for Between Lines - lineRule
	 */
	public String lineRule;
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String beforeTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before");

		if (beforeTmp != null) {
			// Parsing goes through Long.parseLong, so the text must be a plain decimal within long
			// range. For example, before="240" yields BigInteger 240, while "12.5" or a value past
			// 9223372036854775807 throws NumberFormatException and stops the remaining attributes
			// from being read.
			before = BigInteger.valueOf(Long.parseLong(beforeTmp));
		}

		String beforeLinesTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines");

		if (beforeLinesTmp != null) {
			beforeLines = BigInteger.valueOf(Long.parseLong(beforeLinesTmp));
		}

		String beforeAutospacingTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"beforeAutospacing");

		// Autospacing values are stored as given, with no on/off interpretation here, so callers
		// must read the string themselves.
		if (beforeAutospacingTmp != null) {
			beforeAutospacing = new String(beforeAutospacingTmp);
		}

		String afterTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after");

		if (afterTmp != null) {
			after = BigInteger.valueOf(Long.parseLong(afterTmp));
		}

		String afterLinesTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines");

		if (afterLinesTmp != null) {
			afterLines = BigInteger.valueOf(Long.parseLong(afterLinesTmp));
		}

		String afterAutospacingTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"afterAutospacing");

		if (afterAutospacingTmp != null) {
			afterAutospacing = new String(afterAutospacingTmp);
		}

		String lineTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line");

		if (lineTmp != null) {
			line = BigInteger.valueOf(Long.parseLong(lineTmp));
		}

		// lineRule stays raw text and is not checked against line; the two are stored
		// independently, so either can be set without the other.
		String lineRuleTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule");

		if (lineRuleTmp != null) {
			lineRule = new String(lineRuleTmp);
		}

	}
	/**
	 * Any child element name is rejected with a RuntimeException that names that element.
	 */
	@Override
	public ElementNode createChild(String localName) {
		// No child elements
		throw new RuntimeException(
				"Element 'CT_Spacing' sholdn't have child element '" + localName
						+ "'!");
	}
}
