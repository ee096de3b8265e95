/*
 * Holds a group shape's non-visual properties. No attributes are read, and the only children are a
 * group locking node and an extension list.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NonVisualGroupDrawingShapeProps
 */
public class NonVisualGroupProps extends ElementNode {
	public GroupLocking groupShapeLocks;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// A repeated grpSpLocks or extLst replaces the earlier node; any other child name throws.
		if ("grpSpLocks".equals(name)) {
			this.groupShapeLocks = new GroupLocking();
			node = this.groupShapeLocks;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NonVisualGroupDrawingShapeProps' sholdn't have child element '"
					+ name + "'!");
		}
		return node;
	}

}
