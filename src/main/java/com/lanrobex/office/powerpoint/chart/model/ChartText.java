/*
 * Handles chart text given as a string reference or as rich text, creating whichever child is seen
 * and returning it for further parsing.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Tx: either a string reference or rich text
 */
public class ChartText extends ElementNode {
	public StrRef stringReference;
	public TextBody richText;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Both fields start null and each is set only by its own tag, so callers test which one is
		// non-null.
		ElementNode element;
		if ("strRef".equals(name)) {
			this.stringReference = new StrRef();
			element = this.stringReference;
		} else if ("rich".equals(name)) {
			this.richText = new TextBody();
			element = this.richText;
		} else
			throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '" + name + "'!");
		return element;
	}

}
