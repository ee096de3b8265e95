/*
 * Reads a light rig's rig and dir attributes and creates an optional rotation child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LightRig
 */
public class LightRig extends ElementNode {

	public String rig;

	public String direction;

	public SphereCoords rotation;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			// Both attributes are read without a null check, so a missing rig or dir makes new
			// String throw NullPointerException.
			String tmp = attrs.getValue("rig");
			rig = new String(tmp);
		}
		{
			String tmp = attrs.getValue("dir");
			direction = new String(tmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		final ElementNode node;
		if ("rot".equals(name)) {
			// A second rot child replaces the first.
			this.rotation = new SphereCoords();
			node = this.rotation;
		} else {
			throw new RuntimeException("Element 'CT_LightRig' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
