package com.lanrobex.sdk.word.demo.office.word.util;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.PropertySet;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;

/**
 * Computes table cell widths and cell margins.
 */
public class TableCellWidths {

    /**
     * Returns the cell width from two width properties.
     * 
     * This applies the following logic.
     * 
     * <ul>
     * <li>If cellWidth is present, it is used.</li>
     * <li>For percentage specifications (in cellWidth), tableWidth is used to
     * derive the percentage.</li>
     * <li>If nothing is present, -1 is returned.</li>
     * </ul>
     */
    public static int computeCellWidth(WidthValue cellWidth, WidthValue tableWidth, int propsWidth) {
        // The width is -1 when cellWidth is missing or its type is not handled.
        int cellWidthValue = -1;

        if (cellWidth != null) {
            switch (cellWidth.getType()) {
            case 0:
                cellWidthValue = 0;
                break;

            case 2:
                cellWidthValue = cellWidth.getValue();
                break;

            case 1:
                int tableWidthValue = computeWidthValue(tableWidth, propsWidth);
                if (tableWidthValue >= 0) {
                    // Percent values are in fiftieths of a percent: 2500 of a 9000-wide table
                    // gives 4500.
                    cellWidthValue = tableWidthValue * cellWidth.getValue() / 5000;
                }
                break;
            }
        }

        return cellWidthValue;
    }

    private static int computeWidthValue(WidthValue wp, int defWidth) {
        int val = -1;

        if (wp != null) {
            switch (wp.getType()) {
            // Type 3 takes the width passed by the caller.
            case 3:
                val = defWidth;
                break;
            case 0:
                val = 0;
                break;
            case 2:
                val = wp.getValue();
                break;

            case 1:
                val = wp.getValue() * defWidth / 5000;
                break;
            }
        }

        return val;
    }

    /**
     * Sets the default cell margins.
     */
    public static void setDefaultCellMargins(int defValue, int rowcnt, Rect2 result) {
        // defValue and rowcnt are unused; the margins are always 20.
        int margin = 20;
        result.top = margin;
        result.left = margin;
        result.right = margin;
        result.bottom = margin;
    }

    /**
     * Sets the alternate (wide) cell margins.
     */
    public static void setWideCellMargins(int defValue, int rowcnt, Rect2 cellMargin) {
        // Fixed at 40 on every side, whatever the arguments.
        int margin = 40;

        cellMargin.top = margin;
        cellMargin.left = margin;
        cellMargin.right = margin;
        cellMargin.bottom = margin;
    }

    /**
     * Retrieves the cell width from the final cell properties.
     */
    public static WidthValue getCellProperties(LayoutContext res, int page, int section) {
        PropertySet rawProps = res.getTreeNodeAt(page, section, PropertyKind.cellProperties);
        // Null when the cell has no property 503.
        return (WidthValue) rawProps.getProperty(503);
    }

    /**
     * Returns the table width from the final table properties.
     */
    public static WidthValue getTableProperties(LayoutContext res, int startOffset, int endOffset) {
        PropertySet tableProps = res.getTreeNodeAt(startOffset, endOffset, PropertyKind.tableProperties);
        return (WidthValue) tableProps.getProperty(1000);
    }
}
