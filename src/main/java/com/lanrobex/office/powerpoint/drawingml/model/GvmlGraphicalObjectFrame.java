/*
 * Holds a graphicFrame. Its four child kinds fill four fields: non-visual properties, the graphic,
 * the transform and an extension list. No attributes are read, and an unknown child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * graphicFrame (Graphic Object Container)
 * This element specifies the existence of a graphical object or group contained within the document.
 */
public class GvmlGraphicalObjectFrame extends ElementNode {

	public GvmlGraphicFrameNonVisual nonVisualProperties;
	
	/**
	 * This field is named graphicData, but it holds a GraphicalObject created from the graphic
	 * element. It is not a GraphicData node.
	 */
	public GraphicalObject graphicData;
	
	public Transform2D transform;
	
	public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("nvGraphicFramePr".equals(name)) {
        	nonVisualProperties = new GvmlGraphicFrameNonVisual();
        	return nonVisualProperties;
        } else if ("graphic".equals(name)) {
        	graphicData = new GraphicalObject();
        	return graphicData;
        } else if ("xfrm".equals(name)) {
        	transform = new Transform2D();
        	return transform;
        } else if ("extLst".equals(name)) {
            extLst = new ExtensionList();
            return extLst;
        }
        // This is the fallback for any name outside the four handled above.
        throw new RuntimeException("Element 'CT_GvmlGraphicalObjectFrame' sholdn't have child element '" + name + "'!");
    }
}
