/*
 * Raster operation codes for bit-block transfers, looked up by value through a map filled once
 * when the enum loads.
 */
package com.lanrobex.metafile;

import java.util.HashMap;

/**
 * Ternary raster operation: how the source bitmap, the selected brush (pattern) and the
 * destination are combined by the bit-block transfer records
 */
public enum RasterOp {
    BLACKNESS(0x00000042),
    NOTSRCERASE(0x001100A6),
    NOTSRCCOPY(0x00330008),
    SRCERASE(0x00440328),
    DSTINVERT(0x00550009),
    PATINVERT(0x005A0049),
    SRCINVERT(0x00660046),
    SRCAND(0x008800C6),
    D(0x00AA0029),
    MERGEPAINT(0x00BB0226),
    MERGECOPY(0x00C000CA),
    SRCCOPY(0x00CC0020),
    SRCPAINT(0x00EE0086),
    PATCOPY(0x00F00021),
    PATPAINT(0x00FB0A09),
    WHITENESS(0x00FF0062),
    ;

    /**
     * Must be declared before the static block. Static initializers run in textual order, so the
     * map exists when the block fills it.
     */
    private static HashMap<Integer, RasterOp> byValue = new HashMap<Integer, RasterOp>();


    static {
        for (RasterOp rasterOp : values()) {
            byValue.put(rasterOp.getValue(), rasterOp);
        }
    }

    private int value;

    RasterOp(int value) {
        this.value = value;
    }

    /**
     * Returns null for an operation that has no name here.
     */
    public static RasterOp fromValue(int i) {
        // Example: fromValue(0x00CC0020) returns SRCCOPY.
        return byValue.get(i);
    }

    public int getValue() {
        return value;
    }
}
