/*
 * Holds the sixteen raster operation codes, 1 through 16, and resolves a raw code to its constant
 * through a map filled from values() in the static initialiser.
 */
package com.lanrobex.metafile;

import java.util.HashMap;

/**
 * R2 draw mode 其前景色由一个指定的复合输出，用于指定前景色和背景色的混合模式
 */
public enum RasterOp2 {
    R2_BLACK(0x00000001),
    R2_NOTMERGEPEN(0x00000002),
    R2_MASKNOTPEN(0x00000003),
    R2_NOTCOPYPEN(0x00000004),
    R2_MASKPENNOT(0x00000005),
    R2_NOT(0x00000006),
    R2_XORPEN(0x00000007),
    R2_NOTMASKPEN(0x00000008),
    R2_MASKPEN(0x00000009),
    R2_NOTXORPEN(0x0000000A),
    R2_NOP(0x0000000B),
    R2_MERGENOTPEN(0x0000000C),
    R2_COPYPEN(0x0000000D),
    R2_MERGEPENNOT(0x0000000E),
    R2_MERGEPEN(0x0000000F),
    R2_WHITE(0x00000010),
    ;

    private static HashMap<Integer, RasterOp2> byValue = new HashMap<Integer, RasterOp2>();


    static {
        for (RasterOp2 rasterOp2 : values()) {
            byValue.put(rasterOp2.getValue(), rasterOp2);
        }
    }

    private int value;

    RasterOp2(int value) {
        this.value = value;
    }

    /**
     * The code is autoboxed as the map key; any code outside 1 to 16, including 0, gives null
     * rather than an exception.
     */
    public static RasterOp2 fromValue(int i) {
        return byValue.get(i);
    }

    public int getValue() {
        return value;
    }
}
