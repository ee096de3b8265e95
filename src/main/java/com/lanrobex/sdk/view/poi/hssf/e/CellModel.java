package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A cell. Types: 0 numeric, 1 string, 2 formula, 3 blank, 4 boolean, 5 error; a formula keeps
 * its cached result and that result's type.
 */
public class CellModel implements com.lanrobex.sdk.view.poi.e.d.SheetCell {

	public static final int CELL_TYPE_NUMERIC = 0;
	public static final int CELL_TYPE_STRING = 1;
	public static final int CELL_TYPE_FORMULA = 2;
	public static final int CELL_TYPE_BLANK = 3;
	public static final int CELL_TYPE_BOOLEAN = 4;
	public static final int CELL_TYPE_ERROR = 5;

	private final RowModel row;
	private final int column;
	private int type = CELL_TYPE_BLANK;
	private int resultType = CELL_TYPE_BLANK;
	double number;
	private RichTextString string;
	private boolean bool;
	private byte error;
	private String formula;
	private CellStyleModel style;
	private CellComment comment;
	CellRangeAddress mergedRange;

	public CellModel(RowModel row, int column) {
		this.row = row;
		this.column = column;
	}

	/** The row index. */
	public int getRowIndex() {
		return row.getRowNum();
	}

	/** The column index. */
	public int getColumnIndex() {
		return column;
	}

	public RowModel getRow() {
		return row;
	}

	/** The cell type. */
	public int getCellType() {
		return type;
	}

	/** The type of a formula's cached result; the cell type for any other cell. */
	public int getResultType() {
		return type == CELL_TYPE_FORMULA ? resultType : type;
	}

	public double getNumericCellValue() {
		return number;
	}

	public RichTextString getRichStringCellValue() {
		return string != null ? string : new RichTextString("");
	}

	public boolean getBooleanCellValue() {
		return bool;
	}

	public byte getErrorCellValue() {
		return error;
	}

	/** The formula text, without the leading '='. */
	public String getCellFormula() {
		return formula;
	}

	/** The formula text as the file holds it. */
	public String getFormulaText() {
		return formula;
	}

	public CellStyleModel getCellStyle() {
		return style;
	}

	public CellComment getCellComment() {
		return comment;
	}

	/** The merged range this cell lies in, or null. */
	public CellRangeAddress getMergedRange() {
		return mergedRange;
	}

	public void setCellComment(CellComment comment) {
		this.comment = comment;
	}

	public void setCellStyle(CellStyleModel style) {
		this.style = style;
	}

	public void setCellValue(double value) {
		setValueType(CELL_TYPE_NUMERIC);
		number = value;
	}

	public void setCellValue(RichTextString value) {
		setValueType(CELL_TYPE_STRING);
		string = value;
	}

	public void setCellValue(boolean value) {
		setValueType(CELL_TYPE_BOOLEAN);
		bool = value;
	}

	public void setCellErrorValue(byte errorCode) {
		setValueType(CELL_TYPE_ERROR);
		error = errorCode;
	}

	/**
	 * Makes the cell a formula; a value set afterwards is its cached result.
	 */
	public void setCellFormula(String formula) {
		this.formula = formula;
		type = CELL_TYPE_FORMULA;
	}

	private void setValueType(int valueType) {
		if (type == CELL_TYPE_FORMULA) {
			resultType = valueType;
		} else {
			type = valueType;
		}
	}
}
