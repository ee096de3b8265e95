package com.lanrobex.office.powerpoint.data.value;

/**
 * One token of a formula: its kind, its text and where it stands in the input. Tokens are linked
 * through next as the parser reads ahead.
 */
public class Token {
	public int kind;
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;
	public String image;
	public Token next;

	public Token() {
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	public static Token newToken(int kind, String image) {
		return new Token(kind, image);
	}

	@Override
	public String toString() {
		return image;
	}
}
