package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.AttributeElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * GridColElement handles a grid column element.
 */
public class GridColElement extends AttributeElement {
	public GridColElement () {
		super("gridCol");
	}

	@Override
	public void enterElement (String uri, Attributes attributes, XmlContentHandler handler) throws ParseException {
		super.enterElement(uri, attributes, handler);
	}
}
