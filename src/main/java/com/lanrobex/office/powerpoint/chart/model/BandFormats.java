/*
 * Gathers every bandFmt child into one list in document order and refuses any other child tag.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BandFmts
 */
public class BandFormats extends ElementNode {
	/**
	 * Starts empty, not null, so callers can loop over it even when no bandFmt appears.
	 */
	public List<BandFormat> bandFormats = new ArrayList<BandFormat>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode element;
		if ("bandFmt".equals(name)) {
			BandFormat bandFormat = new BandFormat();
			// The node is added before it is returned, so the list already holds the node the
			// parser then fills.
			this.bandFormats.add(bandFormat);
			element = bandFormat;
		} else
			throw new RuntimeException("Element 'CT_BandFmts' sholdn't have child element '" + name + "'!");
		return element;
	}

}
