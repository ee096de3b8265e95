package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Text that characters can be appended to and read back from.
 */
public interface TextSequence {
	void append(CharSequence str);

	int length();

	CharSequence subSequence(int start, int end);
}
