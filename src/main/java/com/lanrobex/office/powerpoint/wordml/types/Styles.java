/*
 * Collects the document-wide style data. createChild builds a node per child element name, storing
 * docDefaults and latentStyles in single fields and appending every style element to a list in
 * document order. It throws on any other name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Styles extends ElementNode {

	// Children definition
	/**
	 * Default Styles for Document - docDefaults
	 */
	public DocDefaults docDefaults;
	/**
	 * Latent Style Exceptional Definitions - latentStyles
	 */
	public LatentStyles latentStyles;
	/**
	 * Style Definition - style
	 */
	public List<Style> style = new ArrayList<>();
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode node;

		// Elements
		if ("docDefaults".equals(localName)) {
			// A second docDefaults or latentStyles element replaces the earlier object in its
			// field.
			node = docDefaults = new DocDefaults();
		} else if ("latentStyles".equals(localName)) {
			node = latentStyles = new LatentStyles();
		} else if ("style".equals(localName)) {
			node = new Style();
			style.add((Style) node);
		} else {
			throw new RuntimeException(
					"Element 'CT_Styles' sholdn't have child element '"
							+ localName + "'!");
		}

		return node;
	}
}
