package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.excel.chart.ChartGroup;

import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.ss.util.CellRangeAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * A sheet: rows by index, column widths (in 1/256 of a character), merged ranges, freeze pane,
 * drawing objects and charts.
 */
public class SheetModel implements com.lanrobex.sdk.view.poi.e.d.WorkbookSheet, Iterable<RowModel> {

	/** 8 characters and the padding, in 1/256 of a character. */
	public static final int DEFAULT_COLUMN_WIDTH = 2340;

	private final WorkbookModel workbook;
	private String name;
	private String relationId;
	private final TreeMap<Integer, RowModel> rows = new TreeMap<Integer, RowModel>();
	private final HashMap<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
	private final HashSet<Integer> hiddenColumns = new HashSet<Integer>();
	private int defaultColumnWidth = DEFAULT_COLUMN_WIDTH;
	private float defaultRowHeight = 12.75f;
	private final ArrayList<CellRangeAddress> mergedRegions = new ArrayList<CellRangeAddress>();
	private PaneInformation pane;
	private DrawingLayer patriarch;
	private final ArrayList<ChartGroup> charts = new ArrayList<ChartGroup>();
	private boolean chartSheet;
	private boolean gridlines = true;
	private int lastColumn = -2;

	public SheetModel(WorkbookModel workbook, String name) {
		this.workbook = workbook;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public WorkbookModel getWorkbook() {
		return workbook;
	}

	/** The relationship id that names the sheet's part in the workbook package. */
	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public RowModel getRow(int row) {
		return rows.get(row);
	}

	/** Creates the row at an index, replacing one that is there. */
	public RowModel createRow(int row) {
		RowModel r = new RowModel(this, row);
		rows.put(row, r);
		lastColumn = -2;
		return r;
	}

	/** The first row index, 0 for a sheet without rows. */
	public int getFirstRowNum() {
		return rows.isEmpty() ? 0 : rows.firstKey();
	}

	/** The last row index, 0 for a sheet without rows. */
	@Override
	public int getLastRowNum() {
		return rows.isEmpty() ? 0 : rows.lastKey();
	}

	/** The last column holding a cell in any row, 0 for a sheet without cells. */
	public int getLastColumn() {
		if (lastColumn == -2) {
			recountLastColumn();
		}
		return lastColumn;
	}

	/** Recounts the last column after cells were added. */
	public void recountLastColumn() {
		int last = 0;
		for (RowModel r : rows.values()) {
			last = Math.max(last, r.getLastColumn());
		}
		lastColumn = last;
	}

	@Override
	public Iterator<RowModel> iterator() {
		return rows.values().iterator();
	}

	/** The default row height in points. */
	public float getDefaultRowHeightInPoints() {
		return defaultRowHeight;
	}

	public void setDefaultRowHeightInPoints(float points) {
		defaultRowHeight = points;
	}

	/** The column width in 1/256 of a character. */
	public float getColumnWidth(int column) {
		Integer width = columnWidths.get(column);
		return width != null ? width : defaultColumnWidth;
	}

	/**
	 * The column width in 1/256 of a character; with checkHidden a hidden column is 0 wide.
	 */
	public int getColumnWidth(int column, boolean checkHidden) {
		if (checkHidden && hiddenColumns.contains(column)) {
			return 0;
		}
		return (int) getColumnWidth(column);
	}

	public void setColumnWidth(int column, int width) {
		columnWidths.put(column, width);
	}

	public void setDefaultColumnWidth(int width) {
		defaultColumnWidth = width;
	}

	public boolean isColumnHidden(int column) {
		return hiddenColumns.contains(column);
	}

	public void setColumnHidden(int column, boolean hidden) {
		if (hidden) {
			hiddenColumns.add(column);
		} else {
			hiddenColumns.remove(column);
		}
	}

	public boolean isRowHidden(int row) {
		RowModel r = rows.get(row);
		return r != null && r.getZeroHeight();
	}

	public PaneInformation getPaneInformation() {
		return pane;
	}

	public void setPaneInformation(PaneInformation pane) {
		this.pane = pane;
	}

	public void addMergedRegion(CellRangeAddress region) {
		mergedRegions.add(region);
	}

	public ArrayList<CellRangeAddress> getMergedRegions() {
		return mergedRegions;
	}

	/**
	 * Links each cell of a merged range to that range.
	 */
	public void linkMergedRegions() {
		for (CellRangeAddress region : mergedRegions) {
			for (int r = region.getFirstRow(); r <= region.getLastRow(); r++) {
				RowModel row = rows.get(r);
				if (row == null) {
					continue;
				}
				for (int c = region.getFirstColumn(); c <= region.getLastColumn(); c++) {
					CellModel cell = row.getCell(c);
					if (cell != null) {
						cell.mergedRange = region;
					}
				}
			}
		}
	}

	/** The drawing layer, or null when the sheet has none. */
	public DrawingLayer getDrawingLayer() {
		return patriarch;
	}

	/** The drawing layer, made on first use. */
	public DrawingLayer getOrCreateDrawingLayer() {
		if (patriarch == null) {
			patriarch = new DrawingLayer(workbook);
		}
		return patriarch;
	}

	public void addChart(ChartGroup chart) {
		charts.add(chart);
	}

	public ArrayList<ChartGroup> getCharts() {
		return charts;
	}

	public ChartGroup getChart(int index) {
		return charts.get(index);
	}

	/** The number of charts on the sheet. */
	public int getChartCount() {
		return charts.size();
	}

	/** Whether the sheet shows its grid lines. */
	public boolean isDisplayGridlines() {
		return gridlines;
	}

	public void setDisplayGridlines(boolean show) {
		gridlines = show;
	}

	/** Whether this is a chart sheet rather than a worksheet. */
	public boolean isChartSheet() {
		return chartSheet;
	}
}
