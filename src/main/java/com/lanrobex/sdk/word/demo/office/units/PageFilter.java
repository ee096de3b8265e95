/*
 * Mutable int holder whose toString gives the value in decimal.
 */
package com.lanrobex.sdk.word.demo.office.units;

public final class PageFilter {
	public int value;
	@Override
	public String toString() {
		return "" + value;
	}
}
