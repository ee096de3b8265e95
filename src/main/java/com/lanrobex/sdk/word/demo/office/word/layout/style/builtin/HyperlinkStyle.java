/*
 * Defines a style named "Hyperlink" on the given base style id, with a two-entry property set from
 * buildRunProperties.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * The built-in Hyperlink style.
 */
public class HyperlinkStyle extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public HyperlinkStyle(int baseStyleId) {
		setName("Hyperlink");
		setBaseStyleId(baseStyleId);

        setProperties(buildRunProperties());
    }

	public static DefaultParagraphProperties buildRunProperties() {
        DefaultParagraphProperties charProps = new DefaultParagraphProperties();

        // Key 108 is the key applyRunProperties reads as the font color. Key 106 is the key
        // getCharStyleIndex reads, so that method returns 1 for this set.
        charProps.setProperty(108, new ColorValue(0xFF0000FF));
		charProps.setProperty(106, IntValue.fromValue(1));

        return charProps;
    }
}
