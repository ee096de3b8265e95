/*
 * Each constant is one field value of a packed pen style int: the pen type bit 0x10000, the end
 * cap under mask 0xF00, the join under 0xF000 and the line style in the low four bits. toCap,
 * toJoin and toDashEffect each mask out their own field, so one style int can feed all three;
 * unknown field values are logged and replaced with round or continuous defaults.
 */
package com.lanrobex.metafile;

import android.graphics.DashPathEffect;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.util.Log;

/**
 * ExtendedPen
 * ExtPen Object Pen Style Definitions
 */
public enum PenStyle {
    /**
     * Pen Type
     */
    PS_COSMETIC(0x00000000),
    PS_GEOMETRIC(0x00010000),

    /**
     * Pen Endcaps
     */
    PS_ENDCAP_ROUND(0x00000000),
    PS_ENDCAP_SQUARE(0x00000100),
    PS_ENDCAP_FLAT(0x00000200),

    /**
     * Pen Joins
     */
    PS_JOIN_ROUND(0x00000000),
    PS_JOIN_BEVEL(0x00001000),
    PS_JOIN_MITER(0x00002000),

    /**
     * Pen Styles
     */
    PS_SOLID(0x00000000),
    PS_DASH(0x00000001),
    PS_DOT(0x00000002),
    PS_DASHDOT(0x00000003),
    PS_DASHDOTDOT(0x00000004),
    PS_NULL(0x00000005),
    PS_INSIDEFRAME(0x00000006),
    PS_USERSTYLE(0x00000007),
    PS_ALTERNATE(0x00000008),
    ;

    private int value;

    public static Cap toCap(int penStyle) {
        // pen cap
        Cap cap;
        // Keeps only the end cap field, so 0x00010201 gives 0x200 and maps to Cap.BUTT, while a
        // field such as 0x300 reaches the warning branch.
        int endCap = penStyle & 0xF00;
        if (endCap == PS_ENDCAP_ROUND.value) {
            cap = Cap.ROUND;
        } else if (endCap == PS_ENDCAP_SQUARE.value) {
            cap = Cap.SQUARE;
        } else if (endCap == PS_ENDCAP_FLAT.value) {
            cap = Cap.BUTT;
        } else {
            Log.w("RENDER", "no such pen cap: " + endCap);
            cap = Cap.ROUND;
        }

        return cap;
    }

    /**
     * 获得用于paint.setPathEffect的虚线效果
     */
    public static DashPathEffect toDashEffect(int penStyle) {
        return toDashEffect(penStyle, null);
    }

    public static DashPathEffect toDashEffect(int penStyle, float[] styles) {
        DashPathEffect dash = null;

        // get dashline
        int style = penStyle & 0x000F;
        // Solid, null and inside-frame styles return null, which leaves the paint with no dash
        // effect; the other arrays alternate on and off lengths, starting with on.
        if (style == PS_SOLID.value) {
            dash = null;
        } else if (style == PS_DASH.value) {
            dash = new DashPathEffect(new float[]{4, 4}, 0);
        } else if (style == PS_DOT.value) {
            dash = new DashPathEffect(new float[]{1, 3}, 0);
        } else if (style == PS_DASHDOT.value) {
            dash = new DashPathEffect(new float[]{4, 2, 1, 2}, 0);
        } else if (style == PS_DASHDOTDOT.value) {
            dash = new DashPathEffect(new float[]{4, 2, 1, 2, 1, 2}, 0);
        } else if (style == PS_NULL.value) {
            dash = null;
        } else if (style == PS_INSIDEFRAME.value) {
            dash = null;
        } else if (style == PS_USERSTYLE.value) {
            if (styles != null && styles.length != 0) {
                // DashPathEffect needs an even number of intervals, so an odd list such as {3, 1,
                // 2} is copied and padded to {3, 1, 2, 0}, giving the last dash a zero-length gap.
                if (styles.length % 2 == 1) {
                    float[] fix = new float[styles.length + 1];
                    for (int k = 0; k < styles.length; k++) {
                        fix[k] = styles[k];
                    }

                    fix[fix.length - 1] = 0;
                    styles = fix;
                }
            } else {
                // With no user lengths, {1, 0} is one unit on and zero off, so the line draws as
                // continuous.
                styles = new float[]{1, 0};
            }

            dash = new DashPathEffect(styles, 0);
        } else {
            // ignored PS_ALTERNATE
            Log.w("RENDER", "no such dash: " + style);
            dash = new DashPathEffect(new float[]{1, 0}, 0);
        }

        return dash;
    }


    public static PenStyle fromValue(int i) {
        // Only the line style bits count, so 0x00010201 is matched as 1, PS_DASH; the first
        // constant in declaration order with that value wins, and the unmatched codes 9 to 15 give
        // PS_NULL.
        i &= 0xF;
        for (PenStyle mode : values()) {
            if (i == mode.getValue())
                return mode;
        }

        return PS_NULL;
    }

    public static Join toJoin(int penStyle) {
        Join join = null;
        // Masks the join field, so 0x00012000 yields 0x2000 and Join.MITER; a zero field means
        // round.
        int style = 0xF000 & penStyle;
        if (style == PS_JOIN_BEVEL.value) {
            join = Join.BEVEL;
        } else if (style == PS_JOIN_ROUND.value) {
            join = Join.ROUND;
        } else if (style == PS_JOIN_MITER.value) {
            join = Join.MITER;
        } else {
            Log.w("RENDER", "no such pen cap: " + style);
            join = Join.ROUND;
        }

        return join;
    }

    private PenStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
