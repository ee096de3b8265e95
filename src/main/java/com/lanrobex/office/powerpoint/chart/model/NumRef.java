/*
 * Holds a numeric reference: the formula in f, the cached values from numCache parsed as NumData,
 * and optional extensions.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumRef extends ElementNode {

	public StringValue formula;
	public NumData numCache;
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		// Each known child is kept in its own field, and a repeated one replaces the earlier node.
		// Any other name throws a RuntimeException.
		if ("f".equals(elementName)) {
			formula = new StringValue();
			return formula;
		} else if ("numCache".equals(elementName)) {
			numCache = new NumData();
			return numCache;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + elementName + "'!");
	}

}
