package com.lanrobex.sdk.view.excel.chart;

/**
 * Contains the color of a point of a series.
 */
class ColorEntry {

    /**
     * The color entry.
     */
    public int color = -0x1000000;
    /**
     * Whether the color is set yet or not.
     */
    public boolean colorSet = false;
}
