/*
 * Int constants 0 to 2 and 4 to 8, each named after its own value; 3 has no constant.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface RecordMarker {

	static final int VALUE_0 = 0;
	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_4 = 4;
	static final int VALUE_5 = 5;
	static final int VALUE_6 = 6;
	static final int VALUE_7 = 7;
	static final int VALUE_8 = 8;
}
