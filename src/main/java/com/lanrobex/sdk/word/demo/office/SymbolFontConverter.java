package com.lanrobex.sdk.word.demo.office;

import com.lanrobex.office.FontProvider;

/**
 * Turns text written in a symbol font, whose characters sit at U+F020 to U+F0FF, back to the
 * single-byte codes the bundled symbol fonts draw.
 */
public class SymbolFontConverter {

	public static String convert(String text, String fontName) {
		if (text == null || !isSymbolFont(fontName)) {
			return text;
		}
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '\uF020' && ch <= '\uF0FF') {
				ch = (char) (ch - 0xF000);
			}
			result.append(ch);
		}
		return result.toString();
	}

	private static boolean isSymbolFont(String fontName) {
		if (fontName != null) {
			for (FontProvider.BuiltInFont font : FontProvider.BuiltInFont.values()) {
				if (font.getName().equalsIgnoreCase(fontName)) {
					return true;
				}
			}
		}
		return false;
	}
}
