/*
 * Builds the list of embedded fonts: each embeddedFont child becomes an EmbeddedFontListEntry
 * appended to embeddedFonts and returned for the parser to fill. No attributes are read, and any
 * other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmbeddedFontList extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		if ("embeddedFont".equals(localName)) {
			EmbeddedFontListEntry ret = new EmbeddedFontListEntry();
			// Appending on creation keeps entries in document order.
			embeddedFonts.add(ret);
			return ret;
		} else {
			throw new RuntimeException(
					"Element 'CT_EmbeddedFontList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	public List<EmbeddedFontListEntry> embeddedFonts = new ArrayList<EmbeddedFontListEntry>();
}
