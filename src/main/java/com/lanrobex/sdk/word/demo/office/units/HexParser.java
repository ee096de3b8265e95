package com.lanrobex.sdk.word.demo.office.units;

/**
 * Reads hexadecimal attribute values. Text that is not hexadecimal throws
 * NumberFormatException.
 */
public class HexParser {

	/**
	 * For example "BF" gives 191.
	 */
	public static int parseHex(String s) {
		return Integer.parseInt(s.trim(), 16);
	}

	/**
	 * Reads up to eight digits into the 32 bits of an int, so "E00002FF" gives 0xE00002FF.
	 */
	public static int parseHexLong(String s) {
		return (int) Long.parseLong(s.trim(), 16);
	}
}
