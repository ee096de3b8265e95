/*
 * Holds constants for tab, newline, hyphen and dash characters and for the private-use code points
 * U+E000 to U+E00A, as Strings and chars. Two predicates test whether a char falls in the
 * private-use range of the Basic Multilingual Plane; PrivateUseCharFilter uses isPrivateUse to
 * strip such characters from typed text.
 */
package com.lanrobex.sdk.view.excel;

public class ExcelChars {

	public final static String TAB = "\t";
	public final static char TAB_CHAR = '\t';
	public final static String NEWLINE = "\n";
	public final static char NEWLINE_CHAR = '\n';
	public final static String NON_BREAKING_HYPHEN = "\u2011";
	public final static char NON_BREAKING_HYPHEN_CHAR = '\u2011';
	public final static char EM_DASH = '\u2014';
	public final static char EN_DASH = '\u2013';
	public final static String SOFT_HYPHEN = "\u00AD";
	public final static String PUA_E000 = "\uE000";
	public final static char PUA_E000_CHAR = '\uE000';
	public final static String PUA_E001 = "\uE001";
	public final static char PUA_E001_CHAR = '\uE001';
	public final static String PUA_E002 = "\uE002";
	public final static char PUA_E002_CHAR = '\uE002';
	public final static String PUA_E003 = "\uE003";
	public final static char PUA_E003_CHAR = '\uE003';
	public final static String PUA_E004 = "\uE004";
	public final static char PUA_E004_CHAR = '\uE004';
	public final static String PUA_E005 = "\uE005";
	public final static char PUA_E005_CHAR = '\uE005';
	public final static String PUA_E006 = "\uE006";
	public final static char PUA_E006_CHAR = '\uE006';
	public final static String PUA_E007 = "\uE007";
	public final static char PUA_E007_CHAR = '\uE007';
	public final static String PUA_E008 = "\uE008";
	public final static char PUA_E008_CHAR = '\uE008';
	public final static String PUA_E009 = "\uE009";
	public final static char PUA_E009_CHAR = '\uE009';
	public final static String PUA_E00A = "\uE00A";
	public final static char PUA_E00A_CHAR = '\uE00A';
	public static final char SOFT_HYPHEN_CHAR = '\u00AD';
	/**
	 * Unlike the other constants, this one is typed as a CharSequence.
	 */
	public static final CharSequence ASTERISK = "*";

	public static final boolean isPrivateUse(char c) {
		// Covers the whole BMP private-use block, bounds included; characters from the
		// supplementary private-use planes arrive as surrogate pairs and are not matched.
		return c >= '\uE000' && c <= '\uF8FF';
	}

	public static final boolean isPrivateUseFromE003(char c) {
		// Same upper bound, but U+E000 to U+E002 return false.
		return c >= '\uE003' && c <= '\uF8FF';
	}

}
