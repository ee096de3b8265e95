/*
 * Builds one pie series from its child elements and reads no attributes of its own. createChild
 * maps each recognized name to a fresh node, stores it and returns it. dPt children accumulate in
 * dataPoints in document order, while each other recognized name keeps only its latest node. An
 * unrecognized name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PieSeries extends ElementNode
{
	public UnsignedIntElement index;
	public UnsignedIntElement order;
	public SeriesText text;
	public ShapeProperties shapeProperties;
	public UnsignedIntElement explosion;
	public List<DataPointElement> dataPoints;
	public DataLabelsElement dataLabels;
	public AxisDataSource categories;
	public NumDataSource values;
	public ExtensionList extensions;

	public PieSeries()
	{
		// dataPoints starts empty so callers can iterate it even when no dPt children exist; the
		// other fields remain null until seen.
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
		else if ("explosion".equals(name))
		{
			explosion = new UnsignedIntElement();
			result = explosion;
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
			// The two data children use different types: cat becomes an AxisDataSource and val
			// becomes a NumDataSource. The child named val is an element here, not the val
			// attribute that single-value nodes read.
			categories = new AxisDataSource();
			result = categories;
		}
		else if ("val".equals(name))
		{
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
			throw new RuntimeException("Element " + "'CT_PieSer' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
