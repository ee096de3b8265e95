/*
 * Represents a trendline: createChild maps each child tag to a new node, stores it in its field
 * and returns it for the parser to fill. Every child is single-valued, so a repeated tag replaces
 * the earlier node, and fields for absent tags stay null. The trendline element has no attributes
 * of its own, and an unknown child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Trendline
 */
public class Trendline extends ElementNode {
	/**
	 * The name child is read into the shared StringValue schema type rather than a chart-specific
	 * class.
	 */
	public StringValue name;
	public ShapeProperties shapeProperties;
	public TrendlineTypeElement trendlineType;
	public Order order;
	public Period period;
	/**
	 * forward, backward and intercept all use DoubleValue and are told apart only by their tag
	 * name.
	 */
	public DoubleValue forward;
	public DoubleValue backward;
	public DoubleValue intercept;
	public BooleanValue dispRSquared;
	public BooleanValue dispEquation;
	public TrendlineLabel trendlineLabel;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Names are matched exactly and case-sensitively, so "Order" would not match order and
		// would throw.
		ElementNode element;
		if ("name".equals(name)) {
			this.name = new StringValue();
			element = this.name;
		} else if ("spPr".equals(name)) {
			this.shapeProperties = new ShapeProperties();
			element = this.shapeProperties;
		} else if ("trendlineType".equals(name)) {
			this.trendlineType = new TrendlineTypeElement();
			element = this.trendlineType;
		} else if ("order".equals(name)) {
			this.order = new Order();
			element = this.order;
		} else if ("period".equals(name)) {
			this.period = new Period();
			element = this.period;
		} else if ("forward".equals(name)) {
			this.forward = new DoubleValue();
			element = this.forward;
		} else if ("backward".equals(name)) {
			this.backward = new DoubleValue();
			element = this.backward;
		} else if ("intercept".equals(name)) {
			this.intercept = new DoubleValue();
			element = this.intercept;
		} else if ("dispRSqr".equals(name)) {
			this.dispRSquared = new BooleanValue();
			element = this.dispRSquared;
		} else if ("dispEq".equals(name)) {
			this.dispEquation = new BooleanValue();
			element = this.dispEquation;
		} else if ("trendlineLbl".equals(name)) {
			this.trendlineLabel = new TrendlineLabel();
			element = this.trendlineLabel;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_Trendline' sholdn't have child element '" + name + "'!");
		return element;
	}

}
