/*
 * Parses a latent-styles element: readAttributes stores six optional defaults, four as strings and
 * two as BigInteger, and readChild accepts only lsdException children, each collected as an
 * LsdException in exceptions. The default fields are stored as read and are not applied to the
 * exceptions here.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LatentStyles extends ElementNode {
	public String defLockedState;
	/**
	 * Numeric defaults must be integers within long range; defUIPriority="99" becomes 99, and a
	 * non-integer value throws NumberFormatException.
	 */
	public BigInteger defUIPriority;
	/**
	 * Kept as raw attribute text with no boolean conversion, so "1" and "true" remain different
	 * strings.
	 */
	public String defSemiHidden;
	public String defUnhideWhenUsed;
	public String defQFormat;
	/**
	 * count is stored as given and never compared with exceptions.size(), so a count of 267
	 * alongside 10 exceptions is accepted.
	 */
	public BigInteger count;
	public List<LsdException> exceptions = new ArrayList<LsdException>();
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'defLockedState' attribute
		String defLockedStateValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defLockedState");
		if (defLockedStateValue != null)
			defLockedState = new String(defLockedStateValue);

		// read 'defUIPriority' attribute
		String defUIPriorityValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUIPriority");
		if (defUIPriorityValue != null)
			defUIPriority = BigInteger.valueOf(Long.parseLong(defUIPriorityValue));

		// read 'defSemiHidden' attribute
		String defSemiHiddenValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defSemiHidden");
		if (defSemiHiddenValue != null)
			defSemiHidden = new String(defSemiHiddenValue);
		
		// read 'defUnhideWhenUsed' attribute
		String defUnhideWhenUsedValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUnhideWhenUsed");
		if (defUnhideWhenUsedValue != null)
			defUnhideWhenUsed = new String(defUnhideWhenUsedValue);

		// read 'defQFormat' attribute
		String defQFormatValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defQFormat");
		if (defQFormatValue != null)
			defQFormat = new String(defQFormatValue);

		// read 'count' attribute
		String countValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "count");
		if (countValue != null)
			count = BigInteger.valueOf(Long.parseLong(countValue));
	}

	@Override
	public ElementNode readChild(String localName) {
		ElementNode node;
		
		// Each lsdException adds a new LsdException even when one with the same name already
		// exists, so duplicates are kept in document order.
		if ("lsdException".equals(localName)) {
			node = new LsdException(); 
			exceptions.add((LsdException) node);
		} else {
			// Any other child name throws a RuntimeException, and exceptions is left unchanged.
			throw new RuntimeException("Element 'CT_LatentStyles' sholdn't have child element '" + localName + "'!");
		}
		
		return node;
	}
}
