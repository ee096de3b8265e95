package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.SAXException;

/**
 * An element holding text: its character data is collected and given to handleText at its end.
 */
public abstract class TextElement extends Element2 {

	private StringBuilder text = new StringBuilder();

	public TextElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public TextElement(String tagName) {
		super(tagName);
	}

	@Override
	public void enterElement(String qName, org.xml.sax.Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		this.text.setLength(0);
	}

	@Override
	public void handleCharacters(XmlContentHandler handler, char[] ch, int start, int length)
			throws SAXException {
		this.text.append(ch, start, length);
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		handleText(this.text.toString(), handler);
	}

	protected abstract void handleText(String text, XmlContentHandler handler)
			throws ParseException2;
}
