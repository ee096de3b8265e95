/*
 * Reads the bright and contrast attributes as brightness and contrast integers and rejects any
 * child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LuminanceEffect
 */
public class LuminanceEffect extends ElementNode {
	/**
	 * Both default to 0 and keep that value when their attribute is absent; text that is not an
	 * integer throws NumberFormatException.
	 */
	public int brightness = 0;
	public int contrast = 0;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			String tmp = attrs.getValue("bright");
			if (tmp != null) {
				this.brightness = Integer.parseInt(tmp);
			}
		}
		{
			String tmp = attrs.getValue("contrast");
			if (tmp != null) {
				this.contrast = Integer.parseInt(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LuminanceEffect' sholdn't have child element '" + name + "'!");
	}

}
