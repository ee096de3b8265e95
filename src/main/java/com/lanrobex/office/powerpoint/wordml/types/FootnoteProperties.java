/*
 * Gathers footnote settings (position, number format, start number and restart rule) as optional
 * single child nodes; no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FootnoteProperties extends ElementNode {
	
	public FootnotePosition pos;
	public NumFmt numFmt;
	public DecimalNumber numStart;
	public NumRestart numRestart;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementNode createChild(String uri) {
		ElementNode node;
		// Each child kind fills one field, so a repeated child replaces the earlier one: two pos
		// elements leave only the second in pos. Fields stay null for children that never appear.
		if ("pos".equals(uri)) {
			this.pos = new FootnotePosition();
			node = this.pos;
		} else if ("numFmt".equals(uri)) {
			this.numFmt = new NumFmt();
			node = this.numFmt;
		} else if ("numStart".equals(uri)) {
			this.numStart = new DecimalNumber();
			node = this.numStart;
		} else if ("numRestart".equals(uri)) {
			this.numRestart = new NumRestart();
			node = this.numRestart;
		} else {
			throw new RuntimeException("Element 'CT_FtnProps' sholdn't have child element '" + uri + "'!");
		}
		return node;
	}
	
}
