/*
 * Parse node for CT_FontRel that reads a required relationship id plus optional fontKey and
 * subsetted attributes, all as strings, and rejects children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FontRel extends ElementNode {

	public String id;

	public String fontKey;

	public String subsetted;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id is looked up in the relationships namespace, not in the wordprocessingml
		// namespace used below, so the prefix on id must map to that URI. A missing id throws
		// NullPointerException at the copy.
		id = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(id);
		Object fontKeyTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontKey");
		if (fontKeyTemp != null) {
			fontKey = (String) fontKeyTemp;
			fontKey = new String(fontKey);
		}
		Object subsettedTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"subsetted");
		if (subsettedTemp != null) {
			subsetted = (String) subsettedTemp;
			subsetted = new String(subsetted);
		}
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FontRel' sholdn't have child element '" + name
				+ "'!");
	}

}
