/*
 * Builds a pie-of-pie or bar-of-pie chart group from its child elements. createChild creates a
 * node for each known name and stores single settings such as ofPieType, gapWidth, splitType,
 * splitPos, custSplit and secondPieSize in fields. Repeated ser and serLines children are appended
 * to lists in document order. Attributes are ignored, a repeated single child replaces the earlier
 * one, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OfPieChart extends ElementNode {
	public OfPieType ofPieType;
	public BooleanValue varyColors;
	/**
	 * Each ser child here is parsed as a PieSeries, the series type shared with pie charts.
	 */
	public List<PieSeries> series = new ArrayList<PieSeries>();
	public DataLabelsElement dLbls;
	public GapAmount gapWidth;
	public SplitType splitType;
	/**
	 * splitPos is kept as a plain DoubleValue, and splitType is a separate node. Nothing here
	 * relates the two values to each other.
	 */
	public DoubleValue splitPos;
	public CustomSplit custSplit;
	public SecondPieSize secondPieSize;
	/**
	 * Every serLines element is kept, so two serLines children give two ChartLines entries.
	 */
	public List<ChartLines> serLines = new ArrayList<ChartLines>();
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		if ("ofPieType".equals(elementName)) {
			ofPieType = new OfPieType();
			return ofPieType;
		} else if ("varyColors".equals(elementName)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(elementName)) {
			PieSeries ret = new PieSeries();
			series.add(ret);
			return ret;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new DataLabelsElement();
			return dLbls;
		} else if ("gapWidth".equals(elementName)) {
			gapWidth = new GapAmount();
			return gapWidth;
		} else if ("splitType".equals(elementName)) {
			splitType = new SplitType();
			return splitType;
		} else if ("splitPos".equals(elementName)) {
			splitPos = new DoubleValue();
			return splitPos;
		} else if ("custSplit".equals(elementName)) {
			custSplit = new CustomSplit();
			return custSplit;
		} else if ("secondPieSize".equals(elementName)) {
			secondPieSize = new SecondPieSize();
			return secondPieSize;
		} else if ("serLines".equals(elementName)) {
			ChartLines ret = new ChartLines();
			serLines.add(ret);
			return ret;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + elementName
					+ "'!");
	}

}
