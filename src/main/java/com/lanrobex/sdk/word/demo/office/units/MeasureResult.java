/*
 * Mutable holder for one float value, read and written directly.
 */
package com.lanrobex.sdk.word.demo.office.units;

public class MeasureResult {
	public float value;
}
