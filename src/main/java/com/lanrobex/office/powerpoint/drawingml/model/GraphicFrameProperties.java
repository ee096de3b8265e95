/*
 * Represents non-visual graphic frame properties, which have no attributes of their own. Its only
 * children are a frame locking node and an extension list; each is created on demand and stored in
 * a field.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NonVisualGraphicFrameProperties
 * <br/>
 * 代表图形帧的非可视属性的基本属性。图形帧是能够包含图形（从而得以显示）的框架。<br/>该类定义的扩展列表中可以使用各种与图形帧相关的扩展---虽然PresentationML中没有定义。
 * <br/>
 * 
 *
 */
public class GraphicFrameProperties extends ElementNode {
	public GraphicalObjectFrameLocking graphicFrameLocks;// optional
	public ExtensionList extensionList;// optional

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// A repeated graphicFrameLocks or extLst replaces the earlier node; any other name throws
		// a RuntimeException that names the element.
		if ("graphicFrameLocks".equals(name)) {
			this.graphicFrameLocks = new GraphicalObjectFrameLocking();
			node = this.graphicFrameLocks;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NonVisualGraphicFrameProperties' sholdn't have child element '"
					+ name + "'!");
		}
		return node;
	}

}
