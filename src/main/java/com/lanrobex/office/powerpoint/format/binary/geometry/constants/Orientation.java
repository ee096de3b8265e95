/*
 * Seven int constants, 0 through 6, each named after its own value with no gaps.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface Orientation {
	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_3 = 3;
	static final int VALUE_4 = 4;
	static final int VALUE_5 = 5;
	static final int VALUE_6 = 6;
}
