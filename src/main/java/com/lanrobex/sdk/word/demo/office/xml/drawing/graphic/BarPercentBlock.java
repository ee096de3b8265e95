package com.lanrobex.sdk.word.demo.office.xml.drawing.graphic;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The "graphic" element of a drawing: looks through its graphic data for the picture's blip and
 * reports the picture it names.
 */
public class BarPercentBlock extends Element2 {

	protected NameHandler blip;

	public BarPercentBlock(NameHandler.NameListener listener) {
		super(-1000, "graphic");
		this.blip = new NameHandler(listener);
	}

	/**
	 * Every descendant is read by this processor again, until the blip.
	 */
	@Override
	public void handleElement(XmlContentHandler handler, String qName, Attributes attrs) throws SAXException {
		if (localName(qName, handler).compareTo("blip") == 0) {
			startChild(this.blip, handler, qName, attrs);
		} else {
			startChild(this, handler, qName, attrs);
		}
	}
}
