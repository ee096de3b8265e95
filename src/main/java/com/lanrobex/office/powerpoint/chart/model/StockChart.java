package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Stock chart group. Its series reuse the LineSeries node type, and series and axis ids are kept
 * in document order.
 */
public class StockChart extends ElementNode {

	/**
	 * This element specifies a single series on a stock chart.
	 */
	public List<LineSeries> series = new ArrayList<LineSeries>();

	/**
	 * The data labels display options for the entire chart.
	 */
	public DataLabelsElement dLbls;

	public ChartLines dropLines;

	public ChartLines hiLowLines;

	public UpDownBars upDownBars;

	/**
	 * This element specifies the IDs for each of the axes on this chart.
	 */
	public List<UnsignedIntElement> axIds = new ArrayList<UnsignedIntElement>();

	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		// Every "ser" element appends a series, so an empty list means the chart had no series
		// elements.
		if ("ser".equals(qName)) {
			LineSeries r = new LineSeries();
			series.add(r);
			return r;
		} else if ("dLbls".equals(qName)) {
			dLbls = new DataLabelsElement();
			return dLbls;
		} else if ("dropLines".equals(qName)) {
			dropLines = new ChartLines();
			return dropLines;
		} else if ("hiLowLines".equals(qName)) {
			hiLowLines = new ChartLines();
			return hiLowLines;
		} else if ("upDownBars".equals(qName)) {
			upDownBars = new UpDownBars();
			return upDownBars;
		} else if ("axId".equals(qName)) {
			UnsignedIntElement r = new UnsignedIntElement();
			axIds.add(r);
			return r;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_StockChart' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
