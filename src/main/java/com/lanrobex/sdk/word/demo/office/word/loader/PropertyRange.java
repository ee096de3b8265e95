package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;

import java.util.ArrayList;

/**
 * One open table level while a document is read: the properties of the table, of its current
 * row and of the row's cells. The cells are handed out as their text ends and filled when the
 * row's properties are read at the row's end mark.
 */
public class PropertyRange {
	/** Nesting depth of the table. */
	public int level;
	/** Properties of the table, given when the table ends. */
	public Style styleId;
	/** Properties of the current row, given when the row ends. */
	public Style id;

	private DefaultCharacterProperties tableProperties = new DefaultCharacterProperties();
	private DefaultTableProperties rowProperties = new DefaultTableProperties();
	private ArrayList<TableIds> cells = new ArrayList<TableIds>();
	private int cellIndex;
	private boolean lastRow;

	public DefaultCharacterProperties getCharacterProperties() {
		return tableProperties;
	}

	public DefaultTableProperties getTableProperties() {
		return rowProperties;
	}

	/** Makes sure the cells from start up to end (exclusive) exist; false for a wrong range. */
	public boolean ensureCells(int start, int end) {
		if (start < 0 || end < start)
			return false;
		while (cells.size() < end)
			cells.add(new TableIds());
		return true;
	}

	public TableIds getCell(int index) {
		ensureCells(0, index + 1);
		return cells.get(index);
	}

	/** Inserts count cells of the given width (twips) before start. */
	public void insertCells(int start, int count, int width) {
		ensureCells(0, start);
		for (int i = 0; i < count; i++) {
			TableIds cell = new TableIds();
			cell.setProperty(503, new WidthValue(2, width));
			cells.add(start, cell);
		}
	}

	/** The row's properties have all been read. */
	public void complete() {
		id = rowProperties;
		styleId = tableProperties;
	}

	/** The row being read is the one whose end mark comes now. */
	public void markLast() {
		lastRow = true;
	}

	/** The current cell has ended: the next text belongs to the next cell. */
	public void closeEntry() {
		if (!lastRow)
			cellIndex++;
	}

	/** The current row has ended: the next cells belong to a new row. */
	public void finish() {
		cells = new ArrayList<TableIds>();
		rowProperties = new DefaultTableProperties();
		cellIndex = 0;
		lastRow = false;
	}

	/** Properties of the current cell. */
	public TableIds getIds() {
		return getCell(cellIndex);
	}
}
