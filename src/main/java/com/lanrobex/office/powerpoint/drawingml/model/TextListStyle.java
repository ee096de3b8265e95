/*
 * Holds paragraph properties for a default level and for levels one through nine, plus an
 * extension list. createChild maps each defPPr or lvlNpPr name to its own field, so each level is
 * reached by field rather than by index. Levels that never appear stay null, and the element reads
 * no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextListStyle extends ElementNode {
	/**
	 * Set from defPPr and kept apart from the level fields; nothing here copies it into them.
	 */
	public TextParagraphProperties defaultParagraphProperties;

	public TextParagraphProperties level1ParagraphProperties;

	public TextParagraphProperties level2ParagraphProperties;

	public TextParagraphProperties level3ParagraphProperties;

	public TextParagraphProperties level4ParagraphProperties;

	public TextParagraphProperties level5ParagraphProperties;

	public TextParagraphProperties level6ParagraphProperties;

	public TextParagraphProperties level7ParagraphProperties;

	public TextParagraphProperties level8ParagraphProperties;

	/**
	 * The last level; there is no field beyond nine.
	 */
	public TextParagraphProperties level9ParagraphProperties;

	public ExtensionList extList;

	public TextListStyle() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		// Names are matched exactly and case-sensitively, so "lvl1PPr" with a capital P falls
		// through to the exception.
		if ("defPPr".equals(name)) {
			defaultParagraphProperties = new TextParagraphProperties();
			child = defaultParagraphProperties;
		} else if ("lvl1pPr".equals(name)) {
			level1ParagraphProperties = new TextParagraphProperties();
			child = level1ParagraphProperties;
		} else if ("lvl2pPr".equals(name)) {
			level2ParagraphProperties = new TextParagraphProperties();
			child = level2ParagraphProperties;
		} else if ("lvl3pPr".equals(name)) {
			level3ParagraphProperties = new TextParagraphProperties();
			child = level3ParagraphProperties;
		} else if ("lvl4pPr".equals(name)) {
			level4ParagraphProperties = new TextParagraphProperties();
			child = level4ParagraphProperties;
		} else if ("lvl5pPr".equals(name)) {
			level5ParagraphProperties = new TextParagraphProperties();
			child = level5ParagraphProperties;
		} else if ("lvl6pPr".equals(name)) {
			level6ParagraphProperties = new TextParagraphProperties();
			child = level6ParagraphProperties;
		} else if ("lvl7pPr".equals(name)) {
			level7ParagraphProperties = new TextParagraphProperties();
			child = level7ParagraphProperties;
		} else if ("lvl8pPr".equals(name)) {
			level8ParagraphProperties = new TextParagraphProperties();
			child = level8ParagraphProperties;
		} else if ("lvl9pPr".equals(name)) {
			// A level number outside 1 to 9, such as lvl10pPr, is not matched and throws.
			level9ParagraphProperties = new TextParagraphProperties();
			child = level9ParagraphProperties;
		} else if ("extLst".equals(name)) {
			extList = new ExtensionList();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_TextListStyle' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
