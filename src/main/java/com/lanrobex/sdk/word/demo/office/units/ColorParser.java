/*
 * Converts up to 8, 2 or 4 leading hex digits into an int whose top byte is forced to 0xFF. Each
 * method reads characters left to right and shifts the running value four bits per digit. A
 * non-hex character counts as 0, and a shorter string just yields fewer digits.
 */
package com.lanrobex.sdk.word.demo.office.units;

public class ColorParser {
	/**
	 * Six digits such as FF0000 give 0xFFFF0000. With eight digits the OR overrides the first two,
	 * so 80FF0000 gives the same value.
	 */
	public static int parseArgb8(String rgb) {
		int value = 0;
		for (int i = 0; i < 8 && i < rgb.length(); i++) {
			int ch = rgb.charAt(i);
			if (ch >= '0' && ch <= '9') {
				ch = ch - '0';
			} else if (ch >= 'a' && ch <= 'f') {
				ch =10 + (ch - 'a');
			} else if (ch >= 'A' && ch <= 'F') {
				ch = 10 +(ch - 'A');
			} else {
				ch = 0;
			}
			value = (value << 4) | (ch & 255);
		}
		return 0XFF000000 | value;
	}
	/**
	 * Reads at most two digits, so 7F gives 0xFF00007F.
	 */
	public static int parseHexPair(String s) {
		int value = 0;
		for (int i = 0; i < 2 && i < s.length(); i++) {
			int hex = s.charAt(i);
			if (hex >= '0' && hex <= '9') {
				hex = hex - '0';
			} else if (hex >= 'a' && hex <= 'f') {
				hex = 10 + (hex - 'a');
			} else if (hex >= 'A' && hex <= 'F') {
				hex = 10 + (hex - 'A');
			} else {
				hex = 0;
			}
			value = (value << 4) | (hex & 0xFF);
		}
		return 0xFF000000 | value;
	}
	/**
	 * Reads at most four digits, so 1A2B gives 0xFF001A2B.
	 */
	public static int parseHexQuad(String s) {
		int value = 0;
		for (int i = 0; i < 4 && i < s.length(); i++) {
			int hex = s.charAt(i);
			if (hex >= '0' && hex <= '9') {
				hex = hex - '0';
			} else if (hex >= 'a' && hex <= 'f') {
				hex = 10 + (hex - 'a');
			} else if (hex >= 'A' && hex <= 'F') {
				hex = 10 + (hex - 'A');
			} else {
				hex = 0;
			}
			value = (value << 4) | (hex & 0xFF);
		}
		return 0xFF000000 | value;
	}
}
