package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.excel.chart.ChartGroup;
import com.lanrobex.sdk.view.excel.loader2.FileLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.PoiStateException;
import com.lanrobex.sdk.view.poi.hssf.model.Palette;
import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.hssf.model.HSSFFormulaParser;
import org.apache.poi.hssf.record.CommonObjectDataSubRecord;
import org.apache.poi.hssf.record.EscherAggregate;
import org.apache.poi.hssf.record.ObjRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordBase;
import org.apache.poi.hssf.record.chart.ChartRecord;
import org.apache.poi.hssf.record.chart.LinkedDataRecord;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFChart;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.LittleEndian;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A workbook: sheets, cell formats, fonts, number formats, palette, pictures and charts. An
 * .xlsx package is converted into it part by part; an .xls file is read whole.
 */
public class WorkbookModel {

	/**
	 * Told when the workbook changes.
	 */
	public interface ChangeListener {
		void onWorkbookChanged(WorkbookModel workbook);
	}

	private final TempFilesManager tempFiles;
	private final ArrayList<SheetModel> sheets = new ArrayList<SheetModel>();
	private final ArrayList<CellStyleModel> styles = new ArrayList<CellStyleModel>();
	private final ArrayList<FontModel> fonts = new ArrayList<FontModel>();
	private final com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable formats = new com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable();
	private final Palette palette = new Palette();
	private final ArrayList<WorkbookPicture> pictures = new ArrayList<WorkbookPicture>();
	private final ArrayList<ChartGroup> charts = new ArrayList<ChartGroup>();
	private ChangeListener listener;
	private String password;

	/**
	 * An empty workbook holding one default font.
	 */
	public WorkbookModel(TempFilesManager tempFiles, boolean converting) throws IOException {
		this.tempFiles = tempFiles;
		createFont();
	}

	/**
	 * Reads an .xls (BIFF8) workbook. An encrypted file whose password is not set, or is wrong,
	 * throws PoiStateException.
	 */
	public WorkbookModel(FileInputStream stream, TempFilesManager tempFiles, FileLoader.Listener listener) throws IOException {
		this.tempFiles = tempFiles;
		HSSFWorkbook book;
		try {
			book = new HSSFWorkbook(stream);
		} catch (EncryptedDocumentException e) {
			throw new PoiStateException(e.getMessage());
		} finally {
			stream.close();
		}
		if (listener != null) {
			listener.onProgress(2000);
		}
		readPalette(book);
		readFonts(book);
		readStyles(book);
		int count = book.getNumberOfSheets();
		for (int index = 0; index < count; index++) {
			readSheet(book, book.getSheetAt(index));
			if (listener != null) {
				listener.onProgress(2000 + 8000 * (index + 1) / count);
			}
		}
		book.close();
	}

	private void readPalette(HSSFWorkbook book) {
		HSSFPalette source = book.getCustomPalette();
		for (short index = Palette.FIRST_INDEX; index < Palette.AUTOMATIC; index++) {
			HSSFColor color = source.getColor(index);
			if (color != null) {
				short[] rgb = color.getTriplet();
				palette.setColorAtIndex(index, (byte) rgb[0], (byte) rgb[1], (byte) rgb[2]);
			}
		}
	}

	private void readFonts(HSSFWorkbook book) {
		int count = book.getNumberOfFontsAsInt();
		// Font index 4 is never stored, so the indexes run one past the count.
		int last = count > 4 ? count : count - 1;
		for (int index = 0; index <= last; index++) {
			FontModel font = index < fonts.size() ? fonts.get(index) : createFont();
			if (index == 4) {
				continue;
			}
			HSSFFont source = book.getFontAt(index);
			font.setFontName(source.getFontName());
			font.setFontHeight(source.getFontHeight());
			font.setItalic(source.getItalic());
			font.setStrikeout(source.getStrikeout());
			font.setColor(source.getColor());
			font.setBoldweight(source.getBold() ? FontModel.BOLDWEIGHT_BOLD : FontModel.BOLDWEIGHT_NORMAL);
			font.setCharSet((byte) source.getCharSet());
			font.setUnderline(source.getUnderline());
			font.setTypeOffset(source.getTypeOffset());
		}
	}

	private void readStyles(HSSFWorkbook book) {
		int count = book.getNumCellStyles();
		for (int index = 0; index < count; index++) {
			HSSFCellStyle source = book.getCellStyleAt(index);
			CellStyleModel style = createCellStyle();
			style.setDataFormat(source.getDataFormat());
			String format = source.getDataFormatString();
			if (format != null) {
				formats.putFormat(source.getDataFormat(), format);
			}
			style.setAlignment(source.getAlignment().getCode());
			style.setVerticalAlignment(source.getVerticalAlignment().getCode());
			style.setWrapText(source.getWrapText());
			style.indention = source.getIndention();
			style.fontIndex = (short) source.getFontIndexAsInt();
			style.setBorderLeft(source.getBorderLeft().getCode());
			style.setBorderTop(source.getBorderTop().getCode());
			style.setBorderRight(source.getBorderRight().getCode());
			style.setBorderBottom(source.getBorderBottom().getCode());
			style.setLeftBorderColor(source.getLeftBorderColor());
			style.setTopBorderColor(source.getTopBorderColor());
			style.setRightBorderColor(source.getRightBorderColor());
			style.setBottomBorderColor(source.getBottomBorderColor());
			style.setFillPattern(source.getFillPattern().getCode());
			style.setFillForegroundColor(source.getFillForegroundColor());
			style.setFillBackgroundColor(source.getFillBackgroundColor());
		}
	}

	private void readSheet(HSSFWorkbook book, HSSFSheet source) {
		SheetModel sheet = createSheet(source.getSheetName());
		sheet.setDefaultRowHeightInPoints(source.getDefaultRowHeightInPoints());
		sheet.setDefaultColumnWidth(source.getDefaultColumnWidth() * 256);
		int lastColumn = 0;
		for (Row sourceRow : source) {
			HSSFRow r = (HSSFRow) sourceRow;
			RowModel row = sheet.createRow(r.getRowNum());
			if (r.getHeight() != source.getDefaultRowHeight()) {
				row.setHeightInPoints(r.getHeightInPoints());
			}
			row.setZeroHeight(r.getZeroHeight());
			if (r.isFormatted()) {
				row.setRowStyle(getCellStyleAt(r.getRowStyle().getIndex()));
			}
			for (Cell sourceCell : r) {
				readCell((HSSFCell) sourceCell, row.createCell(sourceCell.getColumnIndex()));
				lastColumn = Math.max(lastColumn, sourceCell.getColumnIndex());
			}
		}
		for (int column = 0; column <= lastColumn; column++) {
			sheet.setColumnWidth(column, source.getColumnWidth(column));
			sheet.setColumnHidden(column, source.isColumnHidden(column));
		}
		for (int index = 0; index < source.getNumMergedRegions(); index++) {
			sheet.addMergedRegion(source.getMergedRegion(index));
		}
		sheet.setPaneInformation(source.getPaneInformation());
		sheet.setDisplayGridlines(source.isDisplayGridlines());
		readPictures(book, source, sheet);
		readCharts(book, source, sheet);
	}

	private void readCell(HSSFCell source, CellModel cell) {
		cell.setCellStyle(getCellStyleAt(source.getCellStyle().getIndex()));
		CellType type = source.getCellType();
		if (type == CellType.FORMULA) {
			cell.setCellFormula(source.getCellFormula());
			type = source.getCachedFormulaResultType();
		}
		switch (type) {
		case NUMERIC:
			cell.setCellValue(source.getNumericCellValue());
			break;
		case STRING:
			HSSFRichTextString text = source.getRichStringCellValue();
			RichTextString value = new RichTextString(text.getString());
			for (int run = 0; run < text.numFormattingRuns(); run++) {
				value.addRun(text.getIndexOfFormattingRun(run), text.getFontOfFormattingRun(run));
			}
			cell.setCellValue(value);
			break;
		case BOOLEAN:
			cell.setCellValue(source.getBooleanCellValue());
			break;
		case ERROR:
			cell.setCellErrorValue(source.getErrorCellValue());
			break;
		default:
			break;
		}
		HSSFComment comment = source.getCellComment();
		if (comment != null && comment.getString() != null) {
			cell.setCellComment(new CellComment(comment.getString().getString()));
		}
	}

	private void readPictures(HSSFWorkbook book, HSSFSheet source, SheetModel sheet) {
		HSSFPatriarch drawing = source.getDrawingPatriarch();
		if (drawing == null) {
			return;
		}
		List<HSSFPictureData> all = book.getAllPictures();
		for (HSSFShape shape : drawing.getChildren()) {
			if (shape instanceof HSSFPicture && shape.getAnchor() instanceof HSSFClientAnchor) {
				HSSFPicture picture = (HSSFPicture) shape;
				int index = picture.getPictureIndex() - 1;
				if (index < 0 || index >= all.size()) {
					continue;
				}
				HSSFPictureData data = all.get(index);
				HSSFClientAnchor a = (HSSFClientAnchor) shape.getAnchor();
				CellAnchor anchor = new CellAnchor(a.getDx1(), a.getDy1(), a.getDx2(), a.getDy2(),
						a.getCol1(), a.getRow1(), a.getCol2(), a.getRow2());
				sheet.getOrCreateDrawingLayer().createPicture(anchor, addPicture(data.getData(), data.getFormat()));
			}
		}
	}

	/**
	 * Reads the charts of a sheet. Each chart object of the drawing (object type 5) anchors the
	 * chart substream that follows it, in the same order. A chart's values and category labels
	 * are read from the cells its series link to.
	 */
	private void readCharts(HSSFWorkbook book, HSSFSheet source, SheetModel sheet) {
		HSSFPatriarch drawing = source.getDrawingPatriarch();
		if (drawing == null) {
			return;
		}
		HSSFChart[] charts = HSSFChart.getSheetCharts(source);
		EscherAggregate aggregate = drawing.getBoundAggregate();
		ArrayList<CellAnchor> anchors = new ArrayList<CellAnchor>();
		for (EscherContainerRecord group : aggregate.getEscherContainer().getChildContainers()) {
			for (EscherContainerRecord shape : group.getChildContainers()) {
				EscherClientAnchorRecord a = shape.getChildById(EscherClientAnchorRecord.RECORD_ID);
				Record obj = aggregate.getShapeToObjMapping().get(shape.getChildById(EscherClientDataRecord.RECORD_ID));
				if (a != null && obj instanceof ObjRecord && ((CommonObjectDataSubRecord) ((ObjRecord) obj).getSubRecords().get(0))
						.getObjectType() == CommonObjectDataSubRecord.OBJECT_TYPE_CHART) {
					anchors.add(new CellAnchor(a.getDx1(), a.getDy1(), a.getDx2(), a.getDy2(),
							a.getCol1(), a.getRow1(), a.getCol2(), a.getRow2()));
				}
			}
		}
		// The flags of each chart's bar (0x1017: transposed, stacked, 100 %), line (0x1018) or
		// area (0x101A: stacked, 100 %) record, shifted to one layout: 4 transposed, 8 stacked,
		// 16 100 %.
		int[] flags = new int[charts.length];
		int index = -1;
		for (RecordBase record : source.getSheet().getRecords()) {
			if (record instanceof ChartRecord) {
				index++;
			} else if (index >= 0 && index < flags.length && record instanceof Record) {
				short sid = ((Record) record).getSid();
				if (sid == 0x1017) {
					flags[index] = LittleEndian.getUShort(((Record) record).serialize(), 8) << 2;
				} else if (sid == 0x1018 || sid == 0x101A) {
					flags[index] = LittleEndian.getUShort(((Record) record).serialize(), 4) << 3;
				}
			}
		}
		for (int i = 0; i < charts.length && i < anchors.size(); i++) {
			ChartGroup chart = new ChartGroup();
			chart.setAutoFormat(false);
			switch (charts[i].getType()) {
			case Bar:
				chart.setMarkerType((short) ((flags[i] & 4) != 0 ? 4 : 6));
				break;
			case Line:
			case Scatter:
				chart.setMarkerType((short) 0);
				break;
			case Area:
				chart.setMarkerType((short) 5);
				break;
			case Pie:
				chart.setMarkerType((short) 3);
				break;
			default:
				chart.setMarkerType((short) 6);
			}
			chart.setShowLabels((flags[i] & 8) != 0);
			chart.setShowValues((flags[i] & 16) != 0);
			chart.setTitle(charts[i].getChartTitle());
			HSSFChart.HSSFSeries[] series = charts[i].getSeries();
			for (int s = 0; s < series.length; s++) {
				chart.addSeries();
				chart.setSeriesName(series[s].getSeriesTitle());
				List<HSSFCell> values = linkedCells(book, source, series[s].getDataValues());
				for (int point = 0; point < values.size(); point++) {
					HSSFCell cell = values.get(point);
					if (cell != null && resultType(cell) == CellType.NUMERIC) {
						chart.setSeriesValue(s, point, cell.getNumericCellValue());
					}
				}
				if (s > 0) {
					continue;
				}
				List<HSSFCell> labels = linkedCells(book, source, series[s].getDataCategoryLabels());
				for (int point = 0; point < labels.size(); point++) {
					HSSFCell cell = labels.get(point);
					if (cell != null && resultType(cell) == CellType.NUMERIC) {
						chart.setValue(point, cell.getNumericCellValue());
					} else if (cell != null && resultType(cell) == CellType.STRING) {
						chart.setText(point, cell.getStringCellValue());
					}
				}
			}
			sheet.addChart(chart);
			SimpleShape shape = new SimpleShape(null, anchors.get(i));
			shape.setShapeType(SimpleShape.OBJECT_TYPE_CHART);
			sheet.getOrCreateDrawingLayer().addShape(shape);
		}
	}

	/**
	 * The cells a series links to, in order, null for an empty cell; none for a link that names
	 * no cell range (a literal list).
	 */
	private List<HSSFCell> linkedCells(HSSFWorkbook book, HSSFSheet source, LinkedDataRecord link) {
		ArrayList<HSSFCell> cells = new ArrayList<HSSFCell>();
		if (link == null || link.getFormulaOfLink().length == 0) {
			return cells;
		}
		AreaReference area;
		try {
			area = new AreaReference(HSSFFormulaParser.toFormulaString(book, link.getFormulaOfLink()),
					book.getSpreadsheetVersion());
		} catch (IllegalArgumentException e) {
			return cells;
		}
		for (CellReference ref : area.getAllReferencedCells()) {
			HSSFSheet sheet = ref.getSheetName() == null ? source : book.getSheet(ref.getSheetName());
			HSSFRow row = sheet == null ? null : sheet.getRow(ref.getRow());
			cells.add(row == null ? null : row.getCell(ref.getCol()));
		}
		return cells;
	}

	private static CellType resultType(HSSFCell cell) {
		return cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
	}

	/** The sheet at an index, or null. */
	public SheetModel getSheetAt(int index) {
		return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
	}

	/** Adds a sheet named "Sheet" and its number. */
	public SheetModel createSheet() {
		return createSheet("Sheet" + (sheets.size() + 1));
	}

	/** Adds a sheet with a name. */
	public SheetModel createSheet(String name) {
		SheetModel sheet = new SheetModel(this, name);
		sheets.add(sheet);
		return sheet;
	}

	/** The number of sheets. */
	public int getNumberOfSheets() {
		return sheets.size();
	}

	public ArrayList<String> getSheetNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (SheetModel sheet : sheets) {
			names.add(sheet.getName());
		}
		return names;
	}

	/** The index of a sheet, or -1. */
	public int getSheetIndex(com.lanrobex.sdk.view.poi.e.d.WorkbookSheet sheet) {
		return sheets.indexOf(sheet);
	}

	/**
	 * The sheet index that a chart's reference names; -1 when the workbook has no such sheet.
	 */
	public int getSheetIndexForReference(int reference) {
		return reference >= 0 && reference < sheets.size() ? reference : -1;
	}

	public Palette getPalette() {
		return palette;
	}

	/** The number format table. */
	public com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable getNumberFormatTable() {
		return formats;
	}

	/** The number format table, for adding formats. */
	public com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable getEditableNumberFormatTable() {
		return formats;
	}

	/** Adds a cell format. */
	public CellStyleModel createCellStyle() {
		CellStyleModel style = new CellStyleModel((short) styles.size());
		styles.add(style);
		return style;
	}

	/** The cell format at an index, or null. */
	public CellStyleModel getCellStyleAt(short index) {
		return index >= 0 && index < styles.size() ? styles.get(index) : null;
	}

	/** The index of the default cell format. */
	public static short getDefaultCellStyleIndex() {
		return 0;
	}

	/** Adds a font. */
	public FontModel createFont() {
		FontModel font = new FontModel((short) fonts.size());
		fonts.add(font);
		return font;
	}

	/** The font at an index; the first font for an index the workbook does not hold. */
	public FontModel getFontAt(short index) {
		return index >= 0 && index < fonts.size() ? fonts.get(index) : fonts.get(0);
	}

	/**
	 * Adds a picture; returns its index.
	 */
	public int addPicture(byte[] data, int format) {
		pictures.add(new WorkbookPicture(data, format));
		return pictures.size() - 1;
	}

	public WorkbookPicture getPictureAt(int index) {
		return pictures.get(index);
	}

	/**
	 * Keeps a chart of a chart sheet at the sheet's chart index.
	 */
	public void setChart(int index, ChartGroup chart) {
		while (charts.size() <= index) {
			charts.add(null);
		}
		charts.set(index, chart);
	}

	public void setChangeListener(ChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Tells the listener that a workbook changed.
	 */
	public void fireWorkbookChanged(WorkbookModel workbook) {
		if (listener != null) {
			listener.onWorkbookChanged(workbook);
		}
	}

	public void setPassword(String password) throws IOException {
		this.password = password;
	}
}
