/*
 * Models one bubble chart series as a node whose children are created on demand by tag name. Each
 * recognised name builds a typed child, stores it and returns it so the caller can fill it in. The
 * dPt, trendline and errBars entries accumulate in lists in document order, while x values, y
 * values, bubble sizes and the other single children sit in fields that a repeated tag overwrites.
 * No attributes are read, and an unknown child name throws an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BubbleSer (Bubble Series)
 *
 */
public class BubbleSeries extends ElementNode {

	/**
	 * idx (Index)
	 */
	public UnsignedIntElement index;

	/**
	 * order (Order)
	 */
	public UnsignedIntElement order;

	/**
	 * tx (Series Text)
	 */
	public SeriesText text;

	/**
	 * spPr (Shape Properties)
	 */
	public ShapeProperties shapeProperties;

	/**
	 * invertIfNegative (Invert if Negative)
	 */
	public BooleanValue invertIfNegative;

	/**
	 * dPt (Data Point)
	 */
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();

	/**
	 * dLbls (Data Labels)
	 */
	public DataLabelsElement dataLabels;

	/**
	 * trendline (Trendline)
	 */
	public List<Trendline> trendlines = new ArrayList<Trendline>();

	/**
	 * errBars (Error Bars)
	 */
	public List<ErrorBars> errorBars = new ArrayList<ErrorBars>();

	/**
	 * xVal (X Values)
	 */
	public AxisDataSource xValues;

	/**
	 * yVal (Y Values)
	 */
	public NumDataSource yValues;

	/**
	 * bubbleSize (Bubble Sizes)
	 */
	public NumDataSource bubbleSizes;

	/**
	 * bubble3D (3-D Bubbles)
	 */
	public BooleanValue bubble3D;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public BubbleSeries() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Assigned by exactly one branch, and the final else throws instead, so en is set on every
		// path that reaches the return.
		ElementNode en;
		if ("idx".equals(qname)) {
			index = new UnsignedIntElement();
			en = index;
		} else if ("order".equals(qname)) {
			order = new UnsignedIntElement();
			en = order;
		} else if ("tx".equals(qname)) {
			text = new SeriesText();
			en = text;
		} else if ("spPr".equals(qname)) {
			shapeProperties = new ShapeProperties();
			en = shapeProperties;
		} else if ("invertIfNegative".equals(qname)) {
			invertIfNegative = new BooleanValue();
			en = invertIfNegative;
		} else if ("dPt".equals(qname)) {
			en = new DataPointElement();
			dataPoints.add((DataPointElement) en);
		} else if ("dLbls".equals(qname)) {
			dataLabels = new DataLabelsElement();
			en = dataLabels;
		} else if ("trendline".equals(qname)) {
			en = new Trendline();
			trendlines.add((Trendline) en);
		} else if ("errBars".equals(qname)) {
			// Error bars are collected in a list here, so two errBars children give a two-entry
			// list instead of the second replacing the first.
			en = new ErrorBars();
			errorBars.add((ErrorBars) en);
		} else if ("xVal".equals(qname)) {
			xValues = new AxisDataSource();
			en = xValues;
		} else if ("yVal".equals(qname)) {
			// yVal and bubbleSize both build a NumDataSource, so only the tag name decides which
			// field receives the numbers.
			yValues = new NumDataSource();
			en = yValues;
		} else if ("bubbleSize".equals(qname)) {
			bubbleSizes = new NumDataSource();
			en = bubbleSizes;
		} else if ("bubble3D".equals(qname)) {
			bubble3D = new BooleanValue();
			en = bubble3D;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Any other tag throws an unchecked RuntimeException that includes the tag name.
			throw new RuntimeException("Element 'CT_BubbleSer' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
