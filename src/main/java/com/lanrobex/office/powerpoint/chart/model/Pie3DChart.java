/*
 * Models a 3D pie chart group built from child elements. createChild maps varyColors, dLbls and
 * extLst to single fields and appends each ser to series in document order, returning the new node
 * to the caller. No attributes are read, and an unknown child name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Pie3DChart extends ElementNode
{
	public BooleanValue varyColors;
	public List<PieSeries> series;
	public DataLabelsElement dataLabels;
	public ExtensionList extensions;

	public Pie3DChart()
	{
		// Created up front so series is empty rather than null for a chart with no ser children.
		series = new ArrayList<PieSeries>();
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("varyColors".equals(name))
		{
			varyColors = new BooleanValue();
			result = varyColors;
		}
		else if ("ser".equals(name))
		{
			result = new PieSeries();
			series.add((PieSeries) result);
		}
		else if ("dLbls".equals(name))
		{
			dataLabels = new DataLabelsElement();
			result = dataLabels;
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_Pie3DChart' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
