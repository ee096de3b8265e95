/*
 * Builds a text body from its body properties, an optional list style and its paragraphs.
 * Paragraphs are appended in the order createChild receives them, while bodyPr and lstStyle each
 * keep only the latest instance.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextBody extends ElementNode {
	public TextBodyProperties bodyProperties;

	public TextListStyle listStyle;

	public List<TextParagraph> paragraphs;

	public TextBody() {
		// Created up front so that a body with no p children gives an empty list rather than null.
		paragraphs = new ArrayList<TextParagraph>();
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("bodyPr".equals(name)) {
			bodyProperties = new TextBodyProperties();
			child = bodyProperties;
		} else if ("lstStyle".equals(name)) {
			listStyle = new TextListStyle();
			child = listStyle;
		} else if ("p".equals(name)) {
			TextParagraph paragraph = new TextParagraph();
			paragraphs.add(paragraph);
			child = paragraph;
		} else {
			throw new RuntimeException("Element 'CT_TextBody' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}
}
