/*
 * Holds one part-name-to-content-type mapping read from the attributes of an Override element,
 * which may not have children.
 */
package com.lanrobex.office.powerpoint.contenttypes;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OverrideContentType extends ElementNode {

	/**
	 * ContentType 
	 */
	public String contentType;

	/**
	 * PartName 
	 */
	public String partName;

	public OverrideContentType() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// ContentType and PartName are both required: a missing one makes the String constructor
		// throw NullPointerException, and ContentType is read first.
		String value = attributes.getValue("ContentType");
		contentType = new String(value);

		value = attributes.getValue("PartName");
		partName = new String(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Override' sholdn't have child element '"
						+ localName + "'!");

	}

}
