/*
 * Int constants 0 through 10 plus 254, each named after its own value. 254 is declared first, but
 * declaration order does not change any value.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface StackedAreaSeriesElement {

	static final int VALUE_254 = 254;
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
