/*
 * Parses the leading A1-style address of a string into a 1-based column, a row and the index where
 * parsing stopped.
 */
package com.lanrobex.sdk.view.excel.parts;

public class CellAddressParser {
	public String text;
	public int column;
	public int row;
	public int endIndex;
	public boolean valid;

	public CellAddressParser(String str) {
		text = str;
		column = row = endIndex = 0;
		valid = false;
		parse();
	}

	// Reads an A1-style address (optionally with '$'), stopping at ':' or the end.
	protected void parse() {
		valid = false;

		int pos = 0;
		int length = text.length();

		boolean typedRowDigits = false;
		int col = 0;
		int row = 0;
		int ch;
		boolean hadError = false;
		while (!hadError && pos < length) {
			ch = text.charAt(pos);

			if (!typedRowDigits) {
				if (ch >= 'A' && ch <= 'Z') {
					col *= 26;
					col += ch - 'A' + 1;
					pos++;
				} else if (ch >= '0' && ch <= '9') {
					typedRowDigits = true;
				} else if ('$' == ch) {
					// A '$' at index 0 is skipped as the column's marker; a '$' anywhere later
					// ends the letters and starts the row.
					if (0 != pos)
						typedRowDigits = true;

					pos++;
				} else {
					hadError = true;
				}
			} else {
				if (ch >= '0' && ch <= '9') {
					row *= 10;
					row += ch - '0';
					pos++;
				} else if (':' != ch)
					hadError = true;
				else
					break;
			}
		}

		// On any other character, lowercase letters included, valid stays false and the fields
		// keep their previous values. Example: "$B$12:C3" gives column 2, row 12 and endIndex 5;
		// "AB7" gives column 1*26+2 = 28.
		if (!hadError) {
			column = col;
			this.row = row;
			endIndex = pos;
			valid = true;
		}

	}
}
