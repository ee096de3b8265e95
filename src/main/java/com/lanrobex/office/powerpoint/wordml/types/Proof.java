/*
 * Reads the optional spelling and grammar attributes as strings, leaving each null when absent,
 * and accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Proof extends ElementNode {
	public String spelling;
	public String grammar;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		// Both values are stored as raw attribute text without validation, so any text, valid or
		// not, is kept exactly as written.
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spelling");
		if (temp != null) {
			this.spelling = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "grammar");
		if (temp != null) {
			this.grammar = new String(temp);
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_Proof' sholdn't have child element '" + name + "'!");
	}
}
