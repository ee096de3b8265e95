/*
 * Returns the bitwise complement of p, ignoring d and s.
 */
package com.lanrobex.raster;

class PatInvertOp implements PixelOp {
	@Override
	public int apply(int d, int s, int p) {
		return (~p);
	}
}
