/*
 * Three non-overlapping single-bit values, so they can be combined with | and tested with &
 * independently.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

/**
 * Bit flag values.
 */
public interface FlagKind {
	static final int VALUE_1 = 1;
	static final int VALUE_2 = 2;
	static final int VALUE_4 = 4;
}
