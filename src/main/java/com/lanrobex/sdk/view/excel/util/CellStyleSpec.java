package com.lanrobex.sdk.view.excel.util;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;

/**
 * A CellStyleSpec holds formatting and position data for a cell.
 */

public class CellStyleSpec {
	
	/**
	 * Flag values for integer on and off settings.
	 */
	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;

	public CellValueFormatter formatter;

	public int fontIndex;

	/** If true, the cell should be underlined. */
	public boolean underlined;

	public int colorIndex;

	public String text;

	public String alternateText;

	public int rowIndex;

	public int columnIndex;

	public int sheetIndex;

	public String formula;

	/** If true, the style is hidden. */
	public boolean hidden;

	/** If true, the style is locked. */
	public boolean locked;

	/**
	 * -1 means the range bounds are not set.
	 */
	public int firstRow = -1;

	public int firstColumn = -1;

	public int lastRow = -1;

	public int lastColumn = -1;

	public CellStyleSpec() {
	}

	/** Creates a style with the given text, alternate text and flags. */

	public CellStyleSpec(CharSequence text, CharSequence alt, boolean hid, boolean lock) {
		// Null text or alt throws a NullPointerException.
		this.text = text.toString();
		this.alternateText = alt.toString();
		this.hidden = hid;
		this.locked = lock;
	}
}
