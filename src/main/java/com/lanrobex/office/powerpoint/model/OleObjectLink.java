/*
 * Reads the link child of an OLE object: an updateAutomatic flag defaulting to false and an
 * optional extension list, while any other child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleObjectLink extends ElementNode {

	public boolean updateAutomatic = false;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_updateAutomatic = attrs.getValue("updateAutomatic");
		if (value_updateAutomatic != null) {
			// True only for "1" or a case-insensitive "true"; for example, "TRUE" gives true and
			// "yes" gives false.
			updateAutomatic = Boolean.parseBoolean(value_updateAutomatic)
					|| "1".equals(value_updateAutomatic);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_OleObjectLink' sholdn't have child element '"
						+ localName + "'!");
	}

}
