/*
 * A SheetDataSource with no sheet behind it. It reports a fixed grid of 256 columns by 65536 rows
 * with a constant column width and row height, nothing hidden, nothing frozen and every cell
 * blank. Row, cell and value lookups return null, and renderRange returns an empty string, so
 * callers have to check hasSheet, which is false, before using them. The size setters and reset do
 * nothing, so the sizes never change.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.cell.CellRenderer;
import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;

public class DefaultLayoutConfig implements SheetDataSource {
    /**
     * Returned by getColumnWidth for every column and by getEdgeIndex for every index.
     */
    public static final int DEFAULT_COLUMN_WIDTH = 500;
    public static final int DEFAULT_ROW_HEIGHT = 150;
    
    @Override
    public boolean isGridVisible() {
        return true;
    }

    @Override
    public boolean isRowHidden(int row) {
        return false;
    }
    
    /**
     * Ignores both arguments and returns the column width even when isRow is true.
     */
    @Override
    public int getEdgeIndex(int index, boolean isRow) {
        return DEFAULT_COLUMN_WIDTH;
    }

    @Override
    public boolean isColumnHidden(int col) {
        return false;
    }

    @Override
    public boolean isBlank(int column, int row) {
        return true;
    }
    
    @Override
    public boolean isCellEmptyInRow(RowModel aRow, int colIndex) {
        return true;
    }

    @Override
    public int getColumnWidth(int column) {
        return DEFAULT_COLUMN_WIDTH;
    }
    
    @Override
    public int getColumnCount() {
        return 256;
    }

    @Override
    public int getRowCount() {
        return 65536;
    }
    
    @Override
    public SheetModel getSheet() {
        return null;
    }
    
    @Override
    public boolean hasSheet() {
        return false;
    }
    
    @Override
    public int getRowHeight(int row, boolean relative) {
        return DEFAULT_ROW_HEIGHT;
    }

    @Override
    public RowModel getRow(int row) {
        return null;
    }
    
    @Override
    public CellRenderer getCellValue(int column, int row, TextStyle iTextStyle, DisplayScaler iDisplayScaler) {
        return null;
    }
    
    @Override
    public CellModel getCell(int column, int row) {
        return null;
    }

    @Override
    public CharSequence renderRange(SheetRange range, TextStyle iTextStyle, DisplayScaler iDisplayScaler) {
        return "";
    }
    
    @Override
    public CellRenderer getCellValueInRow(RowModel worksheet, int row, int column, TextStyle iTextStyle, DisplayScaler iDisplayScaler) {
        return null;
    }

    @Override
    public int getFrozenColumnCount() {
        return 0;
    }

    @Override
    public int getFrozenRowCount() {
        return 0;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }
    /**
     * Ignored, as is setRowHeight, so getColumnWidth and getRowHeight keep returning the defaults.
     */
    @Override
    public void setColumnWidth(int index, int newWidth) {
        
    }
    @Override
    public void setRowHeight(int row, int height) {
    }
    @Override
    public void reset() {
    }

}
