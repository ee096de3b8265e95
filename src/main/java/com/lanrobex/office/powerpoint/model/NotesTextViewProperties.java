/*
 * Reads the notes-text view element, which carries no attributes and accepts a common
 * view-properties child and an extension list, each stored in its own field.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesTextViewProperties extends ElementNode {

	public CommonViewPropertiesParser viewProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("cViewPr".equals(localName)) {
			// The node is stored before it is returned, so anything later filled into the returned
			// node is visible through viewProperties.
			viewProperties = new CommonViewPropertiesParser();
			return viewProperties;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_NotesTextViewProperties' sholdn't have child element '"
						+ localName + "'!");
	}

}
