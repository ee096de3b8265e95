/*
 * Serves as the root of a parsed chart part: createChild turns each recognised top-level tag into
 * a new node from the chart or drawing models, keeps it in the matching field and returns it for
 * the parser to fill. Fields whose tags never appear stay null, and an unrecognised tag stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawing.Drawing;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStylesOverride;
import com.lanrobex.office.powerpoint.drawingml.model.Blip;
import com.lanrobex.office.powerpoint.drawingml.model.EmptyElement;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * dml_chart2 root element
 */
public class ChartDocument extends ElementNode {
	public RelId chart;
	public ChartSpace chartSpace;
	/**
	 * userShapes is parsed with the general Drawing model, not a chart-specific type.
	 */
	public Drawing userShapes;
	public Blip blip;
	public GraphicalObject graphic;
	public StyleSheet theme;
	public EmptyElement themeManager;
	public BaseStylesOverride themeOverride;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Every branch makes a fresh node, so a repeated tag replaces the earlier one and only the
		// last is kept.
		ElementNode element;
		if ("chart".equals(name)) {
			this.chart = new RelId();
			element = this.chart;
		} else if ("chartSpace".equals(name)) {
			this.chartSpace = new ChartSpace();
			element = this.chartSpace;
		} else if ("userShapes".equals(name)) {
			this.userShapes = new Drawing();
			element = this.userShapes;
		} else if ("blip".equals(name)) {
			this.blip = new Blip();
			element = this.blip;
		} else if ("graphic".equals(name)) {
			this.graphic = new GraphicalObject();
			element = this.graphic;
		} else if ("theme".equals(name)) {
			this.theme = new StyleSheet();
			element = this.theme;
		} else if ("themeManager".equals(name)) {
			this.themeManager = new EmptyElement();
			element = this.themeManager;
		} else if ("themeOverride".equals(name)) {
			// themeOverride uses BaseStylesOverride, while theme uses the full StyleSheet type.
			this.themeOverride = new BaseStylesOverride();
			element = this.themeOverride;
		} else
			throw new RuntimeException("Element 'dml_chart2' sholdn't have child element '" + name + "'!");
		return element;
	}

}
