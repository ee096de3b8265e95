/*
 * Defines a default style named "Plain Text Char" on the given base style id, with properties from
 * buildFontProperties. PlainTextStyle calls the same builder, so both resolve the font against the
 * DocumentModel they are given.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * The built-in Plain Text character style.
 */
public class PlainTextCharStyle extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public PlainTextCharStyle(int baseStyleId, DocumentModel model) {
		setName("Plain Text Char");
		setBaseStyleId(baseStyleId);
		setDefault(true);
		setUiPriority(99);

		setProperties(buildFontProperties(model));
	}

	/**
	 * Key 100 stores whatever index model.indexOfFont returns for "Courier New";
	 * applyRunProperties hands that same key to host.getFontName. The set therefore depends on the
	 * model's font list. Key 107 gets 21, the key applyRunProperties reads as font size.
	 */
	public static DefaultParagraphProperties buildFontProperties(DocumentModel model) {
		DefaultParagraphProperties charProps = new DefaultParagraphProperties();

		charProps.setProperty(100, IntValue.fromValue(model.indexOfFont("Courier New")));
		charProps.setProperty(107, IntValue.fromValue(21));

		return charProps;
	}
}
