/*
 * Represents a text highlight color as a fixed set of seventeen shared instances, one for each
 * index from 0 to 16, each an IntValue2 holding its index. RGB_TABLE and INSTANCE_TABLE are
 * parallel arrays indexed by the same number, so the index constants, instances and color values
 * line up position by position, and index 0 means no highlight. Lookups run from index to instance
 * (fromIndex, valueOf), from index to color value (rgbOf, fillOf), and from a color value back to
 * an instance (fromRgb).
 */
package com.lanrobex.office.powerpoint.common;

import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor;

public class HighlightColor extends IntValue2 {

    public static final int NO_COLOR_INDEX = 0;
    public static final int BLACK_INDEX = 1;
    public static final int BLUE_INDEX = 2;
    public static final int CYAN_INDEX = 3;
    public static final int GREEN_INDEX = 4;
    public static final int MAGENTA_INDEX = 5;
    public static final int RED_INDEX = 6;
    public static final int YELLOW_INDEX = 7;
    public static final int WHITE_INDEX = 8;
    public static final int DARK_BLUE_INDEX = 9;
    public static final int DARK_CYAN_INDEX = 10;
    public static final int DARK_GREEN_INDEX = 11;
    public static final int DARK_MAGENTA_INDEX = 12;
    public static final int DARK_RED_INDEX = 13;
    public static final int DARK_YELLOW_INDEX = 14;
    public static final int DARK_GRAY_INDEX = 15;
    public static final int LIGHT_GRAY_INDEX = 16;

	private static final long serialVersionUID = 7053639565347613459L;
	
	public static IntValue2 valueOf(int index) {
		return fromIndex(index);
	}
	
	/**
	 * Entry i is the color value for index i, so this array must keep the same length and order as
	 * INSTANCE_TABLE and the index constants.
	 */
	private static final int[] RGB_TABLE = new int[] {
		0x00000000,
		0xff000000,
		0xff0000ff,
		0xff00ffff,
		0xff00ff00,
		0xffff00ff,
		0xffff0000,
		0xffffff00,
		0xffffffff,
		0xff000080,
		0xff008080,
		0xff008000,
		0xff800080,
		0xff800000,
		0xff808000,
		0xff808080,
		0xffc0c0c0
	};
	
	/**
	 * Building this array also assigns the public named constants declared below, so they are set
	 * during class initialization in index order. Each instance's value equals its position in the
	 * array.
	 */
	private static final HighlightColor[] INSTANCE_TABLE = {
		NO_COLOR = new HighlightColor(0),
		BLACK = new HighlightColor(1),
		BLUE = new HighlightColor(2),
		CYAN = new HighlightColor(3),
		GREEN = new HighlightColor(4),
		MAGENTA = new HighlightColor(5),
		RED = new HighlightColor(6),
		YELLOW = new HighlightColor(7),
		WHITE = new HighlightColor(8),
		DARK_BLUE = new HighlightColor(9),
		DARK_CYAN = new HighlightColor(10),
		DARK_GREEN = new HighlightColor(11),
		DARK_MAGENTA = new HighlightColor(12),
		DARK_RED = new HighlightColor(13),
		DARK_YELLOW = new HighlightColor(14),
		DARK_GRAY = new HighlightColor(15),
		LIGHT_GRAY = new HighlightColor(16),
	};
	
	private HighlightColor(int i) {
		super(i);
	}
	
	public final static HighlightColor NO_COLOR;
	public final static HighlightColor BLACK;
	public final static HighlightColor BLUE;
	public final static HighlightColor CYAN;
	public final static HighlightColor GREEN;
	public final static HighlightColor MAGENTA;
	public final static HighlightColor RED;
	public final static HighlightColor YELLOW;
	public final static HighlightColor WHITE;
	public final static HighlightColor DARK_BLUE;
	public final static HighlightColor DARK_CYAN;
	public final static HighlightColor DARK_GREEN;
	public final static HighlightColor DARK_MAGENTA;
	public final static HighlightColor DARK_RED;
	public final static HighlightColor DARK_YELLOW;
	public final static HighlightColor DARK_GRAY;
	public final static HighlightColor LIGHT_GRAY;
	
	/**
	 * Any index past the end, such as 17, gives 0. Index 0 also gives 0, taken from the table.
	 */
	public static final int rgbOf(int index) {
		if (index < RGB_TABLE.length) {
			return RGB_TABLE[index];
		}
		return 0;
	}
	
	/**
	 * Only indexes 1 to 16 give a table color. Index 0, or any index out of range, falls back to
	 * the scheme's text color.
	 */
	public static final Color2 fillOf(int index) {
		if (index < RGB_TABLE.length && index > 0) {
			return Color2.fromRgb(RGB_TABLE[index]);
		}
		return Color2.fromScheme(SchemeColor.TextColor);
	}
	
	/**
	 * An out-of-range index, such as -1 or 17, throws AssertionError instead of returning null.
	 */
	public static final HighlightColor fromIndex(int index) {
		if (index < 0 || index >= INSTANCE_TABLE.length) {
			throw new AssertionError();
		}
		return INSTANCE_TABLE[index];
	}
	
	/**
	 * Searches the table in order for an exact match on the full int, top byte included, and
	 * returns null when no entry matches. The first match wins, so a value of 0 maps to NO_COLOR.
	 */
	public static final HighlightColor fromRgb(int rgb) {
		int index = 0;
		while (index < RGB_TABLE.length && rgb != RGB_TABLE[index]) {
			index++;
		}
		if (index >= RGB_TABLE.length) {
			return null;
		} else {
			return INSTANCE_TABLE[index];
		}
	}

	
	@Override
	public boolean matches(Property other) {
		return other instanceof HighlightColor && getValue() == ((HighlightColor)other).getValue();
	}
	
	public int getIndex() {
		return getValue();
	}
	
	/**
	 * NO_COLOR has no table color here and throws AssertionError, so check getIndex() before
	 * calling this.
	 */
	public int getRgb() {
		if (getValue() == 0) {
			throw new AssertionError();
		}
		return RGB_TABLE[getValue()];
	}
	
	/**
	 * Skips getRgb for index 0, which would throw. For example, index 2 prints its index followed
	 * by its table value in hex.
	 */
	@Override
	public String toString() {
		if (getValue() <= 0) {
			return "Highlight(" + getValue() + "/ none )";
		} else {
			return "Highlight(" + getValue() + "/" + Integer.toHexString(getRgb()) + ")";
		}
	}
	
}
