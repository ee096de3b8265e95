/*
 * Collects the placements inside a drawing element, keeping anchored and inline ones in two
 * separate lists. Order is kept only within each kind, not between an anchor and an inline. No
 * attributes are read, and unknown children throw.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawing.placement.AnchorDrawing;
import com.lanrobex.office.powerpoint.drawing.placement.InlineDrawing;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Drawing extends ElementNode {
	/* tag name: anchor */
	public List<AnchorDrawing> anchors = new ArrayList<AnchorDrawing>();
	/* tag name: inline */
	public List<InlineDrawing> inlines = new ArrayList<InlineDrawing>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("anchor".equals(name)) {
			// Each anchor is appended before it is returned, so the list holds the same object the
			// caller fills.
			AnchorDrawing r = new AnchorDrawing();
			anchors.add(r);
			ret = r;
		} else if ("inline".equals(name)) {
			InlineDrawing r = new InlineDrawing();
			inlines.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_Drawing' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}
