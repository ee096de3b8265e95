/*
 * Holds one error-bars element: direction, type, value type, end-cap flag, plus and minus data, a
 * single value, shape properties and extensions. createChild maps each tag to a new node, stores
 * it in its field and returns it. Nothing is read from the element's own attributes.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Error Bars
 */
public class ErrorBars extends ElementNode {
	public ErrorDirection errorDirection;
	public ErrorBarType errorBarType;
	public ErrorValueType errorValueType;
	public BooleanValue noEndCap;
	/**
	 * plus and minus are separate NumDataSource nodes, chosen only by the child tag name.
	 */
	public NumDataSource plus;
	public NumDataSource minus;
	/**
	 * Filled from a val child element, whose DoubleValue then parses its own val attribute.
	 */
	public DoubleValue value;
	public ShapeProperties shapeProperties;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {

	}

	/**
	 * A repeated tag overwrites the earlier node, so the last one wins.
	 */
	@Override
	public ElementNode createChild(String tag) {
		ElementNode newChild;
		if("errDir".equals(tag)) {
			newChild = errorDirection = new ErrorDirection();
		} else if("errBarType".equals(tag)) {
			newChild = errorBarType = new ErrorBarType();
		} else if("errValType".equals(tag)) {
			newChild = errorValueType = new ErrorValueType();
		} else if("noEndCap".equals(tag)) {
			newChild = noEndCap = new BooleanValue();
		} else if("plus".equals(tag)) {
			newChild = plus = new NumDataSource();
		} else if("minus".equals(tag)) {
			newChild = minus = new NumDataSource();
		} else if("val".equals(tag)) {
			newChild = value = new DoubleValue();
		} else if("spPr".equals(tag)) {
			newChild = shapeProperties = new ShapeProperties();
		} else if("extLst".equals(tag)) {
			newChild = extensionList = new ExtensionList();
		} else {
			// Unrecognised children throw and stop the read.
			throw new RuntimeException("Element 'CT_ErrBars' sholdn't have child element '" + tag + "'!");
		}
		return newChild;
	}

}
