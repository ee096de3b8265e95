/*
 * Mutable holder for one boolean flag, read and written directly.
 */
package com.lanrobex.sdk.word.demo.office.units;

public class BreakState {
	public boolean enabled;
}
