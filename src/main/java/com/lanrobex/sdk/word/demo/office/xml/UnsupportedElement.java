package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Element mode for elements whose children are not supported; any child
 * element is rejected.
 * 
 */
public class UnsupportedElement extends Element2 {

	public UnsupportedElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public UnsupportedElement(String tagName) {
		super(tagName);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String localName,
			Attributes attrs) throws SAXException {
		// Every child element is rejected here, so any child under this element ends the parse
		// with ParseException2.
		throw new ParseException2();
	}

}
