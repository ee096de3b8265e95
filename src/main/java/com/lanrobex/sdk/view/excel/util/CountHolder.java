package com.lanrobex.sdk.view.excel.util;

/**
 * A mutable int container for reporting the number of replaces that have
 * occurred.
 */

public final class CountHolder {
	/**
	 * Set by StringReplacer.replaceCounting to the number of replacements.
	 */
	public int count;

	@Override
	public String toString() {
		// The empty-string concatenation converts the int to its decimal text.
		return "" + count;
	}
}
