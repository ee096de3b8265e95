/*
 * Builds a line-chart group from its child elements. createChild creates a node for each known
 * name and keeps single settings such as grouping, varyColors, marker and smooth in fields.
 * Repeated ser and axId children are appended to lists. Attributes are ignored, a second copy of a
 * single-valued child replaces the first, and an unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineChart extends ElementNode {
	public Grouping grouping;
	public BooleanValue varyColors;
	/**
	 * One LineSeries per ser element, in the order the elements appear; the list is not sorted by
	 * each series' own order value.
	 */
	public List<LineSeries> series = new ArrayList<LineSeries>();
	public DataLabelsElement dLbls;
	/**
	 * dropLines and hiLowLines share the ChartLines type, so only the element name decides which
	 * field a node lands in.
	 */
	public ChartLines dropLines;
	public ChartLines hiLowLines;
	public UpDownBars upDownBars;
	public BooleanValue marker;
	public BooleanValue smooth;
	/**
	 * Every axId child is kept, so a chart bound to two axes ends with two entries.
	 */
	public List<UnsignedIntElement> axIds = new ArrayList<UnsignedIntElement>();
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		if ("grouping".equals(elementName)) {
			grouping = new Grouping();
			return grouping;
		} else if ("varyColors".equals(elementName)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(elementName)) {
			LineSeries ret = new LineSeries();
			series.add(ret);
			return ret;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new DataLabelsElement();
			return dLbls;
		} else if ("dropLines".equals(elementName)) {
			dropLines = new ChartLines();
			return dropLines;
		} else if ("hiLowLines".equals(elementName)) {
			hiLowLines = new ChartLines();
			return hiLowLines;
		} else if ("upDownBars".equals(elementName)) {
			upDownBars = new UpDownBars();
			return upDownBars;
		} else if ("marker".equals(elementName)) {
			marker = new BooleanValue();
			return marker;
		} else if ("smooth".equals(elementName)) {
			smooth = new BooleanValue();
			return smooth;
		} else if ("axId".equals(elementName)) {
			UnsignedIntElement axId = new UnsignedIntElement();
			axIds.add(axId);
			return axId;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + elementName
					+ "'!");
	}

}
