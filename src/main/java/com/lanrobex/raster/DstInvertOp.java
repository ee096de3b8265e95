package com.lanrobex.raster;

class DstInvertOp implements RasterOp {
	@Override
	public int apply(int d, int s, int p) {
		return ~d;
	}
}
