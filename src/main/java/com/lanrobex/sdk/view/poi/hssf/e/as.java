package com.lanrobex.sdk.view.poi.hssf.e;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * A row of a sheet: its cells by column, its height in points, hidden state and row format.
 */
public class as {

	private final aw sheet;
	private final int rowNum;
	private final TreeMap<Integer, i> cells = new TreeMap<Integer, i>();
	private float height = -1;
	private boolean zeroHeight;
	private CellStyleModel style;

	public as(aw sheet, int rowNum) {
		this.sheet = sheet;
		this.rowNum = rowNum;
	}

	public aw sheet() {
		return sheet;
	}

	/** The row index. */
	public int b() {
		return rowNum;
	}

	public i c(int column) {
		return cells.get(column);
	}

	/** Creates the cell at a column, replacing one that is there. */
	public i a(int column) {
		i cell = new i(this, column);
		cells.put(column, cell);
		return cell;
	}

	/** The last column holding a cell, or -1 for a row without cells. */
	public short f() {
		return cells.isEmpty() ? -1 : (short) (int) cells.lastKey();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Iterator<com.lanrobex.sdk.view.poi.e.d.e> n() {
		return (Iterator) cells.values().iterator();
	}

	/** Whether the row is hidden. */
	public boolean h() {
		return zeroHeight;
	}

	public void a(boolean hidden) {
		zeroHeight = hidden;
	}

	/** The row format, or null. */
	public CellStyleModel m() {
		return style;
	}

	public void a(CellStyleModel style) {
		this.style = style;
	}

	/** The height in points; the sheet's default unless set. */
	public float i() {
		return height < 0 ? sheet.g() : height;
	}

	/** The height in points; the sheet's default unless set. */
	public float j() {
		return i();
	}

	/** Sets the height in points. */
	public void c(short height) {
		this.height = height;
	}

	public void a(float height) {
		this.height = height;
	}
}
