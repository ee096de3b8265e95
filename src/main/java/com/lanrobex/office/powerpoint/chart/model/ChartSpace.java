/*
 * Acts as the outermost chart container node. Each recognised child tag creates a typed node,
 * stores it in the matching field and returns it for the caller to fill in, and the chart child
 * leads on to the Chart model. Every child is single-valued, so a repeated tag replaces the stored
 * node. Besides chart-package types, it uses shape, text body and color map nodes from the drawing
 * model and an alternate content node from the slide content package. No attributes are read, and
 * an unrecognised name throws an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.slidecontent.AlternateContent;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ChartSpace (Chart Container)
 *
 */
public class ChartSpace extends ElementNode {

	/**
	 * date1904 (Date 1904)
	 */
	public BooleanValue date1904;

	/**
	 * lang (Editing Language)
	 */
	public TextLanguageId language;

	/**
	 * roundedCorners (Rounded Corners)
	 */
	public BooleanValue roundedCorners;

	/**
	 * AlternateContent
	 */
	public AlternateContent alternateContent;

	/**
	 * style (Style)
	 */
	public StyleValue style;

	/**
	 * clrMapOvr (Color Map Override)
	 */
	public ColorMap colorMapOverride;

	/**
	 * pivotSource (Pivot Source)
	 */
	public PivotSource pivotSource;

	/**
	 * protection (Protection)
	 */
	public Protection protection;

	/**
	 * chart (Chart)
	 */
	public Chart chart;

	/**
	 * spPr (Shape Properties)
	 */
	public ShapeProperties shapeProperties;

	/**
	 * txPr (Text Properties)
	 */
	public TextBody textProperties;

	/**
	 * externalData (External Data Relationship)
	 */
	public ExternalData externalData;

	/**
	 * printSettings (Print Settings)
	 */
	public PrintSettings printSettings;

	/**
	 * userShapes (Chart User Shapes Part)
	 */
	public RelId userShapes;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public ChartSpace() {
	}

	/**
	 * No attributes are read from the container element.
	 */
	@Override
	public void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Set by whichever branch matches, so one return statement serves every branch.
		ElementNode en;
		if ("date1904".equals(qname)) {
			date1904 = new BooleanValue();
			en = date1904;
		} else if ("lang".equals(qname)) {
			language = new TextLanguageId();
			en = language;
		} else if ("roundedCorners".equals(qname)) {
			roundedCorners = new BooleanValue();
			en = roundedCorners;
		} else if ("AlternateContent".equals(qname)) {
			// This is the only tag here matched with a leading capital, so the exact case matters:
			// "alternatecontent" would fall through to the exception.
			alternateContent = new AlternateContent();
			en = alternateContent;
		} else if ("style".equals(qname)) {
			style = new StyleValue();
			en = style;
		} else if ("clrMapOvr".equals(qname)) {
			// clrMapOvr is parsed into a plain ColorMap; nothing in the node marks it as an
			// override, so only the field name records that role.
			colorMapOverride = new ColorMap();
			en = colorMapOverride;
		} else if ("pivotSource".equals(qname)) {
			pivotSource = new PivotSource();
			en = pivotSource;
		} else if ("protection".equals(qname)) {
			protection = new Protection();
			en = protection;
		} else if ("chart".equals(qname)) {
			// The chart child carries the title, plot area and legend; without it this field stays
			// null.
			chart = new Chart();
			en = chart;
		} else if ("spPr".equals(qname)) {
			shapeProperties = new ShapeProperties();
			en = shapeProperties;
		} else if ("txPr".equals(qname)) {
			textProperties = new TextBody();
			en = textProperties;
		} else if ("externalData".equals(qname)) {
			externalData = new ExternalData();
			en = externalData;
		} else if ("printSettings".equals(qname)) {
			printSettings = new PrintSettings();
			en = printSettings;
		} else if ("userShapes".equals(qname)) {
			// userShapes is parsed as a RelId node rather than as a shape type.
			userShapes = new RelId();
			en = userShapes;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Any other tag throws an unchecked RuntimeException that names it.
			throw new RuntimeException("Element 'CT_ChartSpace' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
