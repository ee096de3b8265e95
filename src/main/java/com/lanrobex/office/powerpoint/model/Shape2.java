/*
 * Models a shape element as a node with four content children, an extension list and one boolean
 * attribute. createChild builds each child and stores it by element name, and readAttributes sets
 * the useBgFill flag.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Shape2 extends ElementNode {

	public ShapeNonVisual nvSpPr;
	public ShapeProperties spPr;
	public ShapeStyle style;
	public TextBody txBody;

	public ExtensionListModify extLst;

	/**
	 * Stays false unless the attribute is present and reads true, in any letter case, or 1.
	 */
	public boolean useBgFill = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("useBgFill");
		if (value != null) {
			useBgFill = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// A second nvSpPr, spPr, style, txBody or extLst replaces the stored node.
		if ("nvSpPr".equals(name)) {
			nvSpPr = new ShapeNonVisual();
			return nvSpPr;
		}
		if ("spPr".equals(name)) {
			spPr = new ShapeProperties();
			return spPr;
		}
		if ("style".equals(name)) {
			style = new ShapeStyle();
			return style;
		}
		if ("txBody".equals(name)) {
			txBody = new TextBody();
			return txBody;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			return extLst;
		}

		// Any other name throws here, including AlternateContent, which Picture accepts.
		throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + name + "'!");
	}

}
