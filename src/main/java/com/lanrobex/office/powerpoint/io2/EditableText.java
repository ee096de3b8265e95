/*
 * Contract for text that reports its length and can be appended to, sliced, and edited through
 * commands for range replacement and insertion.
 */
package com.lanrobex.office.powerpoint.io2;

import com.lanrobex.office.powerpoint.command.Command;

import java.io.Serializable;

public interface EditableText extends Lengthed, Serializable {
	Command replaceRange(int paramInt1, int paramInt2, Command paramCommand);

	void append(CharSequence paramCharSequence);

	CharSequence subSequence2(int paramInt1, int paramInt2);

	Command insertAt(int offset, CharSequence charSequence, Command cmd);
}
