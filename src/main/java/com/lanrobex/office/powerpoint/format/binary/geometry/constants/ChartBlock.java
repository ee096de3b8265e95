/*
 * Three int constants, 0 through 2, each named after its own value.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ChartBlock {

	static final int VALUE_0 = 0;

	static final int VALUE_1 = 1;

	static final int VALUE_2 = 2;

}
