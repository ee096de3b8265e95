/*
 * Holds a string data series. createChild builds the point count, each pt point and the extension
 * list from child element names, and returns the new node for the caller to fill.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StrData extends ElementNode {

	public UnsignedIntElement ptCount;

	/**
	 * Points are kept in document order, with one entry added per pt. Nothing ties the list size
	 * to ptCount.
	 */
	public List<StrVal> points = new ArrayList<StrVal>();

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		if ("ptCount".equals(qName)) {
			ptCount = new UnsignedIntElement();
			return ptCount;
		} else if ("pt".equals(qName)) {
			StrVal r = new StrVal();
			points.add(r);
			return r;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_StrData' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
