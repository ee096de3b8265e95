/*
 * Holds the numbers of a series, either as a reference in numRef or as literal values in numLit.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumDataSource extends ElementNode {
	public NumRef numRef;
	public NumData numLit;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		if ("numRef".equals(elementName)) {
			numRef = new NumRef();
			return numRef;
		} else if ("numLit".equals(elementName)) {
			// numLit is parsed with NumData, the same type that NumRef uses for its cache. Nothing
			// here stops both fields from being set.
			numLit = new NumData();
			return numLit;
		} else
			throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + elementName
					+ "'!");
	}

}
