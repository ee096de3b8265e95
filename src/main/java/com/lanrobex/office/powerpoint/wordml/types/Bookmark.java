/*
 * Holds one bookmark-start element read from XML. readAttributes copies the element's namespaced
 * attributes into public fields and turns the numeric ones into BigInteger. createChild rejects
 * every child element, so this node is always a leaf.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Bookmark extends ElementNode {

	// attributes
	public BigInteger revisionId;
	/**
	 * Null unless the optional displacedByCustomXml attribute is present; the text is stored as
	 * given, with no check of its value.
	 */
	public String displacedByCustomXml;
	/**
	 * colFirst and colLast are optional and stay null when their attributes are missing.
	 */
	public BigInteger colFirst;
	public BigInteger colLast;
	public String name;

	public Bookmark() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // The id attribute is required here. If it is absent, Long.parseLong(null) throws
	            // NumberFormatException, and a value outside the long range also throws, so the
	            // stored BigInteger never exceeds 64 bits.
	            revisionId = BigInteger.valueOf(Long.parseLong(attr.getValue(wordmlNs, "id")));
	            // Each optional attribute is checked for null before it is read, so a missing one
	            // leaves its field null instead of failing the parse.
	            if (attr.getValue(wordmlNs, "displacedByCustomXml") != null) {
	            String value = attr.getValue(wordmlNs, "displacedByCustomXml");
	            displacedByCustomXml = new String(value);
	            }
	            if (attr.getValue(wordmlNs, "colFirst") != null) {
	            String value = attr.getValue(wordmlNs, "colFirst");
	            colFirst = BigInteger.valueOf(Long.parseLong(value));
	            }
	            if (attr.getValue(wordmlNs, "colLast") != null) {
	            String value = attr.getValue(wordmlNs, "colLast");
	            colLast = BigInteger.valueOf(Long.parseLong(value));
	            }
	            // name is required: when the attribute is absent, new String(null) throws
	            // NullPointerException.
	            name = new String(attr.getValue(wordmlNs, "name"));
	}

	@Override
	public ElementNode createChild(String childName) {
        // Any child element at all is treated as malformed input and aborts with an unchecked
        // exception.
        throw new RuntimeException("Element 'CT_Bookmark' sholdn't have child element '" + childName + "'!");
	}
}
