/*
 * Holds slide view settings: a common slide view properties child and an optional extension list,
 * each in its own field. There are no attributes, and other child tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideViewProperties extends ElementNode {

	public CommonSlideViewPropertiesParser slideViewProperties;
	public ExtensionList extensions;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		// A repeated tag replaces the earlier node in its field.
		ElementNode child;
		if ("cSldViewPr".equals(tag)) {
			child = slideViewProperties = new CommonSlideViewPropertiesParser();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionList();
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideViewProperties' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
