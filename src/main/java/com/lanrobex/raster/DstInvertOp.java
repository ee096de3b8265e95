/*
 * Returns the bitwise complement of d, ignoring s and p.
 */
package com.lanrobex.raster;

class DstInvertOp implements PixelOp {
	@Override
	public int apply(int d, int s, int p) {
		return ~d;
	}
}
