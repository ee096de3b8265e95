package com.lanrobex.sdk.view.poi.hssf.util;

/**
 * One palette entry: its index and its red, green and blue values (0-255).
 */
public class HSSFColor {

	private final short index;
	private final short[] triplet;

	public HSSFColor(short index, int r, int g, int b) {
		this.index = index;
		this.triplet = new short[] { (short) (r & 0xFF), (short) (g & 0xFF), (short) (b & 0xFF) };
	}

	/**
	 * The palette index.
	 */
	public short getIndex() {
		return index;
	}

	public short[] getTriplet() {
		return triplet;
	}

	private static int toArgb(HSSFColor color, int automatic) {
		if (color == null) {
			return automatic;
		}
		short[] rgb = color.getTriplet();
		return 0xFF000000 | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
	}

	/**
	 * Colour of lines and patterns; no colour (the automatic index) is black.
	 */
	public static int toForegroundArgb(HSSFColor color) {
		return toArgb(color, 0xFF000000);
	}

	/**
	 * Colour of a cell fill; no colour (the automatic index) is white.
	 */
	public static int toBackgroundArgb(HSSFColor color) {
		return toArgb(color, 0xFFFFFFFF);
	}

	/**
	 * Colour of text; no colour (the automatic index) is black.
	 */
	public static int toTextArgb(HSSFColor color) {
		return toArgb(color, 0xFF000000);
	}
}
