/*
 * Parse node for CT_FontsList that collects every font child into the fonts list in document
 * order; it reads no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FontsList extends ElementNode {

	public List<Font> fonts = new ArrayList<Font>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		// Each font element appends a fresh Font, so duplicates are kept; any other child name
		// throws.
		if ("font".equals(name)) {
			Font font = new Font();
			fonts.add(font);
			return font;
		} else
			throw new RuntimeException("Element 'CT_FontsList' sholdn't have child element '"
					+ name + "'!");
	}

}
