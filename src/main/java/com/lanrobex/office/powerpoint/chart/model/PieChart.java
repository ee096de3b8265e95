/*
 * Models a 2D pie chart group from child elements, with no attributes. createChild keeps one node
 * per field, except for ser children, which accumulate in series. It accepts the same children as
 * Pie3DChart plus firstSliceAng, and it throws RuntimeException for any other name.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PieChart extends ElementNode
{
	public BooleanValue varyColors;
	public List<PieSeries> series;
	public DataLabelsElement dataLabels;
	public FirstSliceAngle firstSliceAngle;
	public ExtensionList extensions;

	public PieChart()
	{
		// Only series is created up front; the single-valued fields stay null until their child
		// appears.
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
			// Each ser adds a new PieSeries, so two ser children give a list of size 2 in the
			// order read.
			result = new PieSeries();
			series.add((PieSeries) result);
		}
		else if ("dLbls".equals(name))
		{
			dataLabels = new DataLabelsElement();
			result = dataLabels;
		}
		else if ("firstSliceAng".equals(name))
		{
			firstSliceAngle = new FirstSliceAngle();
			result = firstSliceAngle;
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PieChart' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
