/*
 * Lists the solid shapes that 3D chart bars can take.
 */
package com.lanrobex.office.powerpoint.common;

public enum ChartShape3D {
	Cone,

	ConeToMax,

	Box,

	Cylinder,

	Pyramid,

	PyramidToMaximum
}
