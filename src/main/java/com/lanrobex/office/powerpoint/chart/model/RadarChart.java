/*
 * Models a radar chart group from child elements. radarStyle, varyColors, dLbls and extLst go to
 * single fields, while ser children append RadarSeries nodes to series and axId children append
 * UnsignedIntElement nodes to axIds. Both lists start empty and keep document order, so a chart
 * with two axId children yields axIds of size 2, with the first one read at index 0. Unknown names
 * throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RadarChart extends ElementNode
{
	public RadarStyle radarStyle;
	public BooleanValue varyColors;
	public List<RadarSeries> series;
	public DataLabelsElement dataLabels;
	public List<UnsignedIntElement> axIds;
	public ExtensionList extensions;

	public RadarChart()
	{
		series = new ArrayList<RadarSeries>();
		axIds = new ArrayList<UnsignedIntElement>();
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("radarStyle".equals(name))
		{
			// RadarStyle defaults to "standard", so a radarStyle element without val still yields
			// that value.
			radarStyle = new RadarStyle();
			result = radarStyle;
		}
		else if ("varyColors".equals(name))
		{
			varyColors = new BooleanValue();
			result = varyColors;
		}
		else if ("ser".equals(name))
		{
			result = new RadarSeries();
			series.add((RadarSeries) result);
		}
		else if ("dLbls".equals(name))
		{
			dataLabels = new DataLabelsElement();
			result = dataLabels;
		}
		else if ("axId".equals(name))
		{
			result = new UnsignedIntElement();
			axIds.add((UnsignedIntElement) result);
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_RadarChart' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
