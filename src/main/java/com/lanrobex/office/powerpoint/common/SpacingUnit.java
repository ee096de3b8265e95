/*
 * Lists the five ways a spacing amount can be given.
 */
package com.lanrobex.office.powerpoint.common;

public enum SpacingUnit {
	Auto,
	Custom,
	Percentage,
	Position,
	Value
}
