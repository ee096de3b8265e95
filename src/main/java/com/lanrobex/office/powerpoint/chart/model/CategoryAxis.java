/*
 * Represents a category axis element as a node with one field for each possible child. createChild
 * maps each recognised tag to a newly built typed node, stores it and returns it for the caller to
 * fill in. Every child here is single-valued, so a repeated tag replaces the earlier node. Several
 * fields share a type and differ only by tag: the two gridline, tick mark and skip pairs, and axId
 * with crossAx, which both hold unsigned integers. No attributes are read, and an unknown child
 * name throws an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_CatAx (Category Axis)
 *
 */
public class CategoryAxis extends ElementNode {

	/**
	 * axId (Axis Id)
	 */
	public UnsignedIntElement axisId;

	/**
	 * scaling (Scaling)
	 */
	public ChartScaling scaling;

	/**
	 * delete (Delete)
	 */
	public BooleanValue deleted;

	/**
	 * axPos (Axis Position)
	 */
	public AxisPositionElement axisPosition;

	/**
	 * majorGridlines (Major Gridlines)
	 */
	public ChartLines majorGridlines;

	/**
	 * minorGridlines (Minor Gridlines)
	 */
	public ChartLines minorGridlines;

	/**
	 * title (Title)
	 */
	public ChartTitle title;

	/**
	 * numFmt (Number Format)
	 */
	public NumFmt numberFormat;

	/**
	 * majorTickMark (Major Tick Mark)
	 */
	public TickMark majorTickMark;

	/**
	 * minorTickMark (Minor Tick Mark)
	 */
	public TickMark minorTickMark;

	/**
	 * tickLblPos (Tick Label Position)
	 */
	public TickLabelPosition tickLabelPosition;

	/**
	 * spPr (Shape Properties)
	 */
	public ShapeProperties shapeProperties;

	/**
	 * txPr (Text Properties)
	 */
	public TextBody textProperties;

	/**
	 * crossAx (Crossing Axis)
	 */
	public UnsignedIntElement crossAxis;

	/**
	 * crosses (Crossing)
	 */
	public Crosses crosses;

	/**
	 * crossesAt (Crossing Point)
	 */
	public DoubleValue crossesAt;

	/**
	 * auto (Auto)
	 */
	public BooleanValue auto;

	/**
	 * lblAlgn (Label Alignment)
	 */
	public LabelAlignment labelAlignment;

	/**
	 * lblOffset (Label Offset)
	 */
	public LabelOffset labelOffset;

	/**
	 * tickLblSkip (Skipped Tick Labels)
	 */
	public SkipValue tickLabelSkip;

	/**
	 * tickMarkSkip (Skipped Tick Marks)
	 */
	public SkipValue tickMarkSkip;

	/**
	 * noMultiLvlLbl (No Multi-level Labels)
	 */
	public BooleanValue noMultiLevelLabels;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public CategoryAxis() {
	}

	/**
	 * The axis has no attributes of its own; all of its settings come from child elements.
	 */
	@Override
	public void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Assigned in each matching branch and returned at the end, while the throwing else keeps
		// it from being read unset.
		ElementNode en;
		if ("axId".equals(qname)) {
			// axId and crossAx both build an UnsignedIntElement, so only the tag name decides
			// which of the two fields receives the id.
			axisId = new UnsignedIntElement();
			en = axisId;
		} else if ("scaling".equals(qname)) {
			scaling = new ChartScaling();
			en = scaling;
		} else if ("delete".equals(qname)) {
			deleted = new BooleanValue();
			en = deleted;
		} else if ("axPos".equals(qname)) {
			axisPosition = new AxisPositionElement();
			en = axisPosition;
		} else if ("majorGridlines".equals(qname)) {
			// Major and minor gridlines share the ChartLines type, so swapping these two tag
			// checks would store each node in the other's field.
			majorGridlines = new ChartLines();
			en = majorGridlines;
		} else if ("minorGridlines".equals(qname)) {
			minorGridlines = new ChartLines();
			en = minorGridlines;
		} else if ("title".equals(qname)) {
			title = new ChartTitle();
			en = title;
		} else if ("numFmt".equals(qname)) {
			numberFormat = new NumFmt();
			en = numberFormat;
		} else if ("majorTickMark".equals(qname)) {
			// Tick marks follow the same pattern: one TickMark class, with the field chosen by the
			// tag.
			majorTickMark = new TickMark();
			en = majorTickMark;
		} else if ("minorTickMark".equals(qname)) {
			minorTickMark = new TickMark();
			en = minorTickMark;
		} else if ("tickLblPos".equals(qname)) {
			tickLabelPosition = new TickLabelPosition();
			en = tickLabelPosition;
		} else if ("spPr".equals(qname)) {
			shapeProperties = new ShapeProperties();
			en = shapeProperties;
		} else if ("txPr".equals(qname)) {
			// txPr builds a TextBody from the drawing model package rather than a chart-specific
			// type.
			textProperties = new TextBody();
			en = textProperties;
		} else if ("crossAx".equals(qname)) {
			crossAxis = new UnsignedIntElement();
			en = crossAxis;
		} else if ("crosses".equals(qname)) {
			// crosses and crossesAt are stored independently, so if both appear, both fields are
			// set and neither clears the other.
			crosses = new Crosses();
			en = crosses;
		} else if ("crossesAt".equals(qname)) {
			crossesAt = new DoubleValue();
			en = crossesAt;
		} else if ("auto".equals(qname)) {
			auto = new BooleanValue();
			en = auto;
		} else if ("lblAlgn".equals(qname)) {
			labelAlignment = new LabelAlignment();
			en = labelAlignment;
		} else if ("lblOffset".equals(qname)) {
			labelOffset = new LabelOffset();
			en = labelOffset;
		} else if ("tickLblSkip".equals(qname)) {
			// tickLblSkip and tickMarkSkip both produce a SkipValue, told apart only by which
			// field receives it.
			tickLabelSkip = new SkipValue();
			en = tickLabelSkip;
		} else if ("tickMarkSkip".equals(qname)) {
			tickMarkSkip = new SkipValue();
			en = tickMarkSkip;
		} else if ("noMultiLvlLbl".equals(qname)) {
			noMultiLevelLabels = new BooleanValue();
			en = noMultiLevelLabels;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Any other name throws an unchecked RuntimeException that reports the tag.
			throw new RuntimeException("Element 'CT_CatAx' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
