/*
 * Plain holder for an offset, a length and a message; it has no behaviour.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

public class BoundsError {
	public int offset;
	public int length;
	public String message;
}
