/*
 * Reads print settings from attributes over defaults and allows only an extension list as a child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrintProperties extends ElementNode {

	public ExtensionList extLst;

	/**
	 * The string attributes are stored as given without being checked against allowed values, so
	 * prnWhat or clrMode can hold any text.
	 */
	public String prnWhat = "slides";
	public String clrMode = "clr";
	public boolean hiddenSlides = false;
	public boolean scaleToFitPaper = false;
	public boolean frameSlides = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("prnWhat");
		if (value != null) {
			prnWhat = new String(value);
		}
		value = atts.getValue("clrMode");
		if (value != null) {
			clrMode = new String(value);
		}
		value = atts.getValue("hiddenSlides");
		if (value != null) {
			// true in any letter case, or 1, sets a flag; anything else, such as 0, leaves it
			// false, the same as its default when the attribute is absent.
			hiddenSlides = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("scaleToFitPaper");
		if (value != null) {
			scaleToFitPaper = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("frameSlides");
		if (value != null) {
			frameSlides = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_PrintProperties' sholdn't have child element '" + name + "'!");
	}

}
