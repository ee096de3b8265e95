/*
 * Two int constants, 1 and 2; there is no constant for 0.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ArrowType {
	static final int VALUE_1 = 1;

	static final int VALUE_2 = 2;
}
