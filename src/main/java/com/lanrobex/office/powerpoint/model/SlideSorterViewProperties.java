/*
 * Holds slide sorter view settings: the showFormatting flag, a common view properties child and an
 * optional extension list. Any other child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideSorterViewProperties extends ElementNode {

	public CommonViewPropertiesParser viewProperties;
	public ExtensionList extensions;
	/**
	 * Defaults to true, so only an explicit value other than "true" (any case) or "1", such as
	 * "0", turns it off.
	 */
	public boolean showFormatting = true;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("showFormatting");
		if (value != null) {
			showFormatting = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		ElementNode child;
		if ("cViewPr".equals(tag)) {
			child = viewProperties = new CommonViewPropertiesParser();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionList();
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideSorterViewProperties' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
