/*
 * Defines the hidden style named by NORMAL_NAME. It sets no base style id, and its only entry is
 * key 1207 = true, the same flag Heading1Style, NormalTableStyle and PlainTextStyle set.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

/**
 * The built-in Normal style.
 */
public class NormalStyle extends CharacterStyle {

	public static final String NORMAL_NAME = "Normal";

	private static final long serialVersionUID14 = 1L;

	public NormalStyle() {
		setHidden(true);
		setName(NORMAL_NAME);
		setProperty(1207,
				BooleanValue.TRUE_VALUE);
	}
}
