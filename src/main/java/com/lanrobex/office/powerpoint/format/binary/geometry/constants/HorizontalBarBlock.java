/*
 * Seven int constants, 0 through 6, declared out of order starting with 2. Only some carry an
 * explicit public, which makes no difference in an interface.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface HorizontalBarBlock {

	static final int VALUE_2 = 2;

	public static final int VALUE_4 = 4;

	public static final int VALUE_5 = 5;

	public static final int VALUE_0 = 0;

	public static final int VALUE_1 = 1;

	public static final int VALUE_3 = 3;

	public static final int VALUE_6 = 6;

}
