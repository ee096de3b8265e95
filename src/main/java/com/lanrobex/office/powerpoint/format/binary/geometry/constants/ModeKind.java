/*
 * Int constants 0 through 10, each named after its value. VALUE_0_B and VALUE_0 are both 0, so one
 * switch cannot use both as case labels.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ModeKind {

	static final int VALUE_0_B = 0;
	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_3 = 3;
	static final int VALUE_4 = 4;
	static final int VALUE_5 = 5;

	static final int VALUE_6 = 6;

	static final int VALUE_7 = 7;

	static final int VALUE_8 = 8;

	static final int VALUE_9 = 9;

	static final int VALUE_10 = 10;
}
