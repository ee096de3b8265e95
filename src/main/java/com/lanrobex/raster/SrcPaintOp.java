/*
 * Returns the bitwise OR of d and s; p is ignored.
 */
package com.lanrobex.raster;

class SrcPaintOp implements PixelOp {
	@Override
	public int apply(int d, int s, int p) {
		return d | s;
	}

}
