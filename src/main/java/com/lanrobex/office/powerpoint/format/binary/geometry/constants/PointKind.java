/*
 * Int constants 0 through 6 and 8, each named after its own value; 7 has no constant.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface PointKind {

	static final int VALUE_0 = 0;

	static final int VALUE_1 = 1;

	static final int VALUE_2 = 2;

	static final int VALUE_3 = 3;

	static final int VALUE_4 = 4;

	static final int VALUE_5 = 5;

	static final int VALUE_6 = 6;

	static final int VALUE_8 = 8;
}
