package com.lanrobex.raster;

class PatInvertOp implements RasterOp {
	@Override
	public int apply(int d, int s, int p) {
		return (~p);
	}
}
