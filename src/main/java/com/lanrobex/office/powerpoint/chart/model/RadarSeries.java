/*
 * Builds one radar series from child elements only, with no attributes. createChild turns each
 * known name into a new node, stores it and returns it. dPt children accumulate in dataPoints in
 * document order, while each other known name keeps only its most recent node. Any other name
 * throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RadarSeries extends ElementNode
{
	public UnsignedIntElement index;
	public UnsignedIntElement order;
	public SeriesText text;
	public ShapeProperties shapeProperties;
	/**
	 * Unlike PieSeries, this series accepts a marker child and has no explosion child.
	 */
	public Marker marker;
	public List<DataPointElement> dataPoints;
	public DataLabelsElement dataLabels;
	public AxisDataSource categories;
	public NumDataSource values;
	public ExtensionList extensions;

	public RadarSeries()
	{
		// Only dataPoints is allocated up front; the other fields stay null until their child
		// arrives.
		dataPoints = new ArrayList<DataPointElement>();
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("idx".equals(name))
		{
			index = new UnsignedIntElement();
			result = index;
		}
		else if ("order".equals(name))
		{
			order = new UnsignedIntElement();
			result = order;
		}
		else if ("tx".equals(name))
		{
			text = new SeriesText();
			result = text;
		}
		else if ("spPr".equals(name))
		{
			shapeProperties = new ShapeProperties();
			result = shapeProperties;
		}
		else if ("marker".equals(name))
		{
			marker = new Marker();
			result = marker;
		}
		else if ("dPt".equals(name))
		{
			result = new DataPointElement();
			dataPoints.add((DataPointElement) result);
		}
		else if ("dLbls".equals(name))
		{
			dataLabels = new DataLabelsElement();
			result = dataLabels;
		}
		else if ("cat".equals(name))
		{
			categories = new AxisDataSource();
			result = categories;
		}
		else if ("val".equals(name))
		{
			// The child named val becomes a NumDataSource; it is an element, not the val attribute
			// read by single-value nodes.
			values = new NumDataSource();
			result = values;
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_RadarSer' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
