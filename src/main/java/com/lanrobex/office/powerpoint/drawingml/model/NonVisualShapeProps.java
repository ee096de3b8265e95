/*
 * Reads a shape's txBox flag and creates an optional shape locking node or extension list for its
 * children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NonVisualDrawingShapeProps
 */
public class NonVisualShapeProps extends ElementNode {
	public ShapeLocking shapeLocks;
	public ExtensionList extensionList;
	public boolean txBox = false;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			// true in any letter case or 1 sets txBox; any other value clears it, and an absent
			// attribute keeps the default false.
			String tmp = attrs.getValue("txBox");
			if (tmp != null) {
				this.txBox = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// A repeat of spLocks or extLst replaces the earlier node.
		if ("spLocks".equals(name)) {
			this.shapeLocks = new ShapeLocking();
			node = this.shapeLocks;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingShapeProps' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
