/*
 * Maps integer brush style codes to named constants; fromValue scans the constants in declaration
 * order and returns the one whose code matches, or null when none does, for example for 10.
 */
package com.lanrobex.metafile;

/**
 * BrushStyle
 * LogBrush Object Brush Style Values
 */
public enum BrushStyle {
    BS_SOLID(0x0000),
    BS_NULL(0x0001),
    BS_HATCHED(0x0002),
    BS_PATTERN(0x0003),
    BS_INDEXED(0x0004),
    BS_DIBPATTERN(0x0005),
    BS_DIBPATTERNPT(0x0006),
    BS_PATTERN8X8(0x0007),
    BS_DIBPATTERN8X8(0x0008),
    BS_MONOPATTERN(0x0009),
    ;

    private int value;

    BrushStyle(int value) {
        this.value = value;
    }

    public static BrushStyle fromValue(int value) {
        for (BrushStyle brushStyle : values()) {
            if (brushStyle.getValue() == value)
                return brushStyle;
        }

        return null;
    }

    public int getValue() {
        return value;
    }
}
