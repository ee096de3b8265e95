/*
 * Fourteen int constants, each named after its own value: 0 to 2, 7 to 11 and 13 to 18. The values
 * 3 to 6 and 12 have no constant.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ShapeType {

	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_7 = 7;
	static final int VALUE_8 = 8;
	static final int VALUE_9 = 9;
	static final int VALUE_10 = 10;
	static final int VALUE_11 = 11;
	static final int VALUE_13 = 13;
	static final int VALUE_14 = 14;
	static final int VALUE_15 = 15;
	static final int VALUE_16 = 16;
	static final int VALUE_17 = 17;
	static final int VALUE_18 = 18;
}
