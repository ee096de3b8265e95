/*
 * Int constants 0 to 3, 6 to 10, and 255, each named after its value. The values 4, 5 and 11
 * through 254 have no constant.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface PieBlock {

	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;

	static final int VALUE_2 = 2;
	static final int VALUE_3 = 3;
	static final int VALUE_6 = 6;
	static final int VALUE_7 = 7;
	static final int VALUE_8 = 8;

	static final int VALUE_9 = 9;

	static final int VALUE_10 = 10;

	static final int VALUE_255 = 255;
}
