package com.lanrobex.sdk.view.excel.chart;

/**
 * The value of a point of a series.
 */
class ValueEntry {

    /**
     * Whether or not the value has been set.
     */
    public boolean valueSet = false;
    /**
     * The numeric value.
     */
    public double value = 0;
}
