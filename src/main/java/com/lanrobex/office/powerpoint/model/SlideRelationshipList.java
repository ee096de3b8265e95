/*
 * Collects slide references. Each sld child creates a SlideRelationshipListEntry, appends it to
 * slides in document order and returns it. Any other child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideRelationshipList extends ElementNode {

	/**
	 * Starts empty, so an element with no sld children yields an empty list rather than null.
	 */
	public List<SlideRelationshipListEntry> slides = new ArrayList<SlideRelationshipListEntry>();

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		if ("sld".equals(tag)) {
			SlideRelationshipListEntry e = new SlideRelationshipListEntry();
			slides.add(e);
			return e;
		}

		throw new RuntimeException(
				"Element 'CT_SlideRelationshipList' sholdn't have child element '"
						+ tag + "'!");
	}

}
