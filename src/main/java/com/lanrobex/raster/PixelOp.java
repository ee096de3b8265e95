/*
 * Declares a single-method contract that combines three int values into one int, which a lambda
 * can implement.
 */
package com.lanrobex.raster;

public interface PixelOp {
	int apply(int d, int s, int p);
}
