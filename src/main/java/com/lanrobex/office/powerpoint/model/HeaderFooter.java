/*
 * Reads which header and footer items are shown: four flags from the sldNum, hdr, ftr and dt
 * attributes, plus an optional extLst child. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_HeaderFooter
 */
public class HeaderFooter extends ElementNode {
	/**
	 * All four flags start true, so an absent attribute means the item is shown. Only an attribute
	 * that is present with a value other than "true" (any case) or "1" turns one off; for example,
	 * dt="0" hides the date.
	 */
	public boolean showSlideNumber = true;
	public boolean showHeader = true;
	public boolean showFooter = true;
	public boolean showDate = true;
	public ExtensionListModify extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("sldNum");
		if (str != null) {
			showSlideNumber = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attributes.getValue("hdr");
		if (str != null) {
			showHeader = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attributes.getValue("ftr");
		if (str != null) {
			showFooter = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attributes.getValue("dt");
		if (str != null) {
			showDate = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}
	
	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extensionList = new ExtensionListModify();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + name + "'!");
		}
	}

}
