/*
 * Replaces each code point from U+1D400 to U+1D7FF with the one at the same offset from U+E000,
 * and copies every other character unchanged.
 */
package com.lanrobex.office.powerpoint.text2;

public class MathAlphanumericMapper implements TextConverter {
	private static final int PRIVATE_USE_START = 0xE000;
	private static final int MATH_START = 0x01D400;
	private static final int MATH_END = 0x01D7FF;

	@Override
	public String convert(String s) {
		final int length = s.length();
		StringBuilder sb = new StringBuilder(length);

		for (int i = 0; i < length; ++i) {
			char c = s.charAt(i);
			// All high surrogates for our char is 0xD835;
			if (Character.isHighSurrogate(c)) {
				int codePoint = s.codePointAt(i);
				if (codePoint >= MATH_START && codePoint <= MATH_END) {
					// Example: U+1D41A becomes U+E01A.
					codePoint = codePoint - MATH_START + PRIVATE_USE_START;
				}
				sb.append(Character.toChars(codePoint));
				// Skips the low surrogate that codePointAt already consumed.
				i += 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
