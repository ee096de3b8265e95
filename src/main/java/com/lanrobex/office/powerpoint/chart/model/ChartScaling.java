/*
 * Holds the scaling settings of a chart axis as child nodes. createChild maps each child element
 * name to one field, stores a fresh node there and returns it for the caller to fill.
 * readAttributes reads nothing.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChartScaling extends ElementNode {

	/**
	 * Logarithmic base of the axis scale.
	 */
	public LogBase logBase;

	/**
	 * How the axis is oriented.
	 */
	public Orientation orientation;

	/**
	 * Maximum value of the axis.
	 */
	public DoubleValue max;

	/**
	 * Minimum value of the axis.
	 */
	public DoubleValue min;

	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		if ("logBase".equals(qName)) {
			logBase = new LogBase();
			return logBase;
		} else if ("orientation".equals(qName)) {
			orientation = new Orientation();
			return orientation;
		} else if ("max".equals(qName)) {
			// A repeated name overwrites the earlier node, so only the last max or min is kept. An
			// unknown name throws a RuntimeException.
			max = new DoubleValue();
			return max;
		} else if ("min".equals(qName)) {
			min = new DoubleValue();
			return min;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_Scaling' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
