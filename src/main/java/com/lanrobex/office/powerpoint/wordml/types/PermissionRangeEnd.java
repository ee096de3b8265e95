package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Location where a permission range ends within the WordprocessingML document.
 */
public class PermissionRangeEnd extends ElementNode {
	/**
	 * Permission Identifier
	 */
	public String identifier;

	/**
	 * Value indicating whether this element was displaced from another
	 * location by custom XML markup.
	 */
	public String displacedByCustomXml;

	/**
	 * "id" is required, and "displacedByCustomXml" is optional.
	 */
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// A missing id gives null, and new String(null) then throws a NullPointerException.
		this.identifier = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (temp != null) {
			// Stored as raw text; the value is not checked.
			this.displacedByCustomXml = new String(temp);
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		// A permission end has no children, so any nested element throws.
		throw new RuntimeException("Element 'CT_Perm' sholdn't have child element '" + name + "'!");
	}
}
