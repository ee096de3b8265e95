/*
 * Builds a 2D bar chart node from parser callbacks: each recognised child tag yields a new node
 * that is stored and returned for the parser to fill. ser, serLines and axId children are appended
 * to lists in document order, and every other child replaces its field when repeated. An unknown
 * tag ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BarChart
 */
public class BarChart extends ElementNode {
	public BarDirection barDirection;
	public BarGrouping grouping;
	public BooleanValue varyColors;
	public List<BarSeries> series = new ArrayList<BarSeries>();
	public DataLabelsElement dataLabels;
	public GapAmount gapWidth;
	/**
	 * overlap gets its own Overlap node rather than a GapAmount like gapWidth.
	 */
	public Overlap overlap;
	/**
	 * Kept as a list, so several serLines children are all retained.
	 */
	public List<ChartLines> serLines = new ArrayList<ChartLines>();
	/**
	 * Axis id nodes are kept in document order, and each value is set when that node's val
	 * attribute is read.
	 */
	public List<UnsignedIntElement> axisIds = new ArrayList<UnsignedIntElement>();
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode element;
		if ("barDir".equals(name)) {
			this.barDirection = new BarDirection();
			element = this.barDirection;
		} else if ("grouping".equals(name)) {
			this.grouping = new BarGrouping();
			element = this.grouping;
		} else if ("varyColors".equals(name)) {
			this.varyColors = new BooleanValue();
			element = this.varyColors;
		} else if ("ser".equals(name)) {
			BarSeries barSeries = new BarSeries();
			this.series.add(barSeries);
			element = barSeries;
		} else if ("dLbls".equals(name)) {
			this.dataLabels = new DataLabelsElement();
			element = this.dataLabels;
		} else if ("gapWidth".equals(name)) {
			this.gapWidth = new GapAmount();
			element = this.gapWidth;
		} else if ("overlap".equals(name)) {
			this.overlap = new Overlap();
			element = this.overlap;
		} else if ("serLines".equals(name)) {
			ChartLines chartLines = new ChartLines();
			this.serLines.add(chartLines);
			element = chartLines;
		} else if ("axId".equals(name)) {
			UnsignedIntElement axisId = new UnsignedIntElement();
			this.axisIds.add(axisId);
			element = axisId;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_BarChart' sholdn't have child element '" + name + "'!");
		return element;
	}

}
