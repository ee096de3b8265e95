/*
 * Anything that can report its length in characters through length2.
 */
package com.lanrobex.office.powerpoint.io2;

public interface Lengthed {
	int length2();
}
