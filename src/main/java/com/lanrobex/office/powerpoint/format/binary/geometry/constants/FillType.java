/*
 * Two int constants, 0 and 1, declared with 1 first; order does not affect their values.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface FillType {
	static final int VALUE_1 = 1;
	static final int VALUE_0 = 0;
}
