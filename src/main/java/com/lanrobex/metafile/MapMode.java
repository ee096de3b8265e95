/*
 * Maps the integer mapping mode codes 1 through 8 to named constants through a lookup table that
 * is filled once, when the class loads.
 */
package com.lanrobex.metafile;

import java.util.HashMap;

/**
 * MapMode
 * Mapping Mode Definitions
 */
public enum MapMode {
    MM_TEXT(0x0001),
    MM_LOMETRIC(0x0002),
    MM_HIMETRIC(0x0003),
    MM_LOENGLISH(0x0004),
    MM_HIENGLISH(0x0005),
    MM_TWIPS(0x0006),
    MM_ISOTROPIC(0x0007),
    MM_ANISOTROPIC(0x0008),
    ;


    private static HashMap<Integer, MapMode> byValue = new HashMap<Integer, MapMode>();

    static {
        for (MapMode mapMode : values()) {
            byValue.put(mapMode.getValue(), mapMode);
        }
    }

    private int value;

    MapMode(int value) {
        this.value = value;
    }

    /**
     * Returns null for an unlisted code such as 0 or 9, because the map holds only the eight
     * declared values.
     */
    public static MapMode fromValue(int i) {
        return byValue.get(i);
    }

    public int getValue() {
        return value;
    }
}
