/*
 * Defines a semi-hidden style named "Plain Text" on the given base style id. Its first property
 * set comes from PlainTextCharStyle.buildFontProperties, and its second set has three integer
 * entries. The DocumentModel is needed only because that builder looks up the font index in it.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

/**
 * The built-in Plain Text style.
 */
public class PlainTextStyle extends CharacterStyle {

	private static final long serialVersionUID17 = 1L;

	public PlainTextStyle(int baseStyleId, DocumentModel model) {
		setName("Plain Text");
		setSemiHidden(true);
		setUiPriority(99);
		setBaseStyleId(baseStyleId);
		setProperty(1207, BooleanValue.TRUE_VALUE);

		setProperties(PlainTextCharStyle.buildFontProperties(model));

		// Key 206 gets 240, while keys 205 and 204 are set to 0. Heading1Style also sets 204 to 0
		// in its second set.
		DefaultProperties defProps = new DefaultProperties();
		defProps.setProperty(206, IntValue.fromValue(240));
		defProps.setProperty(205, IntValue.fromValue(0));
		defProps.setProperty(204, IntValue.fromValue(0));
		setProperties2(defProps);
	}
}
