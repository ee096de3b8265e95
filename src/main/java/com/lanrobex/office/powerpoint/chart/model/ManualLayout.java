/*
 * Holds a manual layout. Its child elements give a layout target, a mode for each of x, y, w and
 * h, and the four numeric values. createChild stores each one in its own field and returns it to
 * be filled in. Attributes are ignored, and any unknown child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ManualLayout extends ElementNode {
	public LayoutTarget layoutTarget;
	public LayoutMode xMode;
	public LayoutMode yMode;
	public LayoutMode wMode;
	public LayoutMode hMode;
	/**
	 * The short element names x, y, w and h fill xPosition, yPosition, width and height. Their
	 * modes come from the separate xMode through hMode children.
	 */
	public DoubleValue xPosition;
	public DoubleValue yPosition;
	public DoubleValue width;
	public DoubleValue height;
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * equals compares whole names, so "x" never matches "xMode". A child that appears twice leaves
	 * only its last node in the field.
	 */
	@Override
	public ElementNode createChild(String elementName) {
		if ("layoutTarget".equals(elementName)) {
			layoutTarget = new LayoutTarget();
			return layoutTarget;
		} else if ("xMode".equals(elementName)) {
			xMode = new LayoutMode();
			return xMode;
		} else if ("yMode".equals(elementName)) {
			yMode = new LayoutMode();
			return yMode;
		} else if ("wMode".equals(elementName)) {
			wMode = new LayoutMode();
			return wMode;
		} else if ("hMode".equals(elementName)) {
			hMode = new LayoutMode();
			return hMode;
		} else if ("x".equals(elementName)) {
			xPosition = new DoubleValue();
			return xPosition;
		} else if ("y".equals(elementName)) {
			yPosition = new DoubleValue();
			return yPosition;
		} else if ("w".equals(elementName)) {
			width = new DoubleValue();
			return width;
		} else if ("h".equals(elementName)) {
			height = new DoubleValue();
			return height;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '" + elementName
					+ "'!");
	}

}
