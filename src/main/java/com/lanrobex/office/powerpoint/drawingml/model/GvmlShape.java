package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * sp (Shape)
 * This element specifies the existence of a single shape.
 * This shape can have visual properties applied to it by specifying shape properties as well as shape style properties.
 */
public class GvmlShape extends ElementNode {

	public GvmlShapeNonVisual nonVisualProperties;
	
	public ShapeProperties shapeProperties;
	
	/**
	 * Filled from a txSp child, and null when the shape has none.
	 */
	public GvmlTextShape textShape;
	
	public ShapeStyle style;
	
	public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Each recognised child replaces an earlier one of the same name. Any other name throws a
        // RuntimeException.
        if ("nvSpPr".equals(name)) {
        	nonVisualProperties = new GvmlShapeNonVisual();
        	return nonVisualProperties;
        } else if ("spPr".equals(name)) {
        	shapeProperties = new ShapeProperties();
        	return shapeProperties;
        } else if ("txSp".equals(name)) {
        	textShape = new GvmlTextShape();
        	return textShape;
        } else if ("style".equals(name)) {
        	style = new ShapeStyle();
        	return style;
        } else if ("extLst".equals(name)) {
            extLst = new ExtensionList();
            return extLst;
        }
        throw new RuntimeException("Element 'CT_GvmlShape' sholdn't have child element '" + name + "'!");
    }
}
