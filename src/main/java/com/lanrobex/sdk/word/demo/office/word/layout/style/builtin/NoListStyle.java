/*
 * Defines a hidden, semi-hidden list style named by NO_LIST_NAME with UI priority 99, setting no
 * properties of its own.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.style.ListStyle;

/**
 * The built-in No List style.
 */
public class NoListStyle extends ListStyle {
	public static final String NO_LIST_NAME = "No List";
	private static final long serialVersionUID13 = 1L;

	public NoListStyle() {
		setName(NO_LIST_NAME);
		setSemiHidden(true);
		setUiPriority(99);
		setHidden(true);
	}
}
