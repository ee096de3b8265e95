package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Location where a permission range begins within the WordprocessingML
 * document.
 */
public class PermissionRangeStart extends ElementNode {
	/**
	 * Permission Identifier
	 */
	public String identifier;

	/**
	 * Value indicating whether this element was displaced from another
	 * location by custom XML markup.
	 */
	public String displacedByCustomXml;

	/**
	 * Permission Group Being Edited
	 */
	public String editGroup;

	/**
	 * Editor for Permission Range
	 */
	public String editor;

	/**
	 * Starting Column of Permission Range
	 */
	public BigInteger firstColumn;

	/**
	 * Ending Column of Permission Range
	 */
	public BigInteger lastColumn;

	/**
	 * Only "id" is required. Every other attribute is optional and stays null when absent.
	 */
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// A missing id throws a NullPointerException through new String(null).
		this.identifier = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (temp != null) {
			this.displacedByCustomXml = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edGrp");
		if (temp != null) {
			// The edit group and the editor are kept as raw strings.
			this.editGroup = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ed");
		if (temp != null) {
			this.editor = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
		if (temp != null) {
			// The column bounds go through Long.parseLong, so a non-numeric value throws
			// NumberFormatException. The order of first and last column is not checked.
			this.firstColumn = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
		if (temp != null) {
			this.lastColumn = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		// Any child element is rejected.
		throw new RuntimeException("Element 'CT_PermStart' sholdn't have child element '" + name + "'!");
	}
}
