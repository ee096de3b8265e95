/*
 * Holds a connector's parts: the non-visual group, shape properties, style and an extension list.
 * Each one is created by createChild when its child name arrives.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectorParser extends ElementNode {

	public ConnectorNonVisualParser nvCxnSpPr;

	public ShapeProperties spPr;

	public ShapeStyle style;

	/**
	 * This field uses ExtensionListModify rather than the ExtensionList that the other parsers use
	 * for extLst.
	 */
	public ExtensionListModify extLst;

	/**
	 * Attributes are ignored.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// A repeated child replaces its field, and unknown names throw. Children that never appear
		// leave their fields null.
		if ("nvCxnSpPr".equals(name)) {
			nvCxnSpPr = new ConnectorNonVisualParser();
			child = nvCxnSpPr;
		} else if ("spPr".equals(name)) {
			spPr = new ShapeProperties();
			child = spPr;
		} else if ("style".equals(name)) {
			style = new ShapeStyle();
			child = style;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			child = extLst;
		} else
			throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '" + name + "'!");
		return child;
	}

}
