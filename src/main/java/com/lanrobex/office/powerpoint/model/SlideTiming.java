/*
 * Gathers a slide's timing data. The time node list, the build list and an extension list each go
 * to their own field as the children arrive, and other tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideTiming extends ElementNode {

	public TimeNodeList timeNodeList;
	public BuildList buildList;
	public ExtensionListModify extensions;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		// A repeated tag replaces the earlier node, so only the last one of each kind is kept.
		ElementNode child;
		if ("tnLst".equals(tag)) {
			child = timeNodeList = new TimeNodeList();
		} else if ("bldLst".equals(tag)) {
			child = buildList = new BuildList();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionListModify();
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideTiming' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
