package com.lanrobex.office.powerpoint.data.value;

/**
 * Thrown by the token manager on input it cannot split into tokens, or on a bad lexical state.
 */
public class TokenMgrError extends Error {
	private static final long serialVersionUID = 1L;

	/**
	 * The reason: 0 a lexical error, 2 an invalid lexical state.
	 */
	int errorCode;

	public TokenMgrError(String message, int reason) {
		super(message);
		errorCode = reason;
	}

	public TokenMgrError(boolean eofSeen, int lexState, int errorLine, int errorColumn,
			String errorAfter, char curChar, int reason) {
		this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
				+ (eofSeen ? "<EOF> " : ("\"" + curChar + "\"") + " (" + (int) curChar + "), ")
				+ "after : \"" + errorAfter + "\"", reason);
	}
}
