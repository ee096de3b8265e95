/*
 * Maps seventeen indexed color entries to property values. The index constants, the COLORS table
 * and the VALUES array run in parallel: entry i of each belongs to index i, so
 * VALUES[i].getValue() equals i and COLORS[i] is its color. fromIndex and lookup return the shared
 * instances, and findByColor goes back from a color to its instance. getColor and getColorObject
 * read the table directly. Index 0 is the none entry: getColorValue refuses it and getColorObject
 * substitutes the auto color.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class DimensionValue extends IntValue
{
    private static final long SERIAL_UID = 7053639565347613459L;

    public static final int NONE_INDEX = 0;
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

    /**
     * Order must match the index constants and VALUES; reordering one without the others breaks
     * lookups by index and by color.
     */
    private static final int COLORS[] = new int[] { 
        0x00000000,
        0xFF000000,
        0xFF0000FF,
        0xFF00FFFF,
        0xFF00FF00,
        0xFFFF00FF,
        0xFFFF0000,
        0xFFFFFF00,
        0xFFFFFFFF,
        0xFF000080,
        0xFF008080,
        0xFF008000,
        0xFF800080,
        0xFF800000,
        0xFF808000,
        0xFF808080,
        0xFFC0C0C0 };

    public static final DimensionValue NONE = new DimensionValue(NONE_INDEX);
    public static final DimensionValue BLACK = new DimensionValue(
            BLACK_INDEX);
    public static final DimensionValue BLUE = new DimensionValue(BLUE_INDEX);
    public static final DimensionValue CYAN = new DimensionValue(CYAN_INDEX);
    public static final DimensionValue GREEN = new DimensionValue(
            GREEN_INDEX);
    public static final DimensionValue MAGENTA = new DimensionValue(
            MAGENTA_INDEX);
    public static final DimensionValue RED = new DimensionValue(RED_INDEX);
    public static final DimensionValue YELLOW = new DimensionValue(
            YELLOW_INDEX);
    public static final DimensionValue WHITE = new DimensionValue(
            WHITE_INDEX);
    public static final DimensionValue DARK_BLUE = new DimensionValue(
            DARK_BLUE_INDEX);
    public static final DimensionValue DARK_CYAN = new DimensionValue(
            DARK_CYAN_INDEX);
    public static final DimensionValue DARK_GREEN = new DimensionValue(
            DARK_GREEN_INDEX);
    public static final DimensionValue DARK_MAGENTA = new DimensionValue(
            DARK_MAGENTA_INDEX);
    public static final DimensionValue DARK_RED = new DimensionValue(
            DARK_RED_INDEX);
    public static final DimensionValue DARK_YELLOW = new DimensionValue(
            DARK_YELLOW_INDEX);
    public static final DimensionValue DARK_GRAY = new DimensionValue(
            DARK_GRAY_INDEX);
    public static final DimensionValue LIGHT_GRAY = new DimensionValue(
            LIGHT_GRAY_INDEX);

    /**
     * Declared after the instances it lists, since static fields initialize in textual order;
     * placed earlier, it would hold nulls.
     */
    private static final DimensionValue[] VALUES = new DimensionValue[] { 
        NONE, BLACK, BLUE,
            CYAN, GREEN, MAGENTA, 
            RED, YELLOW, WHITE, 
            DARK_BLUE,
            DARK_CYAN,
            DARK_GREEN,
            DARK_MAGENTA, 
            DARK_RED, 
            DARK_YELLOW,
            DARK_GRAY, 
            LIGHT_GRAY };


    /**
     * Lookup value by index.
     * 
     * @param index
     *            Look-up index.
     * @return Value object.
     */
    public static IntValue lookup(int index)
    {
        // Gives the same result, and the same AssertionError on a bad index, as fromIndex; only
        // the declared return type is wider.
        return DimensionValue.fromIndex(index);
    }

    /**
     * Gets the basic color value of system defined color.
     * 
     * @param index
     *            Color index.
     * @return Color value.
     */
    public static final int getColor(int index)
    {
        // Only the upper end is checked: getColor(16) returns COLORS[16], and getColor(17) returns
        // 0 instead of throwing.
        return index < COLORS.length ? COLORS[index] : 0;
    }

    /**
     * Gets the color object of system defined color.
     * 
     * @param index
     *            Color index.
     * @return Color value.
     */
    public static final ColorValue getColorObject(int index)
    {
        // Index 0 and indexes of 17 or more both give ColorValue.AUTO_INSTANCE; index 3 gives a
        // new ColorValue of COLORS[3] on each call.
        return index < COLORS.length && index > 0 ? new ColorValue(
                COLORS[index]) : ColorValue.AUTO_INSTANCE;
    }

    /**
     * Returns <tt>DimensionValue</tt> of the specified index. 
     * 
     * @param index
     *            Index value must be in range 0 to 16
     * @return <tt>DimensionValue</tt> with specified index.
     * @throws AssertionError if the index is out of range.
     */
    public static final DimensionValue fromIndex(int index)
    {
        // Throws AssertionError, an Error, so a catch of Exception does not see it; the valid
        // range is 0 to 16.
        if (index < 0 || index >= VALUES.length) { throw new AssertionError(); }
        return VALUES[index];
    }

    public static final DimensionValue findByColor(int color) {
		// search through the array for a color match
		int x;
		for (x = 0; x < COLORS.length; x++)
			if (color == COLORS[x])
				break;

		// The loop leaves x equal to COLORS.length when nothing matches, which yields null; the
		// first match wins, so passing 0 returns NONE.
		return x < COLORS.length ? VALUES[x] : null;
    }

    /**
     * Creates a instance with specified index.
     * 
     * @param index
     *            Index value.
     */
    private DimensionValue(int index) 
    {
        super(index);
        
        
    }

    @Override
    public boolean isEqualTo(PropertyValue other)
    {
        // Compares indexes only, so any two instances with the same index match.
        return other instanceof DimensionValue && getValue() == ((DimensionValue) other).getValue();
    }

    /**
     * Gets the index value.
     * 
     * @return Index value.
     */
    public int getIndexValue()
    {
        return getValue();
    }

    /**
     * Gets a color value.
     */
    public int getColorValue()
    {
        // The none entry has no color, so index 0 throws here instead of returning COLORS[0].
        if (getValue() == NONE_INDEX)
        {
            throw new AssertionError();
        }
        return COLORS[getValue()];
    }
    
    @Override
    public String toString()
    {
        // The index is checked before getColorValue is called, so NONE prints "Highlight(0/ none
        // )" without reaching that AssertionError.
        return getValue() <= NONE_INDEX ? "Highlight("+getValue()+
                "/ none )" : "Highlight("+getValue()+
                "/"+Integer.toHexString(getColorValue())+")"; 
    }
}
