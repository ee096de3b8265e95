/*
 * Configures a style named "heading 1" whose two base style ids both take the caller's id. Its
 * first property set comes from Heading1CharStyle.buildRunProperties, and its second set holds key
 * 203 = 480 and key 204 = 0.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

/**
 * The built-in Heading 1 style.
 */
public class Heading1Style extends CharacterStyle {

	private static final long serialVersionUID12 = 1L;

	public Heading1Style(int defaultFontId) {
		setName("heading 1");
		setProperty(1207,
				BooleanValue.TRUE_VALUE);
		setUiPriority(9);

		setBaseStyleId(defaultFontId);
		setBaseStyleId2(defaultFontId);

		setProperties(Heading1CharStyle.buildRunProperties());

		DefaultProperties defProps = new DefaultProperties();
		defProps.setProperty(203, IntValue.fromValue(480));
		defProps.setProperty(204, IntValue.fromValue(0));

		setProperties2(defProps);
	}
}
