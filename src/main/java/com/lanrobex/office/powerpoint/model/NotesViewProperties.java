/*
 * Reads the notes view element, which has no attributes; its children are limited to common
 * slide-view properties and an extension list, each created and stored on demand.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesViewProperties extends ElementNode {

	public CommonSlideViewPropertiesParser slideViewProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("cSldViewPr".equals(localName)) {
			slideViewProperties = new CommonSlideViewPropertiesParser();
			return slideViewProperties;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		// Any other child name, including the cViewPr that NotesTextViewProperties accepts, throws
		// RuntimeException.
		throw new RuntimeException(
				"Element 'CT_NotesViewProperties' sholdn't have child element '"
						+ localName + "'!");
	}

}
