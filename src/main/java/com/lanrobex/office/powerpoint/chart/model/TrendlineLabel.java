/*
 * Represents a trendline label: each recognised child tag becomes a new node that is stored in its
 * field and returned for the parser to fill, and any other tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_TrendlineLbl
 */
public class TrendlineLabel extends ElementNode {
	public Layout2 layout;
	/**
	 * Label text goes through ChartText, so it may hold a string reference or rich text.
	 */
	public ChartText text;
	public NumFmt numberFormat;
	public ShapeProperties shapeProperties;
	/**
	 * txPr uses TextBody, separate from the text field filled by tx.
	 */
	public TextBody textProperties;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated tag replaces the node stored by the earlier one.
		ElementNode element;
		if ("layout".equals(name)) {
			this.layout = new Layout2();
			element = this.layout;
		} else if ("tx".equals(name)) {
			this.text = new ChartText();
			element = this.text;
		} else if ("numFmt".equals(name)) {
			this.numberFormat = new NumFmt();
			element = this.numberFormat;
		} else if ("spPr".equals(name)) {
			this.shapeProperties = new ShapeProperties();
			element = this.shapeProperties;
		} else if ("txPr".equals(name)) {
			this.textProperties = new TextBody();
			element = this.textProperties;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '" + name + "'!");
		return element;
	}

}
