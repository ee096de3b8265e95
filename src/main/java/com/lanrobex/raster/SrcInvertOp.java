/*
 * Returns the bitwise complement of s, ignoring d and p.
 */
package com.lanrobex.raster;

class SrcInvertOp implements PixelOp {
	@Override
	public int apply(int d, int s, int p) {
		return (~s);
	}
}
