/*
 * Builds a 3D bar chart node from parser callbacks: createChild turns each child tag into a new
 * model node, keeps it in a field or list and returns it for the parser to fill. Single-valued
 * children replace their field if repeated, while ser and axId children accumulate in order. The
 * element carries no attributes, so readAttributes has nothing to read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Bar3DChart
 */
public class Bar3DChart extends ElementNode {
	public BarDirection barDirection;
	public BarGrouping grouping;
	public BooleanValue varyColors;
	/**
	 * Series appear in the order of their ser tags, and the list is empty rather than null when
	 * there are none.
	 */
	public List<BarSeries> series = new ArrayList<BarSeries>();
	public DataLabelsElement dataLabels;
	/**
	 * gapWidth and gapDepth share GapAmount and are told apart only by the tag that created them.
	 */
	public GapAmount gapWidth;
	public GapAmount gapDepth;
	public ShapeType shape;
	public List<UnsignedIntElement> axisIds = new ArrayList<UnsignedIntElement>();
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Names are compared with a constant's equals, so a null name matches no branch and
		// reaches the RuntimeException.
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
		} else if ("gapDepth".equals(name)) {
			this.gapDepth = new GapAmount();
			element = this.gapDepth;
		} else if ("shape".equals(name)) {
			this.shape = new ShapeType();
			element = this.shape;
		} else if ("axId".equals(name)) {
			UnsignedIntElement axisId = new UnsignedIntElement();
			this.axisIds.add(axisId);
			element = axisId;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_Bar3DChart' sholdn't have child element '" + name + "'!");
		return element;
	}

}
