/*
 * Holds a default shape definition. startChild creates shape properties, text body properties, a
 * list style, a shape style or an extension list for the matching child, stores it in its field
 * and returns it. Unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StyleDefault extends ElementNode {

	/**
	 * Each field stays null until its child appears, and a repeated child replaces the earlier
	 * node.
	 */
	public ShapeProperties shapeProperties;
	public TextBodyProperties bodyProperties;
	public TextListStyle listStyle;
	public ShapeStyle style;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("spPr".equals(uri)) {
			shapeProperties = new ShapeProperties();
			result = shapeProperties;
		} else if ("bodyPr".equals(uri)) {
			bodyProperties = new TextBodyProperties();
			result = bodyProperties;
		} else if ("lstStyle".equals(uri)) {
			listStyle = new TextListStyle();
			result = listStyle;
		} else if ("style".equals(uri)) {
			style = new ShapeStyle();
			result = style;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionList();
			result = extensionList;
		} else {
			throw new RuntimeException("Element 'CT_DefaultShapeDefinition' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
