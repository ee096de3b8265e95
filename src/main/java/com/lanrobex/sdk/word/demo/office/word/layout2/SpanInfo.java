/*
 * Mutable holder pairing a total with an array of lengths.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

public final class SpanInfo {
	public int total;
	public int[] lengths;
}
