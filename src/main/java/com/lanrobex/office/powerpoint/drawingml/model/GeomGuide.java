/*
 * Stores a guide's name and formula text, taken verbatim from the name and fmla attributes, and
 * allows no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GeomGuide
 */
public class GeomGuide extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		String name = atts.getValue("name");
		this.name = new String(name);

		String formula = atts.getValue("fmla");
		// The formula is kept unevaluated, and if either attribute is absent, new String throws a
		// NullPointerException.
		this.formula = new String(formula);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_GeomGuide' sholdn't have child element '" + name + "'!");
	}

    public String name;
    public String formula;
}
