/*
 * Holds two character sets for line breaking: characters that may not start a line and characters
 * that may not end one. The arrays are stored and returned as given, so callers share the same
 * instances.
 */
package com.lanrobex.office.powerpoint.text;

import java.util.Arrays;

public class Kinsoku {

	private char[] invalidStartChars;
	private char[] invalidEndChars;

	public Kinsoku(char[] invalidStartChars, char[] invalidEndChars) {
		this.invalidStartChars = invalidStartChars;
		this.invalidEndChars = invalidEndChars;
	}

	public char[] getInvalidStartChars() {
		return invalidStartChars;
	}

	public void setInvalidStartChars(char[] invalidStartChars) {
		this.invalidStartChars = invalidStartChars;
	}

	public char[] getInvalidEndChars() {
		return invalidEndChars;
	}

	public void setInvalidEndChars(char[] invalidEndChars) {
		this.invalidEndChars = invalidEndChars;
	}

	@Override
	public String toString() {
		// Lists each array's characters, for example Kinsoku [invalidStartChars=[a, b],
		// invalidEndChars=[]].
		return "Kinsoku [invalidStartChars="
				+ Arrays.toString(invalidStartChars) + ", invalidEndChars="
				+ Arrays.toString(invalidEndChars) + "]";
	}

}
