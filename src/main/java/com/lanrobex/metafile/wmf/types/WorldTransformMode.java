package com.lanrobex.metafile.wmf.types;

import java.util.HashMap;

/**
 * How EMR_MODIFYWORLDTRANSFORM combines its matrix with the world transform
 */
public enum WorldTransformMode {
    MWT_IDENTITY(0x01),
    MWT_LEFTMULTIPLY(0x02),
    MWT_RIGHTMULTIPLY(0x03),
    MWT_SET(0x04),
    ;

    private static HashMap<Integer, WorldTransformMode> byValue = new HashMap<Integer, WorldTransformMode>();


    static {
        for (WorldTransformMode mode : values()) {
            byValue.put(mode.getValue(), mode);
        }
    }

    private int value;

    WorldTransformMode(int value) {
        this.value = value;
    }

    public static WorldTransformMode fromValue(int i) {
        return byValue.get(i);
    }

    public int getValue() {
        return value;
    }
}
