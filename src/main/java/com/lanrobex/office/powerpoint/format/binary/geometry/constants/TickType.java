/*
 * Int constants 0, 1, 3 and 4, each named after its value; 2 has no constant.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface TickType {
	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;

	static final int VALUE_3 = 3;
	static final int VALUE_4 = 4;
}
