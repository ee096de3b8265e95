package com.lanrobex.office.powerpoint.data.value;

/**
 * Display names of the formula token kinds, by kind, for error messages.
 */
public interface ParserConstants {
	String[] tokenNames = { "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"#x20\"",
			"\"#x9\"", "\"#xD\"", "\"#xA\"", "\",\"", "\".\"", "\"-\"", "\"+\"", "<BOOLEAN>",
			"<CHARACTER>", "<EXPONENT>", "<PREFIX>", "<HEX_DIGIT>", "<DIGIT>", "<HEX_NUMBER>",
			"<NUMBER>", };
}
