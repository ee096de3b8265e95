/*
 * Append-only character store: text can be added, whole or from an offset, and read back by index,
 * copied range or substring.
 */
package com.lanrobex.office.powerpoint.io2;

import java.io.Serializable;

public interface TextBuffer extends Lengthed, Serializable {
	void appendFrom(CharSequence paramCharSequence, int paramInt);

	void append(CharSequence paramCharSequence);

	char charAt(int paramInt);

	void copyChars(int srcBegin, int srcEnd, char[] dst, int dstBegin);

	String substring(int offset, int length);
}
