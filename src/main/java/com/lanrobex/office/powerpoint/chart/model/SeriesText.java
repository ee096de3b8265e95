/*
 * Holds the text of a chart series, either as a string reference or as a literal value.
 * createChild creates each from the child element name and returns it for the caller to fill, and
 * any other name throws.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SeriesText extends ElementNode {

	public StrRef strRef;

	/**
	 * The literal text of the series.
	 */
	public XstringTypeElement value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		if ("strRef".equals(qName)) {
			strRef = new StrRef();
			return strRef;
		} else if ("v".equals(qName)) {
			value = new XstringTypeElement();
			return value;
		} else {
			throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '" + qName + "'!");
		}

	}

}
