/*
 * Keeps the handoutMasterId child of the list as a HandoutMasterIdListEntry and rejects any other
 * child with a RuntimeException. Only one entry is held, so a second one replaces the first.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_HandoutMasterIdList
 */
public class HandoutMasterIdList extends ElementNode {
	public HandoutMasterIdListEntry handoutMasterId;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	
	
	@Override
	public ElementNode createChild(String name) {
		if ("handoutMasterId".equals(name)) {
			handoutMasterId = new HandoutMasterIdListEntry();
			return handoutMasterId;			
		} else {
			throw new RuntimeException("Element 'CT_HandoutMasterIdList' sholdn't have child element '" + name + "'!");
		}
	}

}
