/*
 * Holds a primary text buffer and, when asked at construction, a secondary one; the secondary
 * stays null otherwise, so callers of getSecondary must handle null.
 */
package com.lanrobex.office.powerpoint.io2;

import java.io.Serializable;

public class TextContainer implements Serializable {
	private static final long serialVersionUID = -96318649063592178L;

	protected TextBuffer primary;
	protected TextBuffer secondary;

	public TextContainer(String text, boolean useSecondaryTextBuffer) {
		primary = new StringTextBuffer();

		if (useSecondaryTextBuffer) {
			secondary = new StringTextBuffer();
		}
    }

	public void reset() {
	}

	public TextBuffer getSecondary() {
		return secondary;
	}

	public TextBuffer getPrimary() {
		return primary;
	}
}
