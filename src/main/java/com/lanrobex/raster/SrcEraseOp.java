/*
 * Returns s with every bit set in d cleared.
 */
package com.lanrobex.raster;

class SrcEraseOp implements PixelOp {
	@Override
	public int apply(int d, int s, int p) {
		return (~d) & s;
	}
}
