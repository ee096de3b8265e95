/*
 * Collects the layout id entries of an element. Each sldLayoutId child creates a
 * SlideLayoutIdListEntry, appends it to layoutIds in document order and returns it to be filled.
 * Any other child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideLayoutIdList extends ElementNode {
	/**
	 * Starts empty, so an element with no children yields an empty list rather than null.
	 */
	public List<SlideLayoutIdListEntry> layoutIds = new ArrayList<SlideLayoutIdListEntry>();

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		if ("sldLayoutId".equals(tag)) {
			SlideLayoutIdListEntry e = new SlideLayoutIdListEntry();
			layoutIds.add(e);
			return e;
		}
		
		throw new RuntimeException(
				"Element 'CT_SlideLayoutIdList' sholdn't have child element '"
						+ tag + "'!");
	}

}
