package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One scatter series. Data points, trendlines and error bars are repeatable and collected in
 * lists; every other child keeps only the last occurrence.
 */
public class ScatterSeries extends ElementNode {

	/**
	 * The unique non-negative index value for this series. This value is used
	 * by the chart UI as a unique identifier for this series.
	 */
	public UnsignedIntElement index;

	/**
	 * The non-negative order value which specifies the order this series shall
	 * be plotted with. Note that for some types of charts this is ignored
	 * (e.g., pie charts) but must still be unique with respect to other
	 * series objects in the ScatterSer element.
	 */
	public UnsignedIntElement order;

	/**
	 * This element specifies the text label for a line. This is displayed
	 * wherever the legend is displayed on the chart.
	 */
	public SeriesText seriesText;

	/**
	 * This element specifies formatting options for this series.
	 */
	public ShapeProperties shapeProperties;

	/**
	 * This element specifies the marker for this series.
	 */
	public Marker marker;

	/**
	 * Data Point
	 * 
	 * This element specifies a single data point in this series.
	 */

	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();

	/**
	 * This element specifies the data labels associated with this data series.
	 */
	public DataLabelsElement dataLabels;

	/**
	 * This element specifies the trendlines associated with this data series.
	 */

	public List<Trendline> trendlines = new ArrayList<Trendline>();

	/**
	 * This element specifies the error bars associated with this data series.
	 */

	public List<ErrorBars> errorBars = new ArrayList<ErrorBars>();

	/**
	 * This element specifies the data source for the X values of a scatter
	 * plot.
	 */
	public AxisDataSource xValues;

	/**
	 * This element specifies the data source for the numeric Y values of a
	 * scatter plot.
	 */
	public NumDataSource yValues;

	/**
	 * This element specifies whether or not to smooth this series within the
	 * scatter plot.
	 */
	public BooleanValue smooth;

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		// The idx and order values are stored as parsed elements. Nothing here checks that they
		// are unique across series.
		if ("idx".equals(qName)) {
			index = new UnsignedIntElement();
			return index;
		} else if ("order".equals(qName)) {
			order = new UnsignedIntElement();
			return order;
		} else if ("tx".equals(qName)) {
			seriesText = new SeriesText();
			return seriesText;
		} else if ("spPr".equals(qName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("marker".equals(qName)) {
			marker = new Marker();
			return marker;
		} else if ("dPt".equals(qName)) {
			DataPointElement r = new DataPointElement();
			dataPoints.add(r);
			return r;
		} else if ("dLbls".equals(qName)) {
			dataLabels = new DataLabelsElement();
			return dataLabels;
		} else if ("trendline".equals(qName)) {
			Trendline r = new Trendline();
			trendlines.add(r);
			return r;
		} else if ("errBars".equals(qName)) {
			ErrorBars r = new ErrorBars();
			errorBars.add(r);
			return r;
		} else if ("xVal".equals(qName)) {
			xValues = new AxisDataSource();
			return xValues;
		} else if ("yVal".equals(qName)) {
			yValues = new NumDataSource();
			return yValues;
		} else if ("smooth".equals(qName)) {
			smooth = new BooleanValue();
			return smooth;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_ScatterSer' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
