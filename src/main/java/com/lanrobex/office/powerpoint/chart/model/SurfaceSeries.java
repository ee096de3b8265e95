package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One surface series; unlike the scatter series, it has only single-slot children and no lists.
 */
public class SurfaceSeries extends ElementNode {

	/**
	 * The unique non-negative index value for this series. This value is used
	 * by the chart UI as a unique identifier for this series.
	 */
	public UnsignedIntElement index;

	/**
	 * The non-negative order value which specifies the order this series shall
	 * be plotted with. Note that for some types of charts this is ignored
	 * (e.g., pie charts) but must still be unique with respect to other
	 * series objects in the SurfaceSer element.
	 */
	public UnsignedIntElement order;

	/**
	 * This element specifies the text label for a line. This is displayed
	 * wherever the legend is displayed on the chart.
	 */
	public SeriesText seriesText;

	/**
	 * This element specifies the formatting for the surface series being
	 * specified.
	 */
	public ShapeProperties shapeProperties;

	/**
	 * This element specifies the data source for the non-numeric data points of
	 * on the surface chart.
	 */
	public AxisDataSource categories;

	/**
	 * This element specifies the data source for the numeric data points of a
	 * surface chart.
	 */
	public NumDataSource values;

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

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
		} else if ("cat".equals(qName)) {
			categories = new AxisDataSource();
			return categories;
		} else if ("val".equals(qName)) {
			values = new NumDataSource();
			return values;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_SurfaceSer' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
