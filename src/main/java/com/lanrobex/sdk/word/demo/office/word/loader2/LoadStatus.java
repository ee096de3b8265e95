/*
 * Integer load states: none, OK and pending.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

public class LoadStatus {
	public static final int STATUS_NONE = 0;
	public static final int STATUS_OK = 1;
	public static final int STATUS_PENDING = 2;
}
