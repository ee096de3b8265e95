/*
 * Holds a txSp text shape. Four child kinds fill four fields: the text body, the
 * use-shape-rectangle marker, a transform and an extension list. No attributes are read, and any
 * other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * txSp (Text Shape)
 * This shape is used as a container for an optional transform as well as textual content.
 */
public class GvmlTextShape extends ElementNode {

	public TextBody body;
	
	public GvmlUseShapeRectangle useRectangle;
	
	public Transform2D transform;
	
	public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Each branch stores a fresh node, so a repeated element replaces the earlier one.
        // useRectangle is non-null only when useSpRect was present.
        if ("txBody".equals(name)) {
        	body = new TextBody();
        	return body;
        } else if ("useSpRect".equals(name)) {
        	useRectangle = new GvmlUseShapeRectangle();
        	return useRectangle;
        } else if ("xfrm".equals(name)) {
        	transform = new Transform2D();
        	return transform;
        } else if ("extLst".equals(name)) {
            extLst = new ExtensionList();
            return extLst;
        }
        // This is the fallback for any name other than the four handled above.
        throw new RuntimeException("Element 'CT_GvmlTextShape' sholdn't have child element '" + name + "'!");
    }
}
