/*
 * Reads a positional tab's three attributes into string fields. The element accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PositionalTab extends ElementNode {
	
	public String alignment;

	public String relativeTo;

	public String leader;

	/**
	 * All three attributes are required: a missing one makes getValue return null and new
	 * String(null) throw NullPointerException, leaving later fields unset. Values are kept as text
	 * without being checked against any allowed set.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// alignment
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alignment");

			this.alignment = new String(attribute);

		}
		// relativeTo
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "relativeTo");

			this.relativeTo = new String(attribute);

		}
		// leader
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");

			this.leader = new String(attribute);

		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_PTab' sholdn't have child element '"
				+ name + "'!");
	}

}
