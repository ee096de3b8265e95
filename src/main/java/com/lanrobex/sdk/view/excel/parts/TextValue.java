/*
 * Wraps one string that is copied on set. matchesText uses compareTo, so both the held text and
 * the argument must be non-null.
 */
package com.lanrobex.sdk.view.excel.parts;

public class TextValue {
	public String text;

	{
		text = null;
	}

	public TextValue() {
	}

	public TextValue(String value) {
		if (value != null) {
			text = new String(value);
		}
	}

	public boolean matchesText(String value) {
		return text.compareTo(value) == 0;
	}

	public void setText(String value) {
		text = null;
		if (value != null) {
			text = new String(value);
		}
	}
}
