/*
 * Holds two int indices, both -1 until set.
 */
package com.lanrobex.sdk.view.excel.chart;

class IndexPair {
    protected int first = -1;

    protected int second = -1;
}
