/*
 * Models one bar-chart series element as a tree node. Each recognised child tag builds a fresh
 * typed child object, stores it in the matching public field and returns it from createChild so
 * the caller can fill it in. The dPt and trendline children are appended to lists in the order
 * they arrive, while every other child sits in a single field. The series element reads no
 * attributes of its own, and an unknown child name stops processing with an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BarSer (Bar Series)
 *
 */
public class BarSeries extends ElementNode {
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
	 * pictureOptions (Picture Options)
	 */
	public PictureOptions pictureOptions;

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
	public ErrorBars errorBars;

	/**
	 * cat (Category Axis Data)
	 */
	public AxisDataSource categories;

	/**
	 * val (Values)
	 */
	public NumDataSource values;

	/**
	 * shape (Shape)
	 */
	public ShapeType shape;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public BarSeries() {
	}

	/**
	 * No attributes are read, so everything in a series arrives through its child elements.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Set by whichever branch matches, so one return statement serves every branch; the
		// throwing else keeps it from being returned unset.
		ElementNode en;
		// Names are compared exactly and case-sensitively, so a prefixed form such as x:idx does
		// not match. If idx appears twice, the second node replaces the first in the field.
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
		} else if ("pictureOptions".equals(qname)) {
			pictureOptions = new PictureOptions();
			en = pictureOptions;
		} else if ("dPt".equals(qname)) {
			// Data points accumulate: three dPt children give a three-entry list in document
			// order, and each entry is the same node returned for filling.
			en = new DataPointElement();
			dataPoints.add((DataPointElement) en);
		} else if ("dLbls".equals(qname)) {
			dataLabels = new DataLabelsElement();
			en = dataLabels;
		} else if ("trendline".equals(qname)) {
			en = new Trendline();
			trendlines.add((Trendline) en);
		} else if ("errBars".equals(qname)) {
			// errBars is kept in one field here, so a later errBars child replaces the earlier
			// one.
			errorBars = new ErrorBars();
			en = errorBars;
		} else if ("cat".equals(qname)) {
			categories = new AxisDataSource();
			en = categories;
		} else if ("val".equals(qname)) {
			values = new NumDataSource();
			en = values;
		} else if ("shape".equals(qname)) {
			shape = new ShapeType();
			en = shape;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Any other name ends here with a RuntimeException naming the tag. The exception is
			// unchecked, so it passes up through readers unless one of them catches it.
			throw new RuntimeException("Element 'CT_BarSer' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
