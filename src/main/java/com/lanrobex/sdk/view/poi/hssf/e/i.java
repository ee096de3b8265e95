package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A cell. Types: 0 numeric, 1 string, 2 formula, 3 blank, 4 boolean, 5 error; a formula keeps
 * its cached result and that result's type.
 */
public class i implements com.lanrobex.sdk.view.poi.e.d.e {

	public static final int CELL_TYPE_NUMERIC = 0;
	public static final int CELL_TYPE_STRING = 1;
	public static final int CELL_TYPE_FORMULA = 2;
	public static final int CELL_TYPE_BLANK = 3;
	public static final int CELL_TYPE_BOOLEAN = 4;
	public static final int CELL_TYPE_ERROR = 5;

	private final as row;
	private final int column;
	private int type = CELL_TYPE_BLANK;
	private int resultType = CELL_TYPE_BLANK;
	double number;
	private RichTextString string;
	private boolean bool;
	private byte error;
	private String formula;
	private CellStyleModel style;
	private n comment;
	CellRangeAddress mergedRange;

	public i(as row, int column) {
		this.row = row;
		this.column = column;
	}

	/** The row index. */
	public int d() {
		return row.b();
	}

	/** The column index. */
	public int f() {
		return column;
	}

	public as e() {
		return row;
	}

	/** The cell type. */
	public int g() {
		return type;
	}

	/** The type of a formula's cached result; the cell type for any other cell. */
	public int u() {
		return type == CELL_TYPE_FORMULA ? resultType : type;
	}

	public double k() {
		return number;
	}

	public RichTextString l() {
		return string != null ? string : new RichTextString("");
	}

	public boolean m() {
		return bool;
	}

	public byte n() {
		return error;
	}

	/** The formula text, without the leading '='. */
	public String h() {
		return formula;
	}

	/** The formula text as the file holds it. */
	public String z() {
		return formula;
	}

	public CellStyleModel o() {
		return style;
	}

	public n r() {
		return comment;
	}

	/** The merged range this cell lies in, or null. */
	public CellRangeAddress y() {
		return mergedRange;
	}

	public void a(n comment) {
		this.comment = comment;
	}

	public void a(CellStyleModel style) {
		this.style = style;
	}

	public void a(double value) {
		setValueType(CELL_TYPE_NUMERIC);
		number = value;
	}

	public void a(RichTextString value) {
		setValueType(CELL_TYPE_STRING);
		string = value;
	}

	public void a(boolean value) {
		setValueType(CELL_TYPE_BOOLEAN);
		bool = value;
	}

	public void a(byte errorCode) {
		setValueType(CELL_TYPE_ERROR);
		error = errorCode;
	}

	/**
	 * Makes the cell a formula; a value set afterwards is its cached result.
	 */
	public void a(String formula) {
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
