/*
 * Builds one area-chart series as a tree of child nodes. createChild receives the local name of
 * each nested element, creates the matching node, stores it, and returns it to the caller to be
 * filled in. readAttributes reads nothing, because the series keeps all its content in child
 * elements. A repeated single-valued child such as idx or val replaces the earlier node of that
 * name, while dPt, trendline and errBars children are appended to their lists in document order.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AreaSeries extends ElementNode {
	public UnsignedIntElement idx;
	public UnsignedIntElement order;
	public SeriesText tx;
	public ShapeProperties shapeProperties;
	public PictureOptions pictureOptions;
	public DataLabelsElement dLbls;
	public AxisDataSource cat;
	public NumDataSource values;
	/**
	 * Each trendline element adds one Trendline here, so three trendline children give three
	 * entries in document order.
	 */
	public List<Trendline> trendlines = new ArrayList<Trendline>();
	public ExtensionList extLst;
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();
	/**
	 * This is a list, so several errBars elements are all kept; the line series keeps only one.
	 */
	public List<ErrorBars> errBars = new ArrayList<ErrorBars>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Names are compared whole and case-sensitively, and spPr goes to shapeProperties and val to
	 * values. Any other name throws a RuntimeException, including marker, which the line series
	 * accepts.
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
		}else if ("spPr".equals(elementName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("pictureOptions".equals(elementName)) {
			pictureOptions = new PictureOptions();
			return pictureOptions;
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
			ErrorBars ret = new ErrorBars();
			errBars.add(ret);
			return ret;
		} else if ("cat".equals(elementName)) {
			cat = new AxisDataSource();
			return cat;
		} else if ("val".equals(elementName)) {
			values = new NumDataSource();
			return values;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_AreaSer' sholdn't have child element '" + elementName
					+ "'!");
	}

}
