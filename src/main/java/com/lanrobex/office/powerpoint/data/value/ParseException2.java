package com.lanrobex.office.powerpoint.data.value;

/**
 * Thrown when a formula does not follow the grammar. The message names the token found and the
 * token kinds that could have come in its place.
 */
public class ParseException2 extends Exception {
	private static final long serialVersionUID = 1L;

	public Token currentToken;
	public int[][] expectedTokenSequences;
	public String[] tokenImage;

	public ParseException2() {
		super();
	}

	public ParseException2(String message) {
		super(message);
	}

	public ParseException2(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
		super(message(currentToken, expectedTokenSequences, tokenImage));
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
	}

	private static String message(Token currentToken, int[][] expected, String[] tokenImage) {
		StringBuilder expectedText = new StringBuilder();
		for (int[] sequence : expected) {
			for (int kind : sequence) {
				expectedText.append(tokenImage[kind]).append(' ');
			}
			expectedText.append("\n    ");
		}
		// The token that failed is the one after the last token consumed.
		Token found = currentToken.next;
		StringBuilder foundText = new StringBuilder();
		if (found != null) {
			foundText.append(found.kind == 0 ? tokenImage[0] : found.image);
		}
		int line = found != null ? found.beginLine : currentToken.beginLine;
		int column = found != null ? found.beginColumn : currentToken.beginColumn;
		return "Encountered \"" + foundText + "\" at line " + line + ", column " + column + ".\n"
				+ (expected.length == 1 ? "Was expecting:\n    " : "Was expecting one of:\n    ")
				+ expectedText;
	}
}
