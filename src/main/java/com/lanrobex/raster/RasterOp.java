package com.lanrobex.raster;

public interface RasterOp {
	int apply(int d, int s, int p);
}
