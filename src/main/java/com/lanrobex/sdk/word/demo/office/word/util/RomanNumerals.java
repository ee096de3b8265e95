package com.lanrobex.sdk.word.demo.office.word.util;

/**
 * Writes list numbers as lower-case roman numerals.
 */
public class RomanNumerals {

	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };

	private static final String[] SYMBOLS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix",
			"v", "iv", "i" };

	/**
	 * The numeral for num, for example 14 gives "xiv"; zero and negative numbers give "".
	 */
	public static String toRoman(int num) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (num >= VALUES[i]) {
				result.append(SYMBOLS[i]);
				num -= VALUES[i];
			}
		}
		return result.toString();
	}
}
