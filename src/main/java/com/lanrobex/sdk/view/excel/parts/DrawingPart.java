package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.xml.sax.Attributes;

import java.util.ArrayList;

/**
 * Reads a worksheet part into its sheet: default sizes, columns, the freeze pane, rows and
 * cells, merged ranges, and the relationship ids of the sheet's drawings.
 */
public class DrawingPart extends SaxPartReader {
	private static final String RELATIONSHIPS_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	/** Columns past this one are not given widths. */
	private static final int MAX_COLUMN = 16383;

	protected WorkbookModel workbook;
	protected SheetModel sheet;
	protected SharedStringsReader strings;
	protected StyleSheetParser styles;
	protected String partPath;
	private ArrayList<String> relationIds = new ArrayList<String>();
	private boolean valid;

	private RowModel row;
	private int nextRow;
	private CellModel cell;
	private int nextColumn;
	private String cellType;

	public DrawingPart(WorkbookModel workbook, SheetModel sheet, SharedStringsReader strings,
			StyleSheetParser styles, String path) {
		super();
		this.workbook = workbook;
		this.sheet = sheet;
		this.strings = strings;
		this.styles = styles;
		this.partPath = path;
	}

	@Override
	protected boolean shouldParse() {
		return (source != null && partPath != null) ? source.openEntry(partPath) : false;
	}

	@Override
	public boolean parse(ZipEntryStream source) {
		valid = super.parse(source);
		return valid;
	}

	public boolean isValid() {
		return valid;
	}

	/** The number of drawings the sheet refers to. */
	public int getRelationCount() {
		return relationIds.size();
	}

	public String getRelationId(int index) {
		return relationIds.get(index);
	}

	@Override
	protected boolean checkStartElement(String namespaceURI, String localName, Attributes atts) {
		if (localName.compareTo("c") == 0) {
			startCell(atts);
		} else if (localName.compareTo("v") == 0 || localName.compareTo("f") == 0
				|| (localName.compareTo("t") == 0 && cell != null)) {
			clearText();
			collectText = true;
		} else if (localName.compareTo("row") == 0) {
			startRow(atts);
		} else if (localName.compareTo("col") == 0) {
			readColumn(atts);
		} else if (localName.compareTo("mergeCell") == 0) {
			String ref = atts.getValue("ref");
			if (ref != null) {
				sheet.addMergedRegion(CellRangeAddress.valueOf(ref));
			}
		} else if (localName.compareTo("sheetView") == 0) {
			sheet.setDisplayGridlines(!"0".equals(atts.getValue("showGridLines")) && !"false".equals(atts.getValue("showGridLines")));
		} else if (localName.compareTo("pane") == 0) {
			readPane(atts);
		} else if (localName.compareTo("sheetFormatPr") == 0) {
			String value = atts.getValue("defaultRowHeight");
			if (value != null) {
				sheet.setDefaultRowHeightInPoints(Float.parseFloat(value));
			}
			value = atts.getValue("defaultColWidth");
			if (value != null) {
				sheet.setDefaultColumnWidth((int) (Double.parseDouble(value) * 256));
			}
		} else if (localName.compareTo("drawing") == 0) {
			String id = atts.getValue(RELATIONSHIPS_NS, "id");
			if (id != null) {
				relationIds.add(id);
			}
		}
		return true;
	}

	@Override
	protected boolean checkEndElement(String namespaceURI, String localName) {
		if (cell != null) {
			if (localName.compareTo("v") == 0) {
				setValue(text != null ? text : "");
				collectText = false;
			} else if (localName.compareTo("f") == 0) {
				// A shared formula's other cells hold an empty f; they keep their cached value.
				if (text != null && text.length() > 0) {
					cell.setCellFormula(text);
				}
				collectText = false;
			} else if (localName.compareTo("t") == 0) {
				cell.setCellValue(new RichTextString(text != null ? text : ""));
				collectText = false;
			} else if (localName.compareTo("c") == 0) {
				cell = null;
			}
		}
		if (localName.compareTo("sheetData") == 0) {
			sheet.recountLastColumn();
		}
		return true;
	}

	private void startRow(Attributes atts) {
		String value = atts.getValue("r");
		int index = value != null ? Integer.parseInt(value) - 1 : nextRow;
		row = sheet.createRow(index);
		nextRow = index + 1;
		nextColumn = 0;
		value = atts.getValue("ht");
		if (value != null) {
			row.setHeightInPoints(Float.parseFloat(value));
		}
		row.setZeroHeight(isTrue(atts.getValue("hidden")));
		value = atts.getValue("s");
		if (value != null && isTrue(atts.getValue("customFormat"))) {
			row.setRowStyle(styles.getCellFormat(Integer.parseInt(value)));
		}
	}

	private void startCell(Attributes atts) {
		if (row == null) {
			return;
		}
		int column = nextColumn;
		String ref = atts.getValue("r");
		if (ref != null) {
			CellAddressParser address = new CellAddressParser(ref);
			if (address.valid) {
				column = address.column - 1;
			}
		}
		nextColumn = column + 1;
		cell = row.createCell(column);
		String value = atts.getValue("s");
		CellStyleModel style = styles != null ? styles.getCellFormat(value != null ? Integer.parseInt(value) : 0) : null;
		cell.setCellStyle(style);
		cellType = atts.getValue("t");
	}

	/**
	 * Stores the text of v by the cell's type: a shared string index, a boolean, an error, a
	 * string result or a number.
	 */
	private void setValue(String value) {
		if ("s".equals(cellType)) {
			String shared = strings != null ? strings.getString(Integer.parseInt(value.trim())) : "";
			cell.setCellValue(new RichTextString(shared));
		} else if ("b".equals(cellType)) {
			cell.setCellValue("1".equals(value.trim()));
		} else if ("e".equals(cellType)) {
			try {
				cell.setCellErrorValue(FormulaError.forString(value.trim()).getCode());
			} catch (IllegalArgumentException e) {
				cell.setCellErrorValue(FormulaError.NA.getCode());
			}
		} else if ("str".equals(cellType) || "inlineStr".equals(cellType)) {
			cell.setCellValue(new RichTextString(value));
		} else if (value.length() > 0) {
			cell.setCellValue(Double.parseDouble(value));
		}
	}

	private void readColumn(Attributes atts) {
		String min = atts.getValue("min");
		String max = atts.getValue("max");
		if (min == null || max == null) {
			return;
		}
		int first = Integer.parseInt(min) - 1;
		int last = Math.min(Integer.parseInt(max) - 1, MAX_COLUMN);
		String width = atts.getValue("width");
		boolean hidden = isTrue(atts.getValue("hidden"));
		for (int column = first; column <= last; column++) {
			if (width != null) {
				sheet.setColumnWidth(column, (int) (Double.parseDouble(width) * 256));
			}
			sheet.setColumnHidden(column, hidden);
		}
	}

	private void readPane(Attributes atts) {
		String state = atts.getValue("state");
		boolean frozen = "frozen".equals(state) || "frozenSplit".equals(state);
		short columns = (short) parseSplit(atts.getValue("xSplit"));
		short rows = (short) parseSplit(atts.getValue("ySplit"));
		short top = rows;
		short left = columns;
		String topLeft = atts.getValue("topLeftCell");
		if (topLeft != null) {
			CellAddressParser address = new CellAddressParser(topLeft);
			if (address.valid) {
				top = (short) (address.row - 1);
				left = (short) (address.column - 1);
			}
		}
		sheet.setPaneInformation(new PaneInformation(columns, rows, top, left, (byte) 0, frozen));
	}

	private static int parseSplit(String value) {
		return value != null ? (int) Double.parseDouble(value) : 0;
	}

	private static boolean isTrue(String value) {
		return "1".equals(value) || "true".equals(value);
	}
}
