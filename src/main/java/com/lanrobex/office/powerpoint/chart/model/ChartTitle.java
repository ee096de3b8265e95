/*
 * Represents a chart title: createChild builds the node for each recognised child tag, stores it
 * and returns it, and rejects anything else with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Title
 */
public class ChartTitle extends ElementNode {
	/**
	 * tx text is parsed through ChartText, which itself splits into a string reference or rich
	 * text.
	 */
	public ChartText text;
	public Layout2 layout;
	public BooleanValue overlay;
	public ShapeProperties shapeProperties;
	/**
	 * txPr is read into a TextBody, the same type ChartText uses for rich text.
	 */
	public TextBody textProperties;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated tag overwrites its field, so only the last occurrence survives.
		ElementNode element;
		if ("tx".equals(name)) {
			this.text = new ChartText();
			element = this.text;
		} else if ("layout".equals(name)) {
			this.layout = new Layout2();
			element = this.layout;
		} else if ("overlay".equals(name)) {
			this.overlay = new BooleanValue();
			element = this.overlay;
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
			throw new RuntimeException("Element 'CT_Title' sholdn't have child element '" + name + "'!");
		return element;
	}

}
