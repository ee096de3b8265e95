/*
 * Int constants for the single-bit values 8, 4, 2 and 1; two names share 8.
 */
package com.lanrobex.sdk.word.demo.office.units;

public interface Flags {
	public final int VALUE_8 = 0x08;
	public final int VALUE_8_ALT = 0x08;
	public final int VALUE_4 = 0x04;
	public final int VALUE_2 = 0x02;
	public final int VALUE_1 = 0x01;
}
