/*
 * Represents a value axis: createChild maps each recognised child tag to a new node, stores it in
 * its field and returns it so the parser can fill it, and throws a RuntimeException for any other
 * tag. All children are single-valued, so a repeated tag replaces the earlier node, and fields for
 * tags never seen stay null. The element reads no attributes of its own.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ValAx
 */
public class ValueAxis extends ElementNode {
	/**
	 * Both axisId and crossAxis are UnsignedIntElement nodes, filled from the axId and crossAx
	 * tags respectively.
	 */
	public UnsignedIntElement axisId;
	public ChartScaling scaling;
	public BooleanValue delete;
	public AxisPositionElement axisPosition;
	/**
	 * Major and minor gridlines share ChartLines and are distinguished only by tag name.
	 */
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public ChartTitle title;
	/**
	 * numFmt is parsed into NumFmt, the same type trendline labels use.
	 */
	public NumFmt numberFormat;
	/**
	 * Major and minor tick marks likewise share the TickMark type.
	 */
	public TickMark majorTickMark;
	public TickMark minorTickMark;
	public TickLabelPosition tickLabelPosition;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public UnsignedIntElement crossAxis;
	/**
	 * crosses and crossesAt are separate fields, and if both tags appear both are kept, since
	 * neither branch clears the other.
	 */
	public Crosses crosses;
	public DoubleValue crossesAt;
	public CrossBetween crossBetween;
	/**
	 * majorUnit and minorUnit both parse their val as a double through AxisUnitElement, so
	 * fractional steps such as 0.5 are kept.
	 */
	public AxisUnitElement majorUnit;
	public AxisUnitElement minorUnit;
	public DisplayUnitsElement displayUnits;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Matching is exact and case-sensitive, so a tag such as "AxId" reaches the final
		// RuntimeException.
		ElementNode element;
		if ("axId".equals(name)) {
			this.axisId = new UnsignedIntElement();
			element = this.axisId;
		} else if ("scaling".equals(name)) {
			this.scaling = new ChartScaling();
			element = this.scaling;
		} else if ("delete".equals(name)) {
			this.delete = new BooleanValue();
			element = this.delete;
		} else if ("axPos".equals(name)) {
			this.axisPosition = new AxisPositionElement();
			element = this.axisPosition;
		} else if ("majorGridlines".equals(name)) {
			this.majorGridlines = new ChartLines();
			element = this.majorGridlines;
		} else if ("minorGridlines".equals(name)) {
			this.minorGridlines = new ChartLines();
			element = this.minorGridlines;
		} else if ("title".equals(name)) {
			this.title = new ChartTitle();
			element = this.title;
		} else if ("numFmt".equals(name)) {
			this.numberFormat = new NumFmt();
			element = this.numberFormat;
		} else if ("majorTickMark".equals(name)) {
			this.majorTickMark = new TickMark();
			element = this.majorTickMark;
		} else if ("minorTickMark".equals(name)) {
			this.minorTickMark = new TickMark();
			element = this.minorTickMark;
		} else if ("tickLblPos".equals(name)) {
			this.tickLabelPosition = new TickLabelPosition();
			element = this.tickLabelPosition;
		} else if ("spPr".equals(name)) {
			this.shapeProperties = new ShapeProperties();
			element = this.shapeProperties;
		} else if ("txPr".equals(name)) {
			this.textProperties = new TextBody();
			element = this.textProperties;
		} else if ("crossAx".equals(name)) {
			this.crossAxis = new UnsignedIntElement();
			element = this.crossAxis;
		} else if ("crosses".equals(name)) {
			this.crosses = new Crosses();
			element = this.crosses;
		} else if ("crossesAt".equals(name)) {
			this.crossesAt = new DoubleValue();
			element = this.crossesAt;
		} else if ("crossBetween".equals(name)) {
			this.crossBetween = new CrossBetween();
			element = this.crossBetween;
		} else if ("majorUnit".equals(name)) {
			this.majorUnit = new AxisUnitElement();
			element = this.majorUnit;
		} else if ("minorUnit".equals(name)) {
			this.minorUnit = new AxisUnitElement();
			element = this.minorUnit;
		} else if ("dispUnits".equals(name)) {
			this.displayUnits = new DisplayUnitsElement();
			element = this.displayUnits;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_ValAx' sholdn't have child element '" + name + "'!");
		return element;
	}

}
