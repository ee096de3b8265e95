package com.lanrobex.sdk.word.demo.office.xml.dml.shape;

import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.paragraph.style.FontHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;

/**
 * Parse the theme's font scheme: the latin typefaces of majorFont and minorFont become the
 * theme's major and minor fonts.
 */
public class FontSchemeHandler extends ChoiceElement {

	public FontSchemeHandler(final ThemeData theme) {
		super("fontScheme");
		rules = new ChildRule[] {
			new ChildRule(-1000, "majorFont", new SchemeFont(new FontHandler.FontListener() {
				@Override
				public void setFont(String fontCommand, String typeface, String pitchFamily, String charset) {
					theme.setMajorFont(typeface);
				}
			})),
			new ChildRule(-1000, "minorFont", new SchemeFont(new FontHandler.FontListener() {
				@Override
				public void setFont(String fontCommand, String typeface, String pitchFamily, String charset) {
					theme.setMinorFont(typeface);
				}
			}))
		};
	}

	/** One of the two fonts; its other scripts (ea, cs, font) are skipped. */
	static class SchemeFont extends ChoiceElement {
		SchemeFont(FontHandler.FontListener listener) {
			super(null);
			rules = new ChildRule[] { new ChildRule(-1000, "latin", new FontHandler(listener)) };
		}
	}
}
