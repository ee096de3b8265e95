package com.lanrobex.metafile;

import java.util.HashMap;

/**
 * Stock objects: predefined pens, brushes, fonts and palette, selected by an index with the high
 * bit set
 */
public enum StockObject {
    WHITE_BRUSH(0x80000000),
    LTGRAY_BRUSH(0x80000001),
    GRAY_BRUSH(0x80000002),
    DKGRAY_BRUSH(0x80000003),
    BLACK_BRUSH(0x80000004),
    NULL_BRUSH(0x80000005),
    WHITE_PEN(0x80000006),
    BLACK_PEN(0x80000007),
    NULL_PEN(0x80000008),
    OEM_FIXED_FONT(0x8000000A),
    ANSI_FIXED_FONT(0x8000000B),
    ANSI_VAR_FONT(0x8000000C),
    SYSTEM_FONT(0x8000000D),
    DEVICE_DEFAULT_FONT(0x8000000E),
    DEFAULT_PALETTE(0x8000000F),
    SYSTEM_FIXED_FONT(0x80000010),
    DEFAULT_GUI_FONT(0x80000011),
    DC_BRUSH(0x80000012),
    DC_PEN(0x80000013),
    ;

    private static HashMap<Integer, StockObject> byValue = new HashMap<Integer, StockObject>();


    static {
        for (StockObject stockObject : values()) {
            byValue.put(stockObject.getValue(), stockObject);
        }
    }

    private int value;

    StockObject(int value) {
        this.value = value;
    }

    /**
     * Returns null for an index that names no stock object.
     */
    public static StockObject fromValue(int i) {
        return byValue.get(i);
    }

    public int getValue() {
        return value;
    }
}
