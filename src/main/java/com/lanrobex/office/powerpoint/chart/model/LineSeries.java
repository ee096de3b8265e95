/*
 * Builds one line-chart series from its child elements. createChild creates the node for each name
 * and stores single children, including marker, smooth and errBars, in fields. Repeated dPt and
 * trendline children are appended to lists. A repeated single child replaces the earlier one,
 * attributes are ignored, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineSeries extends ElementNode {
	public UnsignedIntElement idx;
	public UnsignedIntElement order;
	public SeriesText tx;
	public ShapeProperties shapeProperties;
	public Marker marker;
	public DataLabelsElement dLbls;
	public List<Trendline> trendlines = new ArrayList<Trendline>();
	/**
	 * There is only one slot here, so a second errBars element replaces the first; the area series
	 * instead collects every errBars into a list.
	 */
	public ErrorBars errBars;
	public AxisDataSource cat;
	public NumDataSource values;
	public BooleanValue smooth;
	/**
	 * Each dPt element appends one DataPointElement in document order; no check is made against
	 * idx values for duplicates.
	 */
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Matching is by exact local name, so spPr fills shapeProperties and val fills values. The
	 * marker child becomes a Marker, which parses its own symbol, size and spPr children.
	 */
	@Override
	public ElementNode createChild(String elementName) {
		if ("idx".equals(elementName)) {
			idx = new UnsignedIntElement();
			return idx;
		} else if ("order".equals(elementName)) {
			order = new UnsignedIntElement();
			return order;
		} else if ("tx".equals(elementName)) {
			tx = new SeriesText();
			return tx;
		} else if ("spPr".equals(elementName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("marker".equals(elementName)) {
			marker = new Marker();
			return marker;
		} else if ("dPt".equals(elementName)) {
			DataPointElement dp = new DataPointElement();
			dataPoints.add(dp);
			return dp;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new DataLabelsElement();
			return dLbls;
		} else if ("trendline".equals(elementName)) {
			Trendline ret = new Trendline();
			trendlines.add(ret);
			return ret;
		} else if ("errBars".equals(elementName)) {
			errBars = new ErrorBars();
			return errBars;
		} else if ("cat".equals(elementName)) {
			cat = new AxisDataSource();
			return cat;
		} else if ("val".equals(elementName)) {
			values = new NumDataSource();
			return values;
		} else if ("smooth".equals(elementName)) {
			smooth = new BooleanValue();
			return smooth;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '" + elementName
					+ "'!");
	}

}
