package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Characters appended at the end and read back by position.
 */
public interface TextBuffer {
	void append(CharSequence s);

	char charAt(int i);

	void getChars(int start, int end, char[] cbuf, int off);

	String substring(int start, int len);

	int length();
}
