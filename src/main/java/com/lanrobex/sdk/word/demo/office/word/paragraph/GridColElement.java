/*
 * Matches the gridCol element and runs only the superclass entry processing. It reads no
 * attributes and forwards nothing.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * GridColElement handles a grid column element.
 */
public class GridColElement extends Element2 {
	public GridColElement () {
		super("gridCol");
	}

	@Override
	public void enterElement (String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		// Column widths are not extracted, so the override adds no behaviour.
		super.enterElement(uri, attributes, handler);
	}
}
