/*
 * Collects connection sites: each "cxn" child becomes a new ConnectionSite, which is appended to
 * sites in document order and returned. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectionSiteList extends ElementNode {

	/**
	 * Starts empty, so a list element with no children leaves an empty list, never null.
	 */
	public List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("cxn".equals(uri)) {
			final ConnectionSite site = new ConnectionSite();
			sites.add(site);
			result = site;
		} else {
			throw new RuntimeException("Element 'CT_ConnectionSiteList' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
