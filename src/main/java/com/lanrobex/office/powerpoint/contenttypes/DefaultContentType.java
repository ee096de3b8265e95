/*
 * Holds one extension-to-content-type mapping read from the attributes of a Default element, which
 * may not have children.
 */
package com.lanrobex.office.powerpoint.contenttypes;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DefaultContentType extends ElementNode {

	/**
	 * ContentType
	 */
	public String contentType;

	/**
	 * Extension
	 */
	public String extension;

	public DefaultContentType() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Both attributes are required: if either is absent, getValue returns null and new
		// String(null) throws NullPointerException.
		String value = attributes.getValue("Extension");
		extension = new String(value);

		value = attributes.getValue("ContentType");
		contentType = new String(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Default' sholdn't have child element '"
						+ localName + "'!");
	}

}
