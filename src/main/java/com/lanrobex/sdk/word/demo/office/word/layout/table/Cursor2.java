package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;

/**
 * Position and table context of a caret inside laid-out content, including nested tables.
 */
public class Cursor2 {

	/**
	 * Offset of current character.
	 */
	public int textPos = 0;

	/**
	 * Ascent of current line.
	 */
	protected int ascent;

	/**
	 * Current Box.
	 */
	protected Box box = null;

	/**
	 * Cell the cursor is in.
	 */
	protected TableCellBox cell = null;

	/**
	 * Height of current line.
	 */
	protected int height;

	/**
	 * Offset of cell in the row.
	 */
	protected int cellX;

	/**
	 * Offset in the row that contains <code>cell</code>.
	 */
	protected int offsetOfRow = 0;

	/**
	 * Y coordinate of the box.
	 */
	protected int boxY = 0;

	protected int upBoxOffset = 0;

	protected int downBoxOffset = 0;

	/**
	 * Parent table of a nested table.
	 */
	protected Box parentTable = null;

	/**
	 * Table the cursor is in.
	 */
	protected Box table = null;

	/**
	 * Nesting level increased if it's in a nested table, otherwise <code>0</code>.
	 */
	protected int tableLevel = 0;

	/**
	 * True for right to left paragraph.
	 */
	protected boolean rtol = false;

	protected int x = 0;
	protected int y = 0;

	/**
	 * @return the current box
	 */
	public Box getBox() {
		return box;
	}

	public int getBoxWidth() {
		return box.getMainSize();
	}

	/**
	 * Gets the cell that {@link #getBox()} belongs to.
	 */
	public TableCellBox getCell() {
		return cell;
	}

	/**
	 * @return offset of table cell in containing row
	 */
	public int getCellX() {
		return cellX;
	}

	/**
	 * @return the y coordinate offset of box position
	 */
	public int getBoxY() {
		return boxY;
	}

	public int getDownBoxOffset() {
		return downBoxOffset;
	}

	public int getOffsetOfRow() {
		return offsetOfRow;
	}

	public Box getParentTable() {
		return parentTable;
	}

	/**
	 * Gets the table the cursor is in.
	 */
	public TableBox getTable() {
		return (TableBox) table;
	}

	public int getUpBoxOffset() {
		return upBoxOffset;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Clears everything except textPos, ascent and height.
	 */
	public void reset() {
		x = 0;
		y = 0;
		offsetOfRow = 0;
		box = null;
		cell = null;
		table = null;
		tableLevel = 0;
		parentTable = null;
		cellX = 0;
		boxY = 0;
		upBoxOffset = 0;
		downBoxOffset = 0;
		rtol = false;
	}

	/**
	 * @return true for a right to left paragraph
	 */
	public boolean isRtol() {
		return rtol;
	}

	public boolean hasBox() {
		return box != null;
	}

	/**
	 * Copies the full state, including textPos. ascent and height are not copied.
	 */
	public void copyFrom(Cursor2 c) {
		textPos = c.textPos;
		x = c.x;
		y = c.y;

		offsetOfRow = c.offsetOfRow;
		box = c.box;
		cell = c.cell;
		table = c.table;
		parentTable = c.parentTable;
		tableLevel = c.tableLevel;
		cellX = c.cellX;
		boxY = c.boxY;
		upBoxOffset = c.upBoxOffset;
		downBoxOffset = c.downBoxOffset;
		rtol = c.rtol;
	}

	/**
	 * Copies only the x and y coordinates.
	 */
	public void copyPosition(Cursor2 c) {
		x = c.x;
		y = c.y;
	}
	
	/**
	 * Same as copyFrom except that textPos is kept.
	 */
	public void copyStateFrom(Cursor2 c) {
		x = c.x;
		y = c.y;

		offsetOfRow = c.offsetOfRow;
		box = c.box;
		cell = c.cell;
		table = c.table;
		parentTable = c.parentTable;
		tableLevel = c.tableLevel;
		cellX = c.cellX;
		boxY = c.boxY;
		upBoxOffset = c.upBoxOffset;
		downBoxOffset = c.downBoxOffset;
		rtol = c.rtol;
	}

	@Override
	public String toString() {
		return "Cursor ["
				+ "ascent=" + ascent
				+ ", box=" + box
				+ ", boxY=" + boxY
				+ ", cell=" + cell
				+ ", cellX=" + cellX
				+ ", downBoxOffset=" + downBoxOffset
				+ ", height=" + height
				+ ", offsetOfRow=" + offsetOfRow
				+ ", parentTable=" + parentTable
				+ ", rtol=" + rtol
				+ ", table=" + table
				+ ", tableLevel=" + tableLevel
				+ ", textPos=" + textPos
				+ ", upBoxOffset=" + upBoxOffset
				+ ", x=" + x
				+ ", y=" + y + "]";
	}

}
