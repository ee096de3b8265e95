/*
 * Reads a camera's preset name, field of view and zoom from attributes, and keeps an optional
 * rotation child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Camera extends ElementNode {

	/**
	 * Preset type (Preset Camera Type)
	 */
	public String preset;

	public SphereCoords rotation;

	/**
	 * Field Of View (Field Of View)
	 */
	public int fieldOfView;

	/**
	 * Zoom - as a percentage(Zoom)
	 */
	public int zoom = 100000;

	public Camera() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("prst");
		// prst is required: without it new String(null) throws NullPointerException before fov and
		// zoom are read.
		preset = new String(value);

		value = attributes.getValue("fov");
		if (value != null) {
			fieldOfView = Integer.parseInt(value);
		}

		value = attributes.getValue("zoom");
		// When zoom is absent it keeps its initial 100000, and fieldOfView likewise stays 0
		// without fov; a present value must parse as an int.
		if (value != null) {
			zoom = Integer.parseInt(value);
		}

	}

	@Override
	public ElementNode createChild(String localName) {
		// Only rot is allowed, and a repeated rot replaces the earlier rotation.
		if ("rot".equals(localName)) {
			this.rotation = new SphereCoords();
			return this.rotation;
		} else {
			throw new RuntimeException(
					"Element 'CT_Camera' sholdn't have child element '"
							+ localName + "'!");
		}
	}
}
