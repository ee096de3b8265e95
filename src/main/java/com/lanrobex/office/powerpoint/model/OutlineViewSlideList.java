/*
 * Collects outline slide entries: each sld child gets a new OutlineViewSlideEntry that is appended
 * to slides and returned, so list order follows input order.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutlineViewSlideList extends ElementNode {

	/**
	 * Initialised to an empty list, so an element with no sld children leaves it empty rather than
	 * null.
	 */
	public List<OutlineViewSlideEntry> slides = new ArrayList<OutlineViewSlideEntry>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("sld".equals(localName)) {
			OutlineViewSlideEntry item = new OutlineViewSlideEntry();
			slides.add(item);
			return item;
		}
		throw new RuntimeException(
				"Element 'CT_OutlineViewSlideList' sholdn't have child element '"
						+ localName + "'!");
	}

}
