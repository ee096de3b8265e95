/*
 * Collects gs children as GradientStop nodes in input order, appending each before returning it;
 * any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GradientStopList
 */
public class GradientStopList extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("gs".equals(name)) {
			GradientStop stop = new GradientStop();
			stops.add(stop);
			child = stop;
		}
		else {
			throw new RuntimeException("Element 'CT_GradientStopList' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Stops stay in document order with no sorting by position, and the list starts empty.
	 */
	public List<GradientStop> stops = new ArrayList<GradientStop>();
}
