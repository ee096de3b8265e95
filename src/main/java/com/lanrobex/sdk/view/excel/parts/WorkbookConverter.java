/*
 * Turns a spreadsheet package read from a zip archive into a WorkbookModel. open() opens the
 * archive, and convert() then runs readers in a fixed order: OfficeDocumentRelsReader,
 * ExcelRelsReader, WorkbookPartReader, SharedStringsReader, ThemeColorsReader and
 * StyleSheetParser, followed by each sheet's drawing parts. Every reader parses from the same
 * ZipEntryStream, and later steps need the paths and objects that earlier ones stored in fields.
 * Drawing anchors given in EMUs are turned into cell-relative offsets before pictures and charts
 * go onto the sheet's drawing layer. Progress values up to 10000 reach an optional listener
 * through setProgress.
 */
package com.lanrobex.sdk.view.excel.parts;

import android.graphics.Paint;

import com.lanrobex.sdk.view.excel.loader2.DecryptLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.hssf.e.CellAnchor;
import com.lanrobex.sdk.view.poi.hssf.e.DrawingLayer;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.SimpleShape;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.io.IOException;

public class WorkbookConverter {

	/**
	 * The archive that every reader parses from; open() sets it and convert() closes it once
	 * reading ends.
	 */
	protected ZipEntryStream opcPackage;
	protected OfficeDocumentRelsReader workbookPart;
	protected ExcelRelsReader relationships;
	protected EntryIndex docReader;
	protected SharedStringsReader commentLoader;
	protected StyleSheetParser chartLoader;
	protected ThemeColorsReader themeLoader;
	protected WorkbookModel workbook;
	protected DecryptLoader progressListener;
	/**
	 * The last value passed to setProgress; DrawingPart writes it too, because it receives this
	 * converter as its progress source.
	 */
	protected int progress;
	/**
	 * Handed to WorkbookPartReader only; nothing else in this class uses it.
	 */
	private TempFilesManager source;

	public WorkbookConverter() {
		opcPackage = null;
		workbookPart = null;
		workbook = null;
		relationships = null;
		commentLoader = null;
		themeLoader = null;
		progressListener = null;
		progress = 0;
	}

	public int getProgress() {
		return progress;
	}

	public WorkbookModel getWorkbook() {
		return workbook;
	}

	/**
	 * Returns true only when the path is non-null and the archive opens, since an IOException is
	 * swallowed. On a failed first open docReader stays null, so convert() then returns false
	 * without reading anything.
	 */
	public boolean open(String path, TempFilesManager nodeManager) {
		boolean result = false;
		if (path != null) {
			opcPackage = new ZipEntryStream();
			try {
				opcPackage.open(path);
				docReader = new EntryIndex();
				source = nodeManager;
				result = true;
			} catch (IOException e) {
			}
		}

		return result;
	}

	public void setProgress(int newProgress) {
		progress = newProgress;
		if (progressListener != null)
			progressListener.reportProgress(progress);
	}

	public void setProgressListener(DecryptLoader listener) {
		progressListener = listener;
	}

	/**
	 * Call only after a successful open(). If the shared strings or the theme fail, the chain goes
	 * on; if the package rels, workbook rels, workbook part or styles fail, it stops early. Once
	 * the gate passes, the archive is closed whatever the result, so one convert() is all the
	 * opened archive supports.
	 */
	public boolean convert() {
		boolean result = false;

		if (opcPackage != null && docReader != null) {
			if (loadContentTypes()) {
				if (loadRelationships()) {
					setProgress(200);
					if (loadSheets()) {
						setProgress(500);
						if (loadComments()) {
							setProgress(1000);
						}

						// The theme is loaded before the styles because StyleSheetParser receives
						// themeLoader; with no theme path it receives null.
						if (loadThemes()) {
							setProgress(1200);
						}

						if (loadCharts()) {
							setProgress(2000);

							if (processSheets()) {
								setProgress(10000);
								result = true;
							}
						}
					}
				}
			}
			// Every part has been read, so the zip file is released here and not left to the
			// finalizer.
			try {
				opcPackage.closeFile();
			} catch (IOException e) {
			}
		}

		return result;
	}

	private boolean processSheets() {
		boolean result = false;

		// Returns true once the fields are set, since convertDrawing reports no failure; sheets
		// with broken drawings still count as converted.
		if (workbook != null && relationships != null && workbookPart != null) {
			int sheetCount = workbook.getNumberOfSheets();
			result = true;
			for (int i = 0; i < sheetCount; ++i) {
				SheetModel sheet = workbook.getSheetAt(i);
				String drawingId = sheet.getRelationId();
				convertDrawing(sheet, drawingId);

				// Spreads 2000..10000 across the sheets with integer division. For 3 sheets the
				// step is 2666, which gives 4666, 7332 and 9998, and convert() then sets 10000.
				// With zero sheets the loop never runs, so nothing divides by zero.
				int p = (8000 / sheetCount) * (i + 1) + 2000;
				setProgress(p);
			}
		}

		return result;
	}

	private boolean loadCharts() {
		boolean result = false;
		Runtime.getRuntime().gc();

		if (relationships != null) {
			String path = relationships.getStylesPath();
			if (path != null) {
				chartLoader = new StyleSheetParser(workbook, themeLoader, path);
				result = chartLoader.parse(opcPackage);
			}
		}

		return result;
	}

	private boolean loadThemes() {
		boolean result = false;
		if (relationships != null) {
			String path = relationships.getThemePath();
			if (path != null) {
				themeLoader = new ThemeColorsReader(path);
				result = themeLoader.parse(opcPackage);
			}
		}

		return result;
	}

	private boolean loadComments() {
		boolean result = false;
		if (relationships != null) {
			String path = relationships.getSharedStringsPath();
			if (path != null) {
				commentLoader = new SharedStringsReader(path);
				result = commentLoader.parse(opcPackage);
			}
		}

		return result;
	}

	/**
	 * Reached only after loadRelationships succeeded, so workbookPart is non-null. workbook is
	 * assigned even when parse returns false.
	 */
	private boolean loadSheets() {
		Runtime.getRuntime().gc();

		WorkbookPartReader loader = new WorkbookPartReader(
				workbookPart.getOfficeDocumentPath(), docReader, source);
		boolean result = loader.parse(opcPackage);
		workbook = loader.getBook();
		return result;
	}

	private boolean loadRelationships() {
		boolean result = false;
		if (workbookPart != null) {
			relationships = new ExcelRelsReader(workbookPart);
			// The base path comes from the office document's directory and must be set before
			// parse runs.
			String basePath = workbookPart.getDirPath();
			relationships.setBasePath(basePath);
			result = relationships.parse(opcPackage);
		}
		return result;
	}

	private boolean loadContentTypes() {
		workbookPart = new OfficeDocumentRelsReader();
		return workbookPart.parse(opcPackage);
	}

	/**
	 * The sheet's relation id is resolved through the workbook relationships to a drawing path.
	 * That path's rels feed both the shape loop and the comments path, which is why the comments
	 * are applied only after the shapes.
	 */
	private void convertDrawing(SheetModel sheet, String drawingId) {
		if (sheet != null && drawingId != null) {
			String drawingPath = relationships.lookup(drawingId);
			if (drawingPath != null) {
				String commentPath = null;
				CommentsRelsReader commentsLoader = new CommentsRelsReader(
						drawingPath);
				commentsLoader.parse(opcPackage);

				DrawingPart drawPart = new DrawingPart(workbook, sheet,
						commentLoader, chartLoader, drawingPath);
				drawPart.setProgressSource(this);
				int sheetCount = workbook.getNumberOfSheets();
				// A sheet exists here, so sheetCount is at least 1. With 4 sheets each drawing
				// advances progress by 1875.
				int p = 7500 / sheetCount;
				drawPart.advanceProgress(p);
				drawPart.parse(opcPackage);

				try {
					convertDrawingShapes(drawPart, commentsLoader, sheet);
					commentPath = commentsLoader.getCommentsPath();
					// A drawing without a comments relation ends here, and the comment step is
					// skipped.
					if (commentPath == null)
						return;
				} catch (Exception ex) {
					// report unexpected problem
					ex.printStackTrace();
					return;
				}

				// Any failure while reading or applying comments is ignored, and the sheet keeps
				// the shapes already added.
				try {
					CommentReader cmtRead = new CommentReader(commentPath);
					cmtRead.parse(opcPackage);
					cmtRead.applyComments(sheet);
				} catch (Exception ex) {

				}

			}
		}
	}

	/**
	 * Each relation id from the drawing part is resolved through the drawing's rels to a shape
	 * file. Its images and charts are added in that file's order, and one-cell anchors get their
	 * end cell computed before use.
	 */
	private void convertDrawingShapes(DrawingPart drawPart,
			CommentsRelsReader commentsLoader, SheetModel sheet) {
		if (drawPart == null || commentsLoader == null || sheet == null
				|| !drawPart.isValid())
			return;

		int shapeCount = drawPart.getRelationCount();
		if (shapeCount > 0) {
			for (int i = 0; i < shapeCount; ++i) {
				String shpId = drawPart.getRelationId(i);
				if (shpId != null) {
					String shpPath = commentsLoader.lookup(shpId);
					if (shpPath != null) {
						DrawingReader drawRead = new DrawingReader(shpPath);
						drawRead.parse(opcPackage);

						int imageCount = drawRead.getImageCount();
						for (int j = 0; j < imageCount; ++j) {
							String imageId = drawRead.getImageId(j);
							DrawingReader.Anchor anchor = drawRead
									.getImageAnchor(j);
							if (anchor.oneCell)
								placeOneCellAnchor(sheet, anchor);
							if (imageId != null)
								addPicture(sheet, imageId, anchor, shpPath);
						}

						int chartCount = drawRead.getChartCount();
						for (int j = 0; j < chartCount; ++j) {
							String chartId = drawRead.getChartId(j);
							DrawingReader.Anchor anchor = drawRead
									.getChartAnchor(j);
							if (anchor.oneCell)
								placeOneCellAnchor(sheet, anchor);
							if (chartId != null)
								addShape(sheet, chartId, anchor, shpPath);
						}
					}
				}
			}
		}

	}

	/**
	 * A one-cell anchor ends where its size, counted from the from cell, runs out: the to cell and
	 * its offset are found by walking the column widths and row heights in points.
	 */
	private void placeOneCellAnchor(SheetModel sheet, DrawingReader.Anchor anchor) {
		// Example: zero offset and a width of 127000 EMU give x = 10. With column widths of 8, the
		// first pass leaves 2 and moves on one column. Since 2 is not above 8, toCol = fromCol + 1
		// and toColOffset = 25400.
		float x = (anchor.fromColOffset + (float) anchor.width) / 12700;
		int col = anchor.fromCol;
		for (; x > getColumnWidth(sheet, col); col++) {
			x -= getColumnWidth(sheet, col);
		}
		float y = (anchor.fromRowOffset + (float) anchor.height) / 12700;
		int row = anchor.fromRow;
		for (; y > getRowHeight(sheet, row); row++) {
			y -= getRowHeight(sheet, row);
		}
		anchor.toCol = col;
		anchor.toColOffset = Math.round(x * 12700);
		anchor.toRow = row;
		anchor.toRowOffset = Math.round(y * 12700);
	}

	/**
	 * source is the shape file whose rels map shpId to the chart part. If parsing throws, the
	 * stack trace is printed and no shape is added.
	 */
	private void addShape(SheetModel sheet, String shpId,
			DrawingReader.Anchor anchor, String source) {
		if (sheet == null || shpId == null || source == null)
			return;

		RelsPathReader chartLoader = new RelsPathReader(source);
		chartLoader.parse(opcPackage);

		String shpPath = chartLoader.lookup(shpId);
		if (shpPath != null) {
			ChartXmlHandler chartHandler = new ChartXmlHandler(workbook,
					sheet, shpPath, themeLoader);
			try {
				chartHandler.parse(opcPackage);

				DrawingLayer dc = sheet.getOrCreateDrawingLayer();
				// Arguments go in the order dx1, dy1, dx2, dy2, col1, row1, col2, row2; columns
				// are narrowed to short.
				CellAnchor t = new CellAnchor(anchor.fromColOffset,
						anchor.fromRowOffset, anchor.toColOffset,
						anchor.toRowOffset, (short) anchor.fromCol,
						anchor.fromRow, (short) anchor.toCol, anchor.toRow);
				scaleAnchor(sheet, t);
				SimpleShape dcShape = new SimpleShape(null, t);
				dcShape.setShapeType(SimpleShape.OBJECT_TYPE_CHART);
				dc.addShape(dcShape);

			} catch (Throwable thex) {
				thex.printStackTrace();
			}
		}
	}

	/**
	 * The image bytes come from the part that imageId resolves to, and the format code comes from
	 * the path's extension. An extension not listed keeps the default of 5.
	 */
	private void addPicture(SheetModel sheet, String imageId,
			DrawingReader.Anchor anchor, String source) {
		if (sheet == null || imageId == null || source == null)
			return;

		RelsPathReader shpLoader = new RelsPathReader(source);
		shpLoader.parse(opcPackage);

		String shpPath = shpLoader.lookup(imageId);
		if (shpPath != null) {
			StreamPartReader imageReader = new StreamPartReader(shpPath);
			imageReader.parse(opcPackage);
			byte[] image = imageReader.getContent();
			DrawingLayer dc = sheet.getOrCreateDrawingLayer();
			CellAnchor t = new CellAnchor(anchor.fromColOffset,
					anchor.fromRowOffset, anchor.toColOffset,
					anchor.toRowOffset, (short) anchor.fromCol,
					anchor.fromRow, (short) anchor.toCol, anchor.toRow);
			scaleAnchor(sheet, t);
			t.setAnchorType(3);
			// create picture

			WorkbookModel wb = sheet.getWorkbook();

			// picture type codes: 5 JPEG, 6 PNG, 3 WMF, 2 EMF, 7 BMP
			int format = 5;
			// The path is lower-cased so that, for example, "image1.PNG" matches "png" and yields
			// 6.
			String id = shpPath.toLowerCase();

			if (id.endsWith("jpg") || id.endsWith("jpeg"))
				format = 5;
			else if (id.endsWith("png"))
				format = 6;
			else if (id.endsWith("wmf"))
				format = 3;
			else if (id.endsWith("emf"))
				format = 2;
			else if (id.endsWith("bmp"))
				format = 7;

			int pictureIndex = wb.addPicture(image, format);
			dc.createPicture(t, pictureIndex);
		}
	}

	/**
	 * Each EMU offset is turned into a fraction of its own cell, with 1024 across a column and 256
	 * down a row. Example: dx1 = 63500 gives 5, and a column width of 10 gives 0.5, so dx1 becomes
	 * 512.
	 */
	private void scaleAnchor(SheetModel sheet, CellAnchor anchor) {
		float col1w = getColumnWidth(sheet, anchor.getCol1());
		float row1h = getRowHeight(sheet, anchor.getRow1());
		float col2w = getColumnWidth(sheet, anchor.getCol2());
		float row2h = getRowHeight(sheet, anchor.getRow2());

		// offsets come in EMUs (12700 per point) and are scaled to the cell size
		int dx1 = Math.round(anchor.getDx1() / 12700 / col1w * 1024.0f);
		int dy1 = Math.round(anchor.getDy1() / 12700 / row1h * 256.0f);
		int dx2 = Math.round(anchor.getDx2() / 12700 / col2w * 1024.0f);
		int dy2 = Math.round(anchor.getDy2() / 12700 / row2h * 256.0f);

		anchor.setDx1(dx1);
		anchor.setDx2(dx2);
		anchor.setDy1(dy1);
		anchor.setDy2(dy2);
	}

	/**
	 * A row that does not exist in the model uses the sheet's default height in points.
	 */
	public float getRowHeight(SheetModel sheet, int rowIndex) {
		RowModel row = sheet.getRow(rowIndex);
		if (row == null)
			return sheet.getDefaultRowHeightInPoints();
		else {
			// A row for which getZeroHeight() is true contributes zero height.
			if (row.getZeroHeight())
				return 0;
			else
				return row.getRowHeightInPoints();
		}
	}

	/**
	 * Multiplies the rounded width of the glyph "0", measured with a default Paint, by the sheet's
	 * column width, then divides by 256 rounded to nearest. Example: a glyph of 7 and a width of
	 * 2560 give 17920, and (17920 + 128) / 256 = 70.
	 */
	public int getColumnWidth(SheetModel sheet, int column) {
		float cwf = 0;
		Paint paint = new Paint();

		// Adding 0.5 before the int cast rounds a non-negative width to the nearest integer.
		cwf = (int) (paint.measureText("0") + 0.5);

		int colWidth = (int) cwf * sheet.getColumnWidth(column, true);
		colWidth = (colWidth + 128) / 256;
		return colWidth;
	}

}
