/*
 * Integer codes for a three-way setting: off, on, or automatic.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class AutoState {
	public static final int OFF = 0;
	public static final int ON = 1;
	public static final int AUTO = 2;
}
