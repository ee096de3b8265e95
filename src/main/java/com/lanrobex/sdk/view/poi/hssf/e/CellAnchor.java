package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * Anchors a drawing object to cells: the top-left and bottom-right cells and the offsets into
 * them (x in 1/1024 of the column width, y in 1/256 of the row height, until scaled).
 */
public class CellAnchor {

	private int dx1, dy1, dx2, dy2;
	private short col1, col2;
	private int row1, row2;
	private int anchorType;

	public CellAnchor(int dx1, int dy1, int dx2, int dy2, short col1, int row1, short col2, int row2) {
		this.dx1 = dx1;
		this.dy1 = dy1;
		this.dx2 = dx2;
		this.dy2 = dy2;
		this.col1 = col1;
		this.row1 = row1;
		this.col2 = col2;
		this.row2 = row2;
	}

	public int getDx1() {
		return dx1;
	}

	public void setDx1(int dx1) {
		this.dx1 = dx1;
	}

	public int getDy1() {
		return dy1;
	}

	public void setDy1(int dy1) {
		this.dy1 = dy1;
	}

	public int getDy2() {
		return dy2;
	}

	public void setDy2(int dy2) {
		this.dy2 = dy2;
	}

	public int getDx2() {
		return dx2;
	}

	public void setDx2(int dx2) {
		this.dx2 = dx2;
	}

	public short getCol1() {
		return col1;
	}

	public short getCol2() {
		return col2;
	}

	public int getRow1() {
		return row1;
	}

	public int getRow2() {
		return row2;
	}

	/** Sets how the object moves with its cells: 0 move and resize, 2 move only, 3 neither. */
	public void setAnchorType(int anchorType) {
		this.anchorType = anchorType;
	}
}
