/*
 * Eighteen int constants between 0 and 23, each named after its own value. The values 1, 8, 13,
 * 16, 17 and 20 have no constant. Only VALUE_0 carries an explicit public, which makes no
 * difference in an interface.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface Trackable {

	public static final int VALUE_0 = 0;

	static final int VALUE_2 = 2;

	static final int VALUE_3 = 3;

	static final int VALUE_4 = 4;

	static final int VALUE_5 = 5;

	static final int VALUE_6 = 6;

	static final int VALUE_7 = 7;

	static final int VALUE_9 = 9;

	static final int VALUE_10 = 10;

	static final int VALUE_11 = 11;

	static final int VALUE_12 = 12;

	static final int VALUE_14 = 14;

	static final int VALUE_15 = 15;

	static final int VALUE_18 = 18;

	static final int VALUE_19 = 19;

	static final int VALUE_21 = 21;

	static final int VALUE_22 = 22;

	static final int VALUE_23 = 23;
}
