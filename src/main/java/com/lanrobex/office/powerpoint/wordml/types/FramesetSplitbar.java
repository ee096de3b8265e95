/*
 * Parse node for CT_FramesetSplitbar that reads no attributes. It stores four single children,
 * width, color and two OnOff border flags, each in one field, and a repeated child replaces the
 * earlier node.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FramesetSplitbar extends ElementNode {

	public TwipsMeasure width;

	public Color2 color;

	public OnOff noBorder;

	public OnOff flatBorders;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		// The child element named w fills the width field as a TwipsMeasure; any name not matched
		// below throws.
		if ("w".equals(name)) {
			width = new TwipsMeasure();
			return width;
		} else if ("color".equals(name)) {
			color = new Color2();
			return color;
		} else if ("noBorder".equals(name)) {
			noBorder = new OnOff();
			return noBorder;
		} else if ("flatBorders".equals(name)) {
			flatBorders = new OnOff();
			return flatBorders;
		} else
			throw new RuntimeException(
					"Element 'CT_FramesetSplitbar' sholdn't have child element '" + name + "'!");
	}

}
