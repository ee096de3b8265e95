/*
 * Describes one embedded font: the font child becomes a TextFont, and the regular, bold, italic
 * and boldItalic children each become an EmbeddedFontDataId in their own field. The parser fills
 * each returned node, and variants that never appear stay null.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextFont;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmbeddedFontListEntry extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		// Each name maps to one field, so a repeated child replaces the earlier node rather than
		// adding to it.
		if ("font".equals(localName)) {
			font = new TextFont();
			return font;
		} else if ("regular".equals(localName)) {
			regularFont = new EmbeddedFontDataId();
			return regularFont;
		} else if ("bold".equals(localName)) {
			boldFont = new EmbeddedFontDataId();
			return boldFont;
		} else if ("italic".equals(localName)) {
			italicFont = new EmbeddedFontDataId();
			return italicFont;
		} else if ("boldItalic".equals(localName)) {
			boldItalicFont = new EmbeddedFontDataId();
			return boldItalicFont;
		} else {
			throw new RuntimeException(
					"Element 'CT_EmbeddedFontListEntry' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	public TextFont font;

	public EmbeddedFontDataId regularFont;

	public EmbeddedFontDataId boldFont;

	public EmbeddedFontDataId italicFont;

	public EmbeddedFontDataId boldItalicFont;

}
