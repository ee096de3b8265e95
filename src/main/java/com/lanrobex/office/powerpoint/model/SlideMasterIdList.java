/*
 * Collects the master id entries of an element. Each sldMasterId child creates a
 * SlideMasterIdListEntry, appends it to masterIds in document order and returns it to be filled.
 * Any other child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideMasterIdList extends ElementNode {
	/**
	 * Starts empty, so an element with no children yields an empty list rather than null.
	 */
	public List<SlideMasterIdListEntry> masterIds = new ArrayList<SlideMasterIdListEntry>();

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		if ("sldMasterId".equals(tag)) {
			SlideMasterIdListEntry e = new SlideMasterIdListEntry();
			masterIds.add(e);
			return e;
		}

		throw new RuntimeException(
				"Element 'CT_SlideMasterIdList' sholdn't have child element '"
						+ tag + "'!");
	}

}
