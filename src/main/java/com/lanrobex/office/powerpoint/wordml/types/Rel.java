package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element defines the rel attribute which identifies a relationship to another part of the package (which
 * is embedded directly within the said element as a string containing an r:id ).
 *
 */
public class Rel extends ElementNode {

	/**
	 * Relationship to Part Attribute
	 */
	public String relationshipId;

	/**
	 * This is a leaf element, so any child element at all throws.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Rel' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String tmp = null;

		// The id is read from the relationships namespace, not the wordprocessingml main namespace
		// used elsewhere. An unprefixed or wrongly namespaced id is not found.
		tmp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// The id is required. If it is missing, new String(null) throws NullPointerException.
		relationshipId = new String(tmp);
	}

}
