/*
 * Builds a default style named "Heading 1 Char" on the caller's base style id, with UI priority 9
 * and the property set from buildRunProperties. Heading1Style calls the same builder, so both
 * styles carry identical entries under these keys.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.NamedColor;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * The built-in Heading 1 character style.
 */
public class Heading1CharStyle extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public Heading1CharStyle(int inheritedStyleId) {
		setName("Heading 1 Char");
		setBaseStyleId(inheritedStyleId);
		setDefault(true);
		setUiPriority(9);

        setProperties(buildRunProperties());
    }

	/**
	 * Returns a new set on each call, so two styles built from it never share one instance. Keys
	 * 105, 108 and 107 are the keys applyRunProperties reads as bold, color and font size.
	 */
	public static DefaultParagraphProperties buildRunProperties() {
        DefaultParagraphProperties charProps = new DefaultParagraphProperties();
        charProps.setProperty(105, BooleanValue.TRUE_VALUE);
        charProps.setProperty(108, new NamedColor(0xFF365F91, "accent1", 0xBF, 0));
        charProps.setProperty(107, IntValue.fromValue(28));

        return charProps;
    }
}
