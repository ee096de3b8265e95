package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * The built-in Default Paragraph Font style with the minimum settings.
 */
public class DefaultParagraphFontStyle extends ParagraphStyle {
	/**
	 * The name other code looks this style up by, so it must match the built-in name exactly.
	 */
	public static final String DEFAULT_FONT_NAME = "Default Paragraph Font";

	private static final long serialVersionUID10 = 1L;

	/**
	 * Starts with only the name, hidden flags and UI priority; no properties are set here.
	 */
	public DefaultParagraphFontStyle() {
		setHidden(true);
		setName(DEFAULT_FONT_NAME);
		setSemiHidden(true);
		setUiPriority(1);
	}
}
