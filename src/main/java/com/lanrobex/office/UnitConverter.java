/*
 * Static conversions between document units and pixels, scaled by a density factor, plus clamping
 * of alpha to 0–255.
 */
package com.lanrobex.office;

import android.util.Log;

public final class UnitConverter {

	// In English Metric Units
	public static final float emuToPixels(int emu, float density) {
		// 914400 EMU map to density pixels, so 457200 EMU at density 2 gives 1.0.
		return emu * density / 914400.0F;
	}

	public static final float emuToPixels(long emu, float density) {
		return emu * density / 914400.0F;
	}

	public static final int pixelsToEmu(float px, float density) {
		return (int) (914400.0F * px / (density));
	}

	public static final float twipsToPixels(int twips, float density) {
		return twips * density / 7200.0F;
	}

	/**
	 * Out-of-range alpha is logged and clamped first; the product is then truncated, so 0.5 gives
	 * 127 and 1.0 gives 255.
	 */
	public static final int alphaToInt(float alpha) {
		if (alpha < 0f) {
			Log.w("DocViewer", "Alpha value : " + alpha);
			alpha = 0f;
		} else if (alpha > 1f) {
			Log.w("DocViewer", "Alpha value : " + alpha);
			alpha = 1f;
		}
		return (int) (alpha * 255);
	}
}
