/*
 * Handles a sym element: when both the font and char attributes are present, the char value is
 * turned into an int by ColorParser.parseHexQuad and passed with the font name to setRunProperty
 * on the weakly held sink.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.units.ColorParser;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SymbolParser extends Element2 {
	public SymbolParser(ContentSink target) {
		super("sym");
		if (target != null) {
			this.target = new WeakReference<ContentSink>(target);
		}
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);

		String attValueFont = this.getAttribute(atts, "font", handler);
		String attValueChar = this.getAttribute(atts, "char", handler);

		// If either attribute is missing, nothing is sent to the sink.
		if (attValueFont != null && attValueChar != null) {
			int content = ColorParser.parseHexQuad(attValueChar);
			target.get().setRunProperty(attValueFont, content);
		}

	}

	protected WeakReference<ContentSink> target;
}
