/*
 * Handles the up/down bars of a chart: createChild creates and stores a node for each recognised
 * child tag and returns it, rejecting any other tag with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_UpDownBars
 */
public class UpDownBars extends ElementNode {
	public GapAmount gapWidth;
	/**
	 * upBars and downBars share the UpDownBar type and differ only by the tag that created them.
	 */
	public UpDownBar upBars;
	public UpDownBar downBars;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated tag replaces the earlier node.
		ElementNode element;
		if ("gapWidth".equals(name)) {
			this.gapWidth = new GapAmount();
			element = this.gapWidth;
		} else if ("upBars".equals(name)) {
			this.upBars = new UpDownBar();
			element = this.upBars;
		} else if ("downBars".equals(name)) {
			this.downBars = new UpDownBar();
			element = this.downBars;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_UpDownBars' sholdn't have child element '" + name + "'!");
		return element;
	}

}
