/*
 * Collects the settings and series of one bubble chart element. Each recognised tag creates a
 * typed child node, which is stored in a field or list and then returned for the caller to fill
 * in. The ser and axId children accumulate in arrival order, while every other child sits in a
 * single field that a repeated tag overwrites. The element reads no attributes, and an
 * unrecognised child name throws an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BubbleChart (Bubble Chart)
 *
 */
public class BubbleChart extends ElementNode {

	/**
	 * varyColors (Vary Colors by Point)
	 */
	public BooleanValue varyColors;

	/**
	 * ser (Bubble Chart Series)
	 */
	public List<BubbleSeries> series = new ArrayList<BubbleSeries>();

	/**
	 * dLbls (Data Labels)
	 */
	public DataLabelsElement dataLabels;

	/**
	 * bubble3D (3-D Bubbles)
	 */
	public BooleanValue bubble3D;

	/**
	 * bubbleScale (Size of Bubbles)
	 */
	public BubbleScale bubbleScale;

	/**
	 * showNegBubbles (Show Negative Bubbles)
	 */
	public BooleanValue showNegativeBubbles;

	/**
	 * sizeRepresents (Represented Bubble Size)
	 */
	public SizeRepresents sizeRepresents;

	/**
	 * axId (Bubble Chart Axis Ids)
	 */
	public List<UnsignedIntElement> axisIds = new ArrayList<UnsignedIntElement>();

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public BubbleChart() {
	}

	/**
	 * Nothing is read here, because the chart element carries no attributes.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		ElementNode en;
		if ("varyColors".equals(qname)) {
			varyColors = new BooleanValue();
			en = varyColors;
		} else if ("ser".equals(qname)) {
			// Each ser child adds a new series, so two ser tags give a two-entry list with the
			// first one at index 0.
			en = new BubbleSeries();
			series.add((BubbleSeries) en);
		} else if ("dLbls".equals(qname)) {
			dataLabels = new DataLabelsElement();
			en = dataLabels;
		} else if ("bubble3D".equals(qname)) {
			bubble3D = new BooleanValue();
			en = bubble3D;
		} else if ("bubbleScale".equals(qname)) {
			bubbleScale = new BubbleScale();
			en = bubbleScale;
		} else if ("showNegBubbles".equals(qname)) {
			showNegativeBubbles = new BooleanValue();
			en = showNegativeBubbles;
		} else if ("sizeRepresents".equals(qname)) {
			sizeRepresents = new SizeRepresents();
			en = sizeRepresents;
		} else if ("axId".equals(qname)) {
			// Axis ids are appended rather than replaced, which keeps every axId in document
			// order, duplicates included.
			en = new UnsignedIntElement();
			axisIds.add((UnsignedIntElement) en);
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Unrecognised names end here with a RuntimeException that names the offending tag.
			throw new RuntimeException("Element 'CT_BubbleChart' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
