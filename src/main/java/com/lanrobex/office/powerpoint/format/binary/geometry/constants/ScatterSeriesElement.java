/*
 * Three int constants, 1 through 3, each named after its own value; 0 has none.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ScatterSeriesElement {

	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_3 = 3;
}
