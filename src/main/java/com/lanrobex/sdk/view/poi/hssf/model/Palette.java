package com.lanrobex.sdk.view.poi.hssf.model;

import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;

import java.util.ArrayList;
import java.util.Map;

/**
 * The workbook colour palette. Indexes 8 to 63 start with the default palette and 64 is the
 * automatic colour, which has no entry; colours the palette does not hold get indexes past 64.
 */
public class Palette {

	public static final int FIRST_INDEX = 8;
	public static final int AUTOMATIC = 64;

	private final ArrayList<Integer> colors = new ArrayList<Integer>();

	public Palette() {
		for (int index = 0; index <= AUTOMATIC; index++) {
			colors.add(null);
		}
		Map<Integer, org.apache.poi.hssf.util.HSSFColor> defaults = org.apache.poi.hssf.util.HSSFColor.getIndexHash();
		for (Map.Entry<Integer, org.apache.poi.hssf.util.HSSFColor> entry : defaults.entrySet()) {
			int index = entry.getKey();
			if (index >= 0 && index < AUTOMATIC) {
				short[] rgb = entry.getValue().getTriplet();
				colors.set(index, (rgb[0] << 16) | (rgb[1] << 8) | rgb[2]);
			}
		}
	}

	/**
	 * Returns the colour at an index, or null for an index without a colour.
	 */
	public HSSFColor getColor(short index) {
		if (index < 0 || index >= colors.size() || colors.get(index) == null) {
			return null;
		}
		int rgb = colors.get(index);
		return new HSSFColor(index, rgb >> 16, rgb >> 8, rgb);
	}

	/**
	 * Sets the colour at an index below the automatic one.
	 */
	public void setColorAtIndex(short index, byte r, byte g, byte b) {
		if (index < 0 || index >= AUTOMATIC) {
			return;
		}
		colors.set(index, ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF));
	}

	/**
	 * Returns the entry with exactly this colour, adding it past the automatic index when the
	 * palette does not hold it yet.
	 */
	public HSSFColor findOrAddColor(int r, int g, int b) {
		int rgb = ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
		for (int index = FIRST_INDEX; index < colors.size(); index++) {
			Integer c = colors.get(index);
			if (c != null && c == rgb) {
				return getColor((short) index);
			}
		}
		colors.add(rgb);
		return getColor((short) (colors.size() - 1));
	}
}
