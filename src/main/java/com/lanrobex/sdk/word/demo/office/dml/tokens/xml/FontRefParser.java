package com.lanrobex.sdk.word.demo.office.dml.tokens.xml;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;

import org.xml.sax.Attributes;

/**
 * Parse a reference to a theme font (idx major or minor), given to the listener as the title, and
 * the colour inside it.
 */
public class FontRefParser extends ColorElement {

	public interface Listener extends StyleHolder {
		void setEntry(String key, Color rgb);

		Color getEntry(String key);

		void setTitle(String title);
	}

	public FontRefParser(final Listener listener) {
		super(new ColorElement.ColorSchemeHandler() {
			@Override
			public void setColor(String name, Color color) {
				listener.setEntry(name, color);
			}

			@Override
			public Color getColor(String name) {
				return listener.getEntry(name);
			}

			@Override
			public ThemeData getStyle() {
				return listener.getStyle();
			}
		});
		this.listener = listener;
	}

	private Listener listener;

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
			throws ParseException2 {
		String idx = getAttribute(attributes, "idx", xmlHandler);
		if (idx != null)
			listener.setTitle(idx);
		super.enterElement(name, attributes, xmlHandler);
	}
}
