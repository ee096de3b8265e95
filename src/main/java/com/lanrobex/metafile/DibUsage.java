/*
 * Names the three DIB usage codes, 0 through 2; fromValue scans the constants one by one and
 * returns null for any other code, such as 3.
 */
package com.lanrobex.metafile;

/**
 * DIB Usage Definitions
 */
public enum DibUsage {
    DIB_RGB_COLORS(0x00000000),
    DIB_PAL_COLORS(0x00000001),
    DIB_PAL_INDICE(0x00000002),
    ;

    public static DibUsage fromValue(int value) {
        for (DibUsage dibUsage : values()) {
            if (dibUsage.getValue() == value)
                return dibUsage;
        }

        return null;
    }

    private int value;

    DibUsage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
