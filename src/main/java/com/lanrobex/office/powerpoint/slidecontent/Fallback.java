/*
 * Models the Fallback branch. A style child is kept in one field, while sp and pic children are
 * added to children in document order, so shapes and pictures stay interleaved as written.
 */
package com.lanrobex.office.powerpoint.slidecontent;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.chart.model.StyleValue;
import com.lanrobex.office.powerpoint.model.Picture;
import com.lanrobex.office.powerpoint.model.Shape2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Fallback extends ElementNode {

	public List<ElementNode> children = new ArrayList<ElementNode>();
	public StyleValue style;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode n;
		// Names are matched by local name only; a repeated style replaces the earlier one.
		if ("style".equals(localName)) {
			style = new StyleValue();
			n = style;
		} else if ("sp".equals(localName)) {
			Shape2 sp = new Shape2();
			children.add(sp);
			n = sp;
		} else if ("pic".equals(localName)) {
			Picture pic = new Picture();
			children.add(pic);
			n = pic;
		} else {
			// Unknown elements get a ColorChoice that is returned directly and stored nowhere, so
			// they are skipped without an exception.
			return new ColorChoice();
		}

		return n;
	}
}
