/*
 * Reads the outline view element, which has no attributes, and its three possible children: common
 * view properties, the slide list and an extension list, each kept in its own field.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutlineViewProperties extends ElementNode {

	public CommonViewPropertiesParser viewProperties;

	public OutlineViewSlideList slideList;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("cViewPr".equals(localName)) {
			viewProperties = new CommonViewPropertiesParser();
			return viewProperties;
		}
		if ("sldLst".equals(localName)) {
			// The returned OutlineViewSlideList appends each sld child it receives, so those
			// entries are reachable through this field.
			slideList = new OutlineViewSlideList();
			return slideList;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_OutlineViewProperties' sholdn't have child element '"
						+ localName + "'!");
	}
}
