package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Series axis description; every child is a single slot, and a repeated element replaces the
 * earlier node.
 */
public class SerAxis extends ElementNode {

	/**
	 * Axis id that other elements refer to, for example a chart group's axId list or another
	 * axis's crossAx.
	 */
	public UnsignedIntElement axId;

	/**
	 * Scaling.
	 */
	public ChartScaling scaling;

	/**
	 * Shows deleted axis
	 */
	public BooleanValue delete;

	/**
	 * AxisPos
	 */
	public AxisPositionElement axPos;

	/**
	 * Major Grid Lines.
	 */
	public ChartLines majorGridlines;

	/**
	 * Minor Grid Lines.
	 */
	public ChartLines minorGridlines;

	/**
	 * This element specifies the title to be used for this axis.
	 */
	public ChartTitle title;

	/**
	 * This element specifies the number format properties which shall be used
	 * to label the tick marks on this axis.
	 */
	public NumFmt numFmt;

	/**
	 * This element specifies the major tick mark for the axis.
	 */
	public TickMark majorTickMark;

	/**
	 * This element specifies minor tick mark for the axis.
	 */
	public TickMark minorTickMark;

	/**
	 * This element specifies how the tick labels associated with this axis
	 * shall be positioned.
	 */
	public TickLabelPosition tickLblPos;

	/**
	 * This element specifies the shape properties applied to this axis.
	 */
	public ShapeProperties spPr;

	/**
	 * This element specifies TextBody properties associated with this axis.
	 */
	public TextBody txPr;

	/**
	 * This element specifies the crossing axis for this axis.
	 */
	public UnsignedIntElement crossAx;

	/**
	 * This element specifies the crossing point for this axis.
	 */
	public Crosses crosses;

	/**
	 * This element specifies that the corresponding axis crosses this axis at
	 * the specified value.
	 */
	public DoubleValue crossesAt;

	/**
	 * This element specifies how many tick labels to skip between label that
	 * are drawn on the chart.
	 */
	public SkipValue tickLblSkip;

	/**
	 * This element specifies how many tick marks to skip between tick marks
	 * drawn on the chart.
	 */
	public SkipValue tickMarkSkip;

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		// Each recognised child name creates a new node and stores it in its field. Any other name
		// aborts parsing with a RuntimeException.
		if ("axId".equals(qName)) {
			axId = new UnsignedIntElement();
			return axId;
		} else if ("scaling".equals(qName)) {
			scaling = new ChartScaling();
			return scaling;
		} else if ("delete".equals(qName)) {
			delete = new BooleanValue();
			return delete;
		} else if ("axPos".equals(qName)) {
			axPos = new AxisPositionElement();
			return axPos;
		} else if ("majorGridlines".equals(qName)) {
			majorGridlines = new ChartLines();
			return majorGridlines;
		} else if ("minorGridlines".equals(qName)) {
			minorGridlines = new ChartLines();
			return minorGridlines;
		} else if ("title".equals(qName)) {
			title = new ChartTitle();
			return title;
		} else if ("numFmt".equals(qName)) {
			numFmt = new NumFmt();
			return numFmt;
		} else if ("majorTickMark".equals(qName)) {
			majorTickMark = new TickMark();
			return majorTickMark;
		} else if ("minorTickMark".equals(qName)) {
			minorTickMark = new TickMark();
			return minorTickMark;
		} else if ("tickLblPos".equals(qName)) {
			tickLblPos = new TickLabelPosition();
			return tickLblPos;
		} else if ("spPr".equals(qName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("txPr".equals(qName)) {
			txPr = new TextBody();
			return txPr;
		} else if ("crossAx".equals(qName)) {
			// crossAx should match the axId of another axis for the crossing to resolve. Nothing
			// is checked here.
			crossAx = new UnsignedIntElement();
			return crossAx;
		} else if ("crosses".equals(qName)) {
			// Both crosses and crossesAt can be stored at once; resolving between them is left to
			// readers.
			crosses = new Crosses();
			return crosses;
		} else if ("crossesAt".equals(qName)) {
			crossesAt = new DoubleValue();
			return crossesAt;
		} else if ("tickLblSkip".equals(qName)) {
			tickLblSkip = new SkipValue();
			return tickLblSkip;
		} else if ("tickMarkSkip".equals(qName)) {
			tickMarkSkip = new SkipValue();
			return tickMarkSkip;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_SerAx' sholdn't have child element '" + qName
							+ "'!");
		}

	}

}
