package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * A set of constants for the vertical alignment values.
 */
public class VerticalAlignment2
{
    /**
     * Values are not in declaration order, so compare against the named constants rather than
     * relying on their sequence.
     */
    public static final int ALIGN_TOP = 0;
    public static final int ALIGN_MIDDLE = 1;
    public static final int ALIGN_BASELINE = 5;
    public static final int ALIGN_BOTTOM = 3;
    public static final int ALIGN_DISTRIBUTE = 4;
    public static final int ALIGN_CENTER = 2;
}
