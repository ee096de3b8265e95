/*
 * Collects dash stops: each "ds" child becomes a DashStop appended to stops in document order,
 * which keeps the sequence of the dash pattern. Any other name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DashStopList extends ElementNode {

	/**
	 * Starts empty, so a pattern with no stops leaves an empty list.
	 */
	public List<DashStop> stops = new ArrayList<DashStop>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("ds".equals(uri)) {
			final DashStop stop = new DashStop();
			stops.add(stop);
			result = stop;
		} else {
			throw new RuntimeException("Element 'CT_DashStopList' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
