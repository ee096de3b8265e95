/*
 * Holds common view settings: the varScale flag from attributes, plus a scale and an origin child,
 * each created by createChild and kept in its own field.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Point2D;
import com.lanrobex.office.powerpoint.drawingml.model.Scale2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonViewPropertiesParser extends ElementNode {

	public Scale2D scale;

	public Point2D origin;

	public boolean varScale;

	public CommonViewPropertiesParser() {
		super();
		
		// varScale defaults to false and changes only when the attribute is present.
		varScale = false;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("varScale")) != null) {
			// "true" in any letter case, or "1", sets the flag to true. Any other present value,
			// such as "0", sets it to false.
			varScale = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// Both children are optional. scale or origin stays null if it never appears, and a repeat
		// replaces the earlier object.
		if ("scale".equals(name)) {
			scale = new Scale2D();
			child = scale;
		} else if ("origin".equals(name)) {
			origin = new Point2D();
			child = origin;
		} else
			throw new RuntimeException("Element 'CT_CommonViewProperties' sholdn't have child element '" + name + "'!");
		return child;
	}

}
