/*
 * Keeps the five values of a cell reference copied from a ReferenceParser, with -1 meaning not
 * set. toRange builds a new parser from firstCol, margin, lastRow and lastCol, then sets firstRow
 * separately.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.util.ReferenceParser;

/**
 * Holds the bounds of a cell range.
 */
class RangeBounds {

    /**
     * The margin of the range.
     */
    public int margin = -1;
    /**
     * The last row in the range.
     */
    public int lastRow = -1;
    /**
     * The last column in the range.
     */
    public int lastCol = -1;
    /**
     * The first row in the range.
     */
    public int firstRow = -1;
    /**
     * The first column in the range.
     */
    public int firstCol = -1;

    /**
     * Copies the values from a parser into the range.
     *
     * @param parser The parser.
     */
    public void copyFrom(ReferenceParser parser) {
        // A null parser leaves every field unchanged.
        if (parser != null) {
            firstRow = parser.getFirstRow();
            firstCol = parser.getFirstCol();
            lastRow = parser.getLastRow();
            lastCol = parser.getLastCol();
            margin = parser.getMargin();
        }
    }

    /**
     * Gets whether the range variables needed for a reference have been set.
     *
     * @return True if they are set.
     */
    public boolean isValid() {
        // firstRow is not checked, so a range can be valid while firstRow is still -1.
        return firstCol >= 0 && lastRow >= 0 && lastCol >= 0 && margin >= 0;
    }

    /**
     * Converts the object into a reference parser.
     *
     * @return The reference parser object.
     */
    public ReferenceParser toRange() {
        ReferenceParser parser = new ReferenceParser(firstCol, margin,
                lastRow, lastCol);

        parser.setFirstRow(firstRow);
        return parser;
    }
}
