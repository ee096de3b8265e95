/*
 * Marks a bevel line join with an empty element: no attributes are read and any child throws.
 * ArtFillModel stores it as bevelJoin.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineJoinBevel 表示连接两线段时，在两线段相接处加一个三角形
 */
public class LineJoinBevel extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LineJoinBevel' sholdn't have child element '" + name + "'!");
	}

}
