/*
 * Marks whether an item is unmerged, starts a merged range, or lies inside one.
 */
package com.lanrobex.office.powerpoint.common;

public enum MergeState {
	NONE,

	FIRSTMERGED,

	SUBMERGED
}
