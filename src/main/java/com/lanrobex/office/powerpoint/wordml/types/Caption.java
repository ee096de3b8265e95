/*
 * Reads a caption definition's attributes. name is required, while pos, chapNum, heading, noLabel,
 * numFmt and sep are optional and stay null when absent. No child elements are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Caption extends ElementNode {

	public String name;
	public String pos;
	public String chapNum;
	public BigInteger heading;
	public String noLabel;
	public String numFmt;
	public String sep;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// A missing name leaves tmp null, and new String(null) then throws NullPointerException
		// before any optional attribute is read.
		this.name = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
		if (tmp != null) {
			this.pos = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapNum");
		if (tmp != null) {
			this.chapNum = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "heading");
		if (tmp != null) {
			// heading is parsed as a long and wrapped, so heading="2" yields BigInteger 2. Text
			// that is not a decimal long throws NumberFormatException and stops the reading of
			// numFmt, noLabel and sep.
			this.heading = BigInteger.valueOf(Long.parseLong(tmp));
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noLabel");
		if (tmp != null) {
			this.noLabel = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numFmt");
		if (tmp != null) {
			this.numFmt = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep");
		if (tmp != null) {
			this.sep = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_Caption' sholdn't have child element '" + localpart + "'!");
	}
}
