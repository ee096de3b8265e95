/*
 * Builds a graphic object frame from its child elements. createChild makes the node for
 * nvGraphicFramePr, xfrm, graphic or extLst, keeps it in the matching field and returns it, and
 * throws a RuntimeException for any other name. Fields of children that never appear stay null,
 * and a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.Transform2D;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GraphicalObjectFrame
 */
public class GraphicFrame extends ElementNode {
	public GraphicFrameNonVisual nonVisualProps;
	public Transform2D transform;
	public GraphicalObject graphic;
	public ExtensionListModify extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	
	@Override
	public ElementNode createChild(String name) {
		ElementNode child = null;
		
		if ("nvGraphicFramePr".equals(name)) {
			nonVisualProps = new GraphicFrameNonVisual();
			child = nonVisualProps;
		} else if ("xfrm".equals(name)) {
			transform = new Transform2D();
			child = transform;
		} else if ("graphic".equals(name)) {
			graphic = new GraphicalObject();
			child = graphic;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionListModify();
			child = extensionList;
		} else {
			throw new RuntimeException("Element 'CT_GraphicalObjectFrame' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
