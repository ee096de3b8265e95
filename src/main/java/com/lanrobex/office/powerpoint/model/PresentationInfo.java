/*
 * Collects the slide id list. Each sldId child becomes a SlideEntry appended to slideIds, so the
 * list order follows document order; no attributes are read, and any other child is rejected with
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationInfo extends ElementNode {

	public List<SlideEntry> slideIds = new ArrayList<SlideEntry>();

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		if ("sldId".equals(name)) {
			SlideEntry element = new SlideEntry();
			slideIds.add(element);
			return element;
		}

		throw new RuntimeException("Element 'CT_SlideIdList' sholdn't have child element '" + name + "'!");
	}

}
