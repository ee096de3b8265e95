/*
 * Reads three optional language attributes, 'val', 'eastAsia' and 'bidi', into separate string
 * fields and allows no child elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LanguageSettings extends ElementNode {
	
	/**
	 * Filled from 'val'; kept apart from eastAsia and bidi, with no fallback from one field to
	 * another.
	 */
	public String value;
	public String eastAsia;
	public String bidi;
	
	/**
	 * Every attribute here is null-checked and therefore optional, so an element carrying only
	 * eastAsia="ja-JP" leaves value and bidi null instead of throwing.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'val' attribute
		String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (val != null)
			value = new String(val);

		// read 'eastAsia' attribute
		String eastAsiaValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");
		if (eastAsiaValue != null)
			eastAsia = new String(eastAsiaValue);

		// read 'bidi' attribute
		String bidiValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi");
		if (bidiValue != null)
			bidi = new String(bidiValue);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_Language' sholdn't have child element '" + localName + "'!");
	}
	
}
