/*
 * Renders one spreadsheet sheet inside a scrolling Android view and turns touch and key input into
 * cell selection, row and column resizing, paging and zoom. loadSheet wraps a workbook sheet in a
 * SheetRenderer, and attachSheet resets selection and scroll, then builds rowOffsets and
 * columnOffsets, the cumulative pixel edges that getRowY, getColumnX, getRowHeight and
 * getColumnWidth read. onDraw turns the scroll position (scrollX/scrollY plus the frozen-pane
 * scrollOffsetX/Y) into a visible CellRect and hands it to a fixed sequence of drawing passes that
 * share one Paint, several of which reset the clip to clipBounds when they finish. Cached metrics
 * (digitWidth, fontHeight, cachedScrollX/Y) stay in use until clearCache, which zoom and size
 * changes call before positions are recomputed. Selection changes go to the StatusListener, and
 * errors and sheet switches to the ViewCallback.
 */
package com.lanrobex.sdk.view.excel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.b.BitmapFactoryOptions;
import com.lanrobex.b.EmfWmfDecoder;
import com.lanrobex.office.codec.Base64Utils;
import com.lanrobex.office.license.EmptyBuffers;
import com.lanrobex.office.license.LicenseChecker;
import com.lanrobex.sdk.view.excel.chart.ChartGroup;
import com.lanrobex.sdk.view.excel.chart.ChartLoader;
import com.lanrobex.sdk.view.excel.mode.ModeSwitch;
import com.lanrobex.sdk.view.excel.loader.ExcelLoader;
import com.lanrobex.sdk.view.excel.cell.CellRenderer;
import com.lanrobex.sdk.view.excel.cell.FilledTextRenderer;
import com.lanrobex.sdk.view.excel.util.CellStyleSpec;
import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.excel.util.ExcelRuntimeException;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.poi.e.d.WorkbookSheet;
import com.lanrobex.sdk.view.poi.hssf.e.FontModel;
import com.lanrobex.sdk.view.poi.hssf.e.DrawingLayer;
import com.lanrobex.sdk.view.poi.hssf.e.SheetPicture;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookPicture;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.DrawingShape;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.SimpleShape;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellAnchor;
import com.lanrobex.sdk.view.poi.hssf.e.CellComment;
import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.DateCellUtil;
import com.lanrobex.sdk.view.poi.hssf.usermodel.StyleUtil;

import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.util.CellRangeAddress;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * Extends ScrollView, from which the scrollX and scrollY fields read and assigned directly
 * throughout are inherited. Positions computed here start in sheet pixels (offset arrays plus the
 * header strips) and become screen pixels by subtracting those scroll fields; cells inside frozen
 * panes skip that subtraction so they stay in place.
 */
public class TableView extends ScrollView implements WorkBookView {

    /**
     * Recorded only through fileFormat and its accessors; nothing in the drawing or input code
     * branches on it.
     */
    public enum FileFormat {
        XLS, XLSX
    }

    /**
     * Host hooks for errors and view events. Within this class reportError calls onError and
     * loadSheet calls onSheetChanged; the other methods are not invoked here.
     */
    public static interface ViewCallback {
        public void onError(Throwable e);

        public void onSelectionChanged();

        public void onRefresh();

        public void onZoomChanged(int percent);

        public void onRowChanged(int row);

        public void onSheetChanged(int sheet);

        public void onSheetNameChanged(String name);
    }

    /**
     * Public and defaulting to XLS; setFileFormat and direct assignment both change it without
     * affecting rendering.
     */
    public FileFormat fileFormat = FileFormat.XLS;

    /**
     * Drops the error silently when no ViewCallback has been registered with setViewCallback.
     */
    public void reportError(Throwable e) {
        if (viewCallback != null) {
            viewCallback.onError(e);
        }
    }

    // UI modes
    private final static int MODE_NONE = 0;
    /**
     * Touch gesture modes held in touchMode. ACTION_DOWN resets to MODE_NONE, and the first
     * ACTION_MOVE past touchSlop picks resize, select or scroll; that choice then routes the later
     * move events of the gesture.
     */
    private final static int MODE_ROW_RESIZE = 1;
    private final static int MODE_COLUMN_RESIZE = 2;
    private final static int MODE_SELECT = 3;
    private final static int MODE_SCROLL = 4;

    public final static int HEADER_OFFSET = 2;
    private static final int EMU_PER_POINT = 12700;
    /**
     * zoomIn and zoomOut move zoomPercent by this step, so from the starting 75 the reachable
     * levels are 25, 50, 75, 100, 125 and 150 within MIN_ZOOM and MAX_ZOOM.
     */
    private static final int ZOOM_STEP = 25;

    public static final String DEFAULT_NAME = "Jamie";

    public final static int GRID_LINE_WIDTH = 1;
    public final static int CELL_MARGIN = 1;
    public final static int PADDING_RIGHT = 1;
    public final static int PADDING_BOTTOM = 1;
    public final static int HEADER_LINE_WIDTH = 1;
    public final static int SELECTION_LINE_WIDTH = 1;

    /**
     * Bounds checked by setZoomPercent and zoomAt; a requested level outside them is ignored with
     * no change and no callback.
     */
    public final static int MIN_ZOOM = 25;
    public final static int MAX_ZOOM = 150;

    /**
     * Width in pixels of the left strip that shows row numbers, as last stored by
     * computeColumnHeaderWidth, without the 5-pixel margin that method adds to its return value.
     * Touch handling reads this raw value through getColumnHeaderWidth to turn screen x into sheet
     * x.
     */
    private int columnHeaderWidth;

    /**
     * Largest distance in pixels between a touch and a row or column boundary at which
     * findColumnAtOffset or findRowAtOffset still records that boundary as the resize target; the
     * boundary must also lie within half of the adjoining cell's size.
     */
    public final static int HIT_TOLERANCE = 30;

    /**
     * Screen position of the frozen-pane divider, written by drawFreezeCorner on each draw and 0
     * when the sheet is not frozen; scrollToNextRow and scrollToPrevRow use gridY to page by the
     * scrolling part of the view.
     */
    private int gridX;
    private int gridY;

    private int touchMode = MODE_NONE;

    /**
     * Minimum finger travel before a drag becomes a gesture, multiplied by the display density in
     * the constructor; the compound int multiply truncates, so 12 at density 1.33 gives 15.
     */
    private int touchSlop = 12;

    /**
     * Estimated horizontal and vertical scroll positions from getMaxScrollX and getMaxScrollY,
     * where -1 means not yet computed. Resizing a column or row, and clearCache, set them back to
     * -1 so the next range query sums the sizes again.
     */
    int cachedScrollX = -1;
    int cachedScrollY = -1;

    /**
     * Lazily measured width of the digit 0 in the header font, -1 until getDigitWidth runs; column
     * widths in the model are stored in units of 1/256 of this value.
     */
    int digitWidth = -1;
    private int fontHeight = -1;

    /**
     * Boundary picked for a resize drag. hitRow holds a column index, filled by
     * findColumnAtOffset, and hitCol holds a row index, filled by findRowAtOffset. -2 means no
     * gesture, -1 means a nearby boundary may be recorded, and 0 or more is the column or row
     * whose right or bottom edge is being dragged. ACTION_UP sets both back to -2.
     */
    private int hitRow = -2;
    private int hitCol = -2;

    /**
     * Signed distance from the finger to the chosen boundary when it was hit; resizeColumn and
     * resizeRow subtract it so the edge keeps the same offset from the finger as the drag goes on.
     */
    private int hitDelta = 0;

    /**
     * Extra scroll applied when panes are frozen, computed by clampScroll2 and added to
     * scrollX/scrollY when onDraw works out the visible range; 0 for an unfrozen sheet.
     */
    public int scrollOffsetY = 0;
    public int scrollOffsetX = 0;

    /**
     * Last totals returned by getMaxScrollX and getMaxScrollY.
     */
    int scrollRangeX = 0;
    int scrollRangeY = 0;

    /**
     * Screen position of the ACTION_DOWN touch; once a resize starts it is moved to the screen
     * position of the dragged boundary, where drawFreezeLines paints the guide, and later move
     * events measure the finger against it.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;

    /**
     * Size of the row (in dips) or column (in 1/256 digit units) when a resize began; -1 outside a
     * resize and reset on ACTION_UP.
     */
    private int dragStart = -1;

    private boolean showSelection = true;

    /**
     * Data source for all cell, size and freeze queries. It starts as a DefaultLayoutConfig, so
     * the view can measure and draw before a sheet is loaded, and attachSheet replaces it.
     */
    protected SheetDataSource sheetModel = new DefaultLayoutConfig();

    /**
     * Range and view-local rectangle of the last onDraw; both stay null until the first draw, and
     * scrollToNextRow and scrollToPrevRow read lastDrawRect's height.
     */
    private CellRect lastVisibleRange;
    /**
     * View-local visible rectangle set at the start of onDraw. Drawing passes that narrow the clip
     * for one cell or pane later reset it to this rectangle with Region.Op.REPLACE.
     */
    Rect clipBounds = new Rect();

    private Rect lastDrawRect;

    private WorkbookModel workbook = null;

    /**
     * Current zoom level, passed to the DisplayScaler as its scale percent; pixel sizes derived
     * from the model scale with it.
     */
    int zoomPercent = 75;

    /**
     * Cumulative left and top pixel edges: entry i is the sum of the sizes of entries 0..i-1 plus
     * one gridline pixel each, so widths 64 and 70 give 0, 65, 136. The arrays hold at least 234
     * columns and 1024 rows; positions past their end are summed on demand by getColumnX and
     * getRowY. Both are null until computeColumnOffsets and computeRowOffsets run.
     */
    private int[] columnOffsets = null;
    private int[] rowOffsets = null;

    private String sheetName = "";

    private int sheetIndex = 0;

    private boolean layoutChanged = false;

    /**
     * When false, onDraw skips drawCellContent, the pass that paints the row-number and
     * column-letter headers.
     */
    private boolean gridVisible = true;

    /**
     * Pictures and chart shapes from the sheet's drawing layer, refilled by loadDrawingObjects on
     * each loadSheet. drawChartObjects pairs chartList entries by position with the chart models
     * from the sheet.
     */
    private ArrayList<SheetPicture> pictureList = new ArrayList<SheetPicture>();
    private ArrayList<SimpleShape> chartList = new ArrayList<SimpleShape>();
    private ChartLoader chartView;

    /**
     * Set from the license check in the constructor; when true onDraw skips drawWatermark.
     */
    private boolean hideWatermark = false;

    /**
     * Fixed corner of a selection being extended by dragging or by shift movement;
     * updateSelectionRange spans from here to the cell under the finger.
     */
    private int anchorRow;
    private int anchorCol;
    /**
     * Row-number strip width captured when a column resize begins, added again in resizeColumn so
     * touchDownX stays in the same screen coordinates during the drag.
     */
    private int hitOffset;

    /**
     * Handler bound to the thread that created the view. onSizeChanged sends it the scroll
     * position of that moment, and handleMessage later passes those two numbers to scrollBy from
     * the message queue rather than during the size change.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scrollBy(msg.arg1, msg.arg2);
        }
    };

    public TableView(Context ctx) {
        this(ctx, null);
    }

    /**
     * Sets up scaling, style, selection and padding before any sheet exists, so the view can be
     * measured and drawn with the DefaultLayoutConfig data source.
     */
    public TableView(Context context, AttributeSet at) {
        super(context, at);

        this.context = context;

        // Decides once, from the host package name, whether onDraw paints the watermark.
        hideWatermark = LicenseChecker.isAuthorized(context.getPackageName());

        setDrawingCacheEnabled(true);

        // The scaler is created and set to zoomPercent before DefaultViewStyle, which receives it.
        scaleManager = new DisplayScaler(context);
        scaleManager.setScalePercent(zoomPercent);

        renderer = new DefaultViewStyle(scaleManager);

        setFocusable(true);
        setBackgroundColor(0xFFFFFFFF);

        // The selection must exist before updatePadding and any listener call read it; it starts
        // anchored at A1.
        selection = new SheetRange();
        selection.setAnchor(0, 0);

        workbook = null;

        // detect pixel density
        DisplayMetrics metrics = new DisplayMetrics();
        // setToDefaults fills in the device's default density, which scales touchSlop below.
        metrics.setToDefaults();

        touchSlop *= metrics.density;

        // Gives the view its initial header padding before any visible range exists; onDraw
        // recalculates it from the real range on each draw.
        updatePadding(new CellRect());

        // One chart drawer is reused for all charts on all draws; drawChartObjects loads each
        // chart into it before drawing.
        chartView = new ChartLoader();

        // Reports a screen view and an open event to the analytics tracker when one is returned; a
        // null tracker skips both.
        com.google.analytics.tracking.android.Tracker tracker = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(context).getTracker("UA-00000000-0");
        if (tracker != null) {
            tracker.sendView("ExampleSoft ViewerBox");
            tracker.sendEvent("Viewer-XLS", "click", "open xls file", Long.valueOf(1));
        }

        // The loader receives this view and is what getController hands out.
        controller = new ExcelLoader(context, this);

    }

    public WorkbookModel getWorkbook() {
        return workbook;
    }

    public void setSelection(SheetRange range) {
        selection = range;
    }

    /**
     * Only stores the workbook; loadSheet rebuilds layout and drawing objects.
     */
    public void setWorkbook(WorkbookModel book) {
        workbook = book;
    }

    private void notifyReset() {
        statusListener.onReset();
    }

    /**
     * Search predicate used by setSelection(CellStyleSpec) and findPrevious. The spec's flags act
     * as follows: underlined false compares formula cells by their cached result, hidden false
     * makes the match case-insensitive, and locked false accepts a substring. It writes the match
     * position to colorIndex and sets sheetIndex to 1 on a hit.
     */
    private boolean matchesCell(CellModel cell, CellStyleSpec spec) {

        int type = cell.getCellType();

        // Cell type 2 is a formula; without spec.underlined it is compared by its cached result.
        if (!spec.underlined && type == CellModel.CELL_TYPE_FORMULA) {
            type = cell.getResultType();
        }

        String text;

        // Turns the cell into comparable text: numbers through the spec's formatter (date
        // formatting when the cell is date formatted), strings as plain text, formulas as formula
        // text without '=', booleans as true or false, and error codes as their standard error
        // string such as #DIV/0!.
        switch (type) {
        case CellModel.CELL_TYPE_NUMERIC:
            if (!DateCellUtil.isCellDateFormatted(cell)) {
                text = spec.formatter.formatNumericCellValue(cell);
            } else {
                text = spec.formatter.formatDateCellValue(cell);
            }
            break;
        case CellModel.CELL_TYPE_STRING:
            text = cell.getRichStringCellValue().toString();
            break;
        case CellModel.CELL_TYPE_FORMULA:
            text = cell.getCellFormula();
            break;
        case CellModel.CELL_TYPE_BLANK:
            text = "";
            break;
        case CellModel.CELL_TYPE_BOOLEAN:
            text = Boolean.toString(cell.getBooleanCellValue()).toLowerCase();
            break;
        case CellModel.CELL_TYPE_ERROR:
            text = FormulaError.forInt(cell.getErrorCellValue()).getString();
            break;
        default:
            text = "";
            break;
        }

        String comp = spec.text;

        // Case-insensitive mode lowercases the cell text and compares against spec.formula, which
        // holds the lowercase search text; it is computed from spec.text once and reused while
        // spec.formula stays non-null.
        if (!spec.hidden) {
            text = text.toLowerCase();

            if (spec.formula == null) {
                spec.formula = spec.text.toLowerCase();
            }
            comp = spec.formula;
        }

        boolean matches = false;

        // Substring mode records where the match starts: text grand total searched for total gives
        // colorIndex 6 and a hit. Exact mode needs the whole text to be equal and sets colorIndex
        // to 0.
        if (!spec.locked) {
            spec.colorIndex = text.indexOf(comp);
            matches = (spec.colorIndex != -1);
        } else {
            matches = comp.equals(text);
            spec.colorIndex = 0;
        }

        // A miss leaves sheetIndex as it was; the search loops set it to 0 themselves when nothing
        // is found.
        if (matches) {
            spec.sheetIndex = 1;
        }

        return matches;
    }

    /**
     * Throws when the cell's isLocked() or isHidden() flag is set and the selection does not
     * allow it.
     */
    private void checkProtection(com.lanrobex.sdk.view.poi.e.e.CellProtection cell) {
        // Because && binds tighter than ||, each flag is checked against its own permission: a
        // locked cell fails only when allowLocked is false, and a hidden one only when allowHidden
        // is false.
        if (cell.isLocked() && !selection.allowLocked
                || cell.isHidden() && !selection.allowHidden) {
            throw new ExcelRuntimeException();
        }
    }

    /**
     * Builds an A1-style reference for the anchor cell. A -1 anchor, used for whole-row or
     * whole-column selections, shows as row 1 or column A; anchorRow 4 with anchorColumn 27 gives
     * AB5.
     */
    public String getCellReference() {

        int col = (selection.anchorColumn < 0) ? 0 : selection.anchorColumn;
        int row = (selection.anchorRow >= 0) ? selection.anchorRow : 0;

        return (getColumnLabel(col) + (row + 1));
    }

    /**
     * Steps delta visible rows (vertical) or columns away from from, skipping hidden ones. From
     * row 3 with delta +2 and row 4 hidden, the walk counts rows 5 and 6 and returns 6. A delta of
     * 0 returns from unchanged.
     */
    private int moveAcross(int from, int delta, boolean vertical) {
        int total = 0;
        // Upper bounds of the walk: rows up to 65535, columns up to 255.
        int end = vertical ? 65535 : 255;

        // Walking up or left past the first index ends with from at -1, which is returned when too
        // few visible entries exist; walking down or right past end returns end + 1.
        if (delta < 0) {
            from--;
            for (; from >= 0; from--) {
                boolean visible = vertical ? !sheetModel.isRowHidden(from)
                        : !sheetModel.isColumnHidden(from);

                if (visible) {
                    total--;
                }
                if (total == delta) {
                    return from;
                }
            }
            return from;
        }
        if (delta != 0) {
            from++;
            for (; from <= end; from++) {
                boolean visible = vertical ? !sheetModel.isRowHidden(from)
                        : !sheetModel.isColumnHidden(from);

                if (visible) {
                    total++;
                }
                if (total == delta) {
                    return from;
                }
            }
        }
        return from;
    }

    private void updatePadding(CellRect range) {
        // Left padding is the row-number strip width plus 3 and top padding the header font height
        // plus 3, leaving room for the header gridline; right and bottom get 1.
        int width = computeColumnHeaderWidth(range);

        // leave room for grid line

        setPadding(width + 3, getFontHeight() + 3, 1, 1);

    }

    /**
     * Moves every cached left edge after col by delta once col's width has changed; col's own edge
     * stays put. Does nothing before offsets are built.
     */
    protected void shiftColumnOffsets(int col, int delta) {

        if (columnOffsets != null) {

            for (int index = col + 1; index < columnOffsets.length; index++) {
                columnOffsets[index] = columnOffsets[index] + delta;
            }
        }
    }

    /**
     * Row counterpart of shiftColumnOffsets: edges below row move by delta.
     */
    protected void shiftRowOffsets(int row, int delta) {

        if (rowOffsets != null) {
            for (int index = row + 1; index < rowOffsets.length; index++) {
                rowOffsets[index] = rowOffsets[index] + delta;
            }
        }
    }

    /**
     * Finds the column whose span contains x. When x is within the cached offsets, a binary search
     * narrows low and high to neighbouring entries and keeps low when offsets[high] is past x;
     * when x lies beyond the last cached edge, the loop below adds model widths column by column
     * until it reaches x.
     */
    protected int columnAt(int x) {
        int high = columnOffsets.length - 1;

        int cx = columnOffsets[high];

        if (cx >= x) {
            int low = 0;
            while (high - low >= 2) {
                int mid = (high + low) / 2;
                cx = columnOffsets[mid];

                if (cx == x) {
                    high = mid;
                }

                if (cx <= x) {
                    low = mid;
                } else {
                    high = mid;
                }

                if (high <= low) {
                    high = mid;
                }
            }

            high = columnOffsets[high] > x ? low : high;
        }

        while (cx < x) {
            cx += getColumnWidthPixels(high) + 1;
            high++;
        }
        return high;
    }

    /**
     * Returns the row containing sheet y. Inside the cache a binary search narrows to adjacent
     * entries and the result is high - 1: with offsets 0, 21, 42, 63 and y 30 the search ends at
     * high 2 and returns row 1. Past the cache it adds model heights from the last cached row: y
     * 100 with 20-pixel rows after 63 reaches 84, then 105, returning row 4.
     */
    protected int rowAt(int y) {
        int low = 0;
        int high = rowOffsets.length - 1;

        int cy = rowOffsets[high];

        if (cy >= y) {
            while (true) {
                int mid = (high + low) / 2;
                int my = rowOffsets[mid];
                if (my == y) {
                    low = mid;
                }

                if (my <= y) {
                    low = mid;
                } else {
                    high = mid;
                }

                if (high - low < 2) {
                    if (rowOffsets[high] <= y) {
                        low = high;
                    }
                    break;
                }

                if (high <= low) {
                    low = mid;
                }
            }
        } else {
            low = cy;
        }

        while (cy < y) {
            cy += getRowHeightPixels(high) + 1;
            high++;
        }

        high--;
        return high;
    }

    /**
     * Returns the data source's isFrozen() flag.
     */
    public boolean hasSheetContent() {
        return sheetModel.isFrozen();
    }

    /**
     * Builds columnOffsets from model widths. A model with columns gets an array of max(count,
     * 234) entries; a count of 0 or less leaves the array null and the loop runs zero times.
     * Widths come from getColumnWidthPixels, which reads the model directly, because
     * getColumnWidth would read the still-empty array being built.
     */
    protected void computeColumnOffsets() {
        int columns = 234;
        int dx = 0;
        columnOffsets = null;

        if (sheetModel != null) {
            int count = sheetModel.getColumnCount();
            if (count > 0) {
                if (count >= 234) {
                    columns = count;
                }
                columnOffsets = new int[columns];
            } else {
                columns = count;
            }
        } else {
            columns = 0;
        }

        for (int c = 0; c < columns; c++) {
            columnOffsets[c] = dx;
            dx += getColumnWidthPixels(c) + 1;
        }
    }

    /**
     * Row counterpart of computeColumnOffsets, with a minimum of 1024 entries and heights from
     * getRowHeightPixels.
     */
    protected void computeRowOffsets() {
        int rows = 1024;
        int dy = 0;
        rowOffsets = null;

        if (sheetModel != null) {
            int count = sheetModel.getRowCount();
            if (count > 0) {
                if (count >= 1024) {
                    rows = count;
                }
                rowOffsets = new int[rows];
            } else {
                rows = count;
            }
        } else {
            rows = 0;
        }

        for (int r = 0; r < rows; r++) {
            rowOffsets[r] = dy;
            dy += getRowHeightPixels(r) + 1;
        }
    }

    /**
     * Computes the scroll offsets of the frozen panes.
     */
    protected void clampScroll2() {

        // For an unfrozen sheet the method returns at once and leaves scrollOffsetX/Y at their
        // previous values.
        if ((sheetModel == null) || (!sheetModel.isFrozen())) {
            return;
        }

        int left = scrollX;
        int top = scrollY;

        Rect drawRect = new Rect(left, top, left + getWidth(), top + getHeight());

        int cy = getFirstRow(drawRect);
        int ey = getLastRow(drawRect);

        int cx = getFirstColumn(drawRect);
        int ex = getLastColumn(drawRect);

        // The visible range is built only to size the row-number strip for frozenLeft.
        CellRect range = new CellRect(cy, ey, cx, ex);
        int top_header_height = getFontHeight();
        int left_header_width = computeColumnHeaderWidth(range);
        int frozen_rows = sheetModel.getFrozenRowCount();
        int frozen_columns = sheetModel.getFrozenColumnCount();

        int frozenTop = top_header_height;
        int frozenLeft = left_header_width;

        int hss = getWidth();
        int vss = getHeight();

        scrollOffsetX = 0;
        scrollOffsetY = 0;

        // Offsets the scrolling area only when the frozen band is tall: the top of the first
        // unfrozen row minus two thirds of the area below the header. Three frozen 20-pixel rows
        // end at 63; with a 600-pixel view and 20-pixel header, 63 - (580 * 2) / 3 = 63 - 386 is
        // negative, so the offset stays 0.
        if (frozen_rows > 0) {
            scrollOffsetY = getRowY(frozen_rows);
            scrollOffsetY -= ((vss - frozenTop) * 2) / 3;

            if (scrollOffsetY < 0) {
                scrollOffsetY = 0;
            }
        }

        if (frozen_columns > 0) {
            scrollOffsetX = getColumnX(frozen_columns);
            scrollOffsetX -= ((hss - frozenLeft) * 2) / 3;

            if (scrollOffsetX < 0) {
                scrollOffsetX = 0;
            }
        }
    }

    /**
     * Moves the selection to one cell. Outside edit mode it resets the listener, anchors at (row,
     * col), stores that as the drag anchor and widens the selection to a merged region covering
     * the cell. In edit mode it extends from the stored anchor instead. A -1 row or column marks a
     * header tap for a whole column or row, and the merged-region lookup is skipped.
     */
    protected void selectCell(int row, int col) {

        if (!editMode) {
            notifyReset();
            selection.setAnchor(row, col);
            anchorRow = row;
            anchorCol = col;

            if ((row != -1) && (col != -1)) {
                CellModel cell = sheetModel.getCell(row, col);

                if (cell != null) {
                    CellRangeAddress mRgn = cell.getMergedRange();

                    if (mRgn != null) {
                        selection.setRange(mRgn.getFirstRow(), mRgn.getFirstColumn(),
                                mRgn.getLastRow(), mRgn.getLastColumn(),
                                row, col);

                        selection.anchorRow = row;
                        selection.anchorColumn = col;
                    }
                }
            }
        } else {
            // Edit mode keeps anchorRow/anchorCol and spans to the new cell, which also becomes
            // the active cell.
            updateSelectionRange(anchorRow, anchorCol, row, col, row, col);
        }
    }

    /**
     * Sets the selection to a range and extends it over the merged regions
     * inside it.
     * 
     * @param r
     *            int value of the first row.
     * @param c
     *            int value of the first column.
     * @param r2
     *            int value of the last row.
     * @param c2
     *            int value of the last column.
     * @param row
     *            int value to set as selected row.
     * @param col
     *            int value to set as selected column.
     */
    protected void updateSelectionRange(int r, int c, int r2, int c2,
            int row, int col) {
        // Check r and r2
        if (r > r2) {
            // Normalises the corners so r <= r2 and c <= c2; dragging from row 10 up to row 4
            // gives r 4 and r2 10.
            int tmp = r2;
            r2 = r;
            r = tmp;
        }

        // Check c and c2
        if (c > c2) {
            int tmp = c2;
            c2 = c;
            c = tmp;
        }

        selection.setRange(r, c, r2, c2, row, col);

        // Whole-row or whole-column ranges (a -1 start, or an end at Integer.MAX_VALUE) skip the
        // merge scan, which would otherwise visit the cells of a full row or column.
        if ((r2 >= Integer.MAX_VALUE)
                || (c2 >= Integer.MAX_VALUE)
                || (r == -1)
                || (c == -1)) {
            return;
        }

        // Grows the selection over each merged region touched by a cell inside the requested
        // rectangle. The loop bounds stay at the requested rectangle, so cells that expandTo adds
        // are not scanned again.
        for (int rr = r; rr <= r2; rr++) {
            for (int cc = c; cc <= c2; cc++) {
                CellModel cell = sheetModel.getCell(rr, cc);

                if (cell != null) {
                    CellRangeAddress mRgn = cell.getMergedRange();
                    if (mRgn != null) {
                        selection.expandTo(mRgn.getFirstRow(), mRgn.getFirstColumn(),
                                mRgn.getLastRow(), mRgn.getLastColumn());
                    }
                }
            }
        }
    }

    /**
     * Applies one move of a column-resize drag. x is the finger's distance from the boundary's
     * current screen position (touchDownX), so subtracting hitDelta keeps the grab offset. With
     * digit width 8, width 64, x 20 and hitDelta -4, dx is 24 and the new width of 88 pixels is
     * stored as 88 * 256 / 8 = 2816 model units. Later offsets shift by dx and touchDownX moves to
     * the new edge.
     */
    public void resizeColumn(int col, int x) {
        int w = getColumnWidth(col);
        cachedScrollX = -1;
        int dx = x - hitDelta;
        w += dx;
        // Columns cannot shrink below two digit widths; dx is recomputed so the cached offsets
        // move by the width actually applied.
        int minW = getDigitWidth() * 2;
        if (w <= minW) {
            w = minW;
            dx = w - getColumnWidth(col);
        }
        int val = (w * 256) / getDigitWidth();
        sheetModel.setColumnWidth(col, val);
        shiftColumnOffsets(col, dx);
        // Uses hitRow, the column being dragged, to place the guide at its new right edge. Frozen
        // columns do not scroll, so scrollX is subtracted only for columns at or past the frozen
        // count; hitOffset re-adds the row-number strip width captured when the drag began.
        touchDownX = getColumnX(hitRow + 1);

        if (sheetModel.isFrozen()) {
            if (sheetModel.getFrozenColumnCount() > hitRow) {
                touchDownX -= scrollOffsetX;
            } else {
                touchDownX -= (scrollX + scrollOffsetX);
            }
        } else {
            touchDownX -= (scrollX + scrollOffsetX);
        }
        touchDownX += 2;
        touchDownX += hitOffset;
    }

    /**
     * Row counterpart of resizeColumn. The new height in pixels may not drop below the header font
     * height, is stored in the model in dips through pixelsToDips, and the cached offsets below
     * hitCol shift by the height actually applied.
     */
    public void resizeRow(int row, int y) {
        int h = getRowHeight(row);
        cachedScrollY = -1;
        int dy = y - hitDelta;
        h += dy;

        if (h <= getFontHeight()) {
            h = getFontHeight();
            dy = h - getRowHeight(row);
        }

        sheetModel.setRowHeight(row, scaleManager.pixelsToDips(h));

        shiftRowOffsets(hitCol, dy);

        // touchDownY becomes the screen y of the dragged row's bottom edge, unscrolled for frozen
        // rows, plus the column-header height.
        touchDownY = getRowY(hitCol + 1);
        if (sheetModel.isFrozen()) {
            if (sheetModel.getFrozenRowCount() > hitCol) {
                touchDownY -= scrollOffsetY;
            } else {
                touchDownY -= (scrollY + scrollOffsetY);
            }
        } else {
            touchDownY -= (scrollY + scrollOffsetY);
        }
        touchDownY += 2;
        touchDownY += getFontHeight();
    }

    /**
     * False only when the selection already spans the sheet edge to edge in that direction: rows 0
     * through at least 65534, or columns 0 through at least 254.
     */
    public boolean canScroll(boolean vertical) {
        if (vertical) {
            return (selection.firstRow > 0)
                    || (selection.lastRow < 65534);
        } else {
            return (selection.firstColumn > 0)
                    || (selection.lastColumn < 254);
        }
    }

    /**
     * At 125 a step of 25 reaches 150 and is allowed; at 150 zooming in is refused.
     */
    public boolean canZoomIn() {
        return (zoomPercent + ZOOM_STEP <= MAX_ZOOM);
    }

    public boolean canZoomOut() {
        return (zoomPercent - ZOOM_STEP >= MIN_ZOOM);
    }

    /**
     * The reported range grows with the content the user has reached: 200 pixels past the view's
     * right edge beyond the larger of cachedScrollX and scrollX, capped by getMaxScrollX. That
     * call runs first and may update cachedScrollX before Math.max reads it, because Java
     * evaluates arguments left to right.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return Math.min(getMaxScrollX(),
                Math.max(cachedScrollX, scrollX) + getWidth() + 200);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.min(getMaxScrollY(),
                Math.max(cachedScrollY, scrollY) + getHeight() + 200);
    }

    /**
     * Draws the watermark text. Called by onDraw method.
     * 
     * @param canvas
     *            Canvas object to draw the graphics on.
     * @param p
     *            Paint object to draw canvas objects with.
     * @param range
     *            CellRect representing the visible range of cells.
     */
    private void drawWatermark(Canvas canvas, Paint p, CellRect range) {

        // A separate Paint keeps the text size, colour and alpha set here out of the shared paint
        // the other passes use.
        Paint painter = new Paint();
        painter.setColor(Color.RED);
        painter.setTextSize(18);
        painter.setAntiAlias(true);

        int halfX = computeColumnHeaderWidth(range);
        // halfY subtracts scrollY, so the three small lines of text move with vertical scrolling
        // while the large translucent text below stays near the view centre. They start at the
        // row-number strip's width and step down 20 pixels each.
        int halfY = getFontHeight() - scrollY + 21;

        canvas.drawText(new String(Base64Utils.decode(EmptyBuffers.bufferA)), halfX, halfY,
                painter);
        canvas.drawText(new String(Base64Utils.decode(EmptyBuffers.bufferA)), halfX, halfY + 20,
                painter);
        canvas.drawText(new String(Base64Utils.decode(EmptyBuffers.bufferA)), halfX, halfY + 40,
                painter);

        int w = getWidth() / 2;
        int h = getHeight() / 2;

        painter.setColor(Color.RED);
        painter.setTextSize(36);
        painter.setAlpha(120);
        canvas.drawText(new String(Base64Utils.decode(EmptyBuffers.bufferB)), w - 100, h, painter);
    }

    /**
     * Drawn by onDraw on every draw, 250 pixels from the right edge with its baseline at the
     * bottom of the view, in its own black Paint.
     */
    private void drawFooter(Canvas canvas, Paint p, CellRect range) {

        Paint painter = new Paint();
        painter.setTextSize(18);
        painter.setColor(Color.BLACK);
        painter.setAntiAlias(true);

        int w = getWidth() - 250;
        int h = getHeight();

        canvas.drawText(new String(Base64Utils.decode(EmptyBuffers.bufferC)), w, h, painter);
    }

    /**
     * Paints cell contents row by row through drawRow, which returns the next row's top. Unfrozen
     * sheets start at the first visible row, or at the top row of a merged region covering the
     * first visible cell so the region is drawn from its origin. Frozen sheets draw the frozen
     * rows at fixed positions first, then the scrolling rows clipped below them.
     */
    private void drawCellRows(Canvas canvas, Paint p, CellRect range) {
        int vPadding = getFontHeight();
        int hPadding = computeColumnHeaderWidth(range);

        int hss = getWidth();

        Rect area = new Rect();
        Rect clip = new Rect();

        if (!sheetModel.isFrozen()) {
            int row = range.firstRow;

            CellModel cur = sheetModel.getCell(row, range.firstColumn);
            if ((cur != null) && (cur.getMergedRange() != null)) {
                row = cur.getMergedRange().getFirstRow();
            }

            // Converts the row's sheet y to screen y: subtract both scroll amounts, then add the
            // column-header height and the 2-pixel gap.
            int y = getRowY(row) - scrollY - scrollOffsetY;
            y += 2 + vPadding;

            for (int r = row; r <= range.lastRow; r++) {
                y = drawRow(
                        r, canvas, p, range, hss, vPadding,
                        hPadding, area, clip, y,
                        0, 0);
            }

            canvas.clipRect(clipBounds, Region.Op.REPLACE);
            return;
        }

        int frozenRowCount = sheetModel.getFrozenRowCount();

        // l is the screen x where the scrolling columns begin; drawRow keeps scrolling cells from
        // painting left of it, over the frozen columns.
        int l = hPadding + getColumnX(sheetModel.getFrozenColumnCount()) + 2;

        int y = vPadding + getRowY(0);
        y += 2;

        int r = 0;
        while (r < frozenRowCount) {

            int cy = getRowHeight(r) + y + 1;

            // A frozen row whose bottom lies above the view is skipped while y still advances past
            // it.
            if (cy < 0) {
                r++;
                y = cy;
                continue;
            }
            y = drawRow(
                    r, canvas, p, range, hss, vPadding,
                    hPadding, area, clip, y,
                    0, l);
            r++;
        }

        // Scrolling rows start no earlier than the first unfrozen row, and their top clip is y,
        // the bottom of the frozen band, so they cannot paint over frozen rows.
        int r1 = range.firstRow;
        r1 = (r1 < frozenRowCount) ? frozenRowCount : r1;

        CellModel cur = sheetModel.getCell(r1, range.firstColumn);
        if ((cur != null) && (cur.getMergedRange() != null)) {
            r1 = cur.getMergedRange().getFirstRow();
        }

        int ry = getRowY(r1) - scrollY;
        ry += 2 + vPadding;

        for (int rr = r1; rr <= range.lastRow; rr++) {
            ry = drawRow(
                    rr, canvas, p, range, hss, vPadding,
                    hPadding, area, clip, ry, y,
                    l);
        }

        canvas.clipRect(clipBounds, Region.Op.REPLACE);
    }

    /**
     * Draws one row of cells and returns the top of the next row (y + height + 1). cy is the
     * highest screen y the row may paint at and l the leftmost x allowed for scrolling columns.
     * The cell at each step is drawn with a clip extending across the run of empty cells to its
     * right, so long text can spill into empty neighbours, while those empty cells are painted
     * first.
     */
    private int drawRow(int r, Canvas canvas, Paint p,
            CellRect range, int hss, int vPadding,
            int hPadding, Rect area, Rect clip,
            int y, int cy, int l) {

        int h = getRowHeight(r);
        int ny = y + (h + 1);

        area.top = y;
        area.bottom = y + h;

        clip.top = y - 1;
        clip.bottom = y + h + 1;
        if (clip.top < cy) {
            clip.top = cy;
        }

        int fc;
        if (sheetModel.isFrozen()) {
            fc = sheetModel.getFrozenColumnCount();
        } else {
            fc = -1;
        }

        int column = range.firstColumn;

        // If this row is the top row of a merged region covering the first visible cell, drawing
        // starts at the region's first column so its content is laid out from the region's left
        // edge.
        CellModel cur = sheetModel.getCell(r, column);
        if ((cur != null)
                && (cur.getMergedRange() != null)
                && (r == cur.getMergedRange().getFirstRow())) {
            column = cur.getMergedRange().getFirstColumn();
        }

        if (clip.bottom >= cy) {

            // walk back over blank cells whose neighbours may spill into view
            int count = 0;
            // Walks left over up to 80 blank cells so text from a cell left of the view can still
            // spill into it: with A1 filled and B1 to Z1 blank, a view starting at column K begins
            // drawing at A.
            while ((column > 0) && sheetModel.isBlank(r, column) && (count < 80)) {
                column--;
                count++;
            }

            int this_left;
            boolean frozen;

            // With frozen columns the row restarts at column 0 at its unscrolled position, and the
            // walk-back result is not used.
            if (fc > 0) {
                this_left = getColumnX(0) + 2 + hPadding;
                column = 0;
                frozen = true;
            } else {
                this_left = getColumnX(column) + 2 - scrollX - scrollOffsetX + hPadding;
                frozen = false;
            }

            clip.left = this_left;

            // Cells in the scrolling area are clipped to start no further left than l.
            if (column >= fc && l > clip.left) {
                clip.left = l;
            }

            boolean ready_to_print = true;

            boolean termCol = false;

            RowModel display_row = sheetModel.getRow(r);

            while (ready_to_print) {
                int col_w = getColumnWidth(column);

                // The body still runs once with column just past the visible range, so a partly
                // visible last column is painted; the loop stops after that pass.
                ready_to_print = (column <= range.lastColumn);

                // The row band is clipped first, then intersected with clipBounds so nothing draws
                // outside the view.
                clip.right = hss;
                canvas.clipRect(clip, Region.Op.REPLACE);
                canvas.clipRect(clipBounds);

                int next = column + 1;
                int next_left = this_left + col_w + 1;

                // Collects the run of empty cells right of the current one, stopping at the frozen
                // boundary while in the frozen pane. Their backgrounds are drawn here, and
                // next_left ends at the run's right edge.
                for (; next <= range.lastColumn
                        && sheetModel.isCellEmptyInRow(display_row, next)
                        && (!frozen || next < fc); next++) {

                    // When the walk-back began left of the visible range, the run jumps to the
                    // first visible column, recomputing its x with scrolling applied.
                    if (!frozen && next < range.firstColumn) {
                        next = range.firstColumn;
                        next_left = getColumnX(next) + hPadding + 2 - scrollX - scrollOffsetX;
                    }

                    if (termCol) {
                        break;
                    }
                    area.left = next_left;
                    area.right = next_left + getColumnWidth(next);

                    if ((area.right >= 0) || (area.left < hss)) {
                        CellRenderer cr = sheetModel.getCellValueInRow(
                                display_row, r, next, renderer, scaleManager);
                        if (cr != null) {
                            cr.draw(canvas, p, area, this);
                        }
                    }
                    next_left = area.right + 1;
                }

                area.left = this_left;
                area.right = this_left + col_w;

                // The clip spans the cell and the empty run: with long text in A1, B1 and C1 empty
                // and D1 filled, A1 may paint up to D1's left edge.
                clip.right = next_left;
                if (clip.right >= clip.left) {
                    CellRenderer cr = sheetModel.getCellValueInRow(
                            display_row, r, column, renderer, scaleManager);

                    if (cr != null) {
                        canvas.clipRect(clip, Region.Op.REPLACE);
                        canvas.clipRect(clipBounds);
                        cr.draw(canvas, p, area, this);
                    }
                }

                clip.left = this_left + col_w;

                // termCol is set when a merged region straddles the frozen boundary; after drawing
                // that region once, drawing resumes at the first visible scrolling column.
                if (termCol) {
                    column = range.firstColumn;
                    if (column < fc) {
                        column = fc;
                    }
                    termCol = false;
                    this_left = clip.left = getColumnX(column) - scrollX + hPadding + 2;
                } else {
                    this_left = next_left;
                    column = next;
                }

                // Leaving the frozen pane: jump to the first scrolling column visible on screen,
                // now offset by scrollX. If that cell starts a merged region on this row, the
                // region's first column is drawn first and termCol brings the loop back
                // afterwards.
                if (frozen && (next >= fc)) {
                    column = range.firstColumn;
                    if (column < fc) {
                        column = fc;
                    }
                    CellModel frozenCell = sheetModel.getCell(r, column);
                    if ((frozenCell != null) && (frozenCell.getMergedRange() != null)
                            && (r == frozenCell.getMergedRange().getFirstRow())) {
                        column = frozenCell.getMergedRange().getFirstColumn();
                        termCol = true;
                    }

                    this_left = clip.left = getColumnX(column) - scrollX + hPadding + 2;
                    frozen = false;
                }
                if (column >= fc && l > clip.left) {
                    clip.left = l;
                }
            }

            // Looks to the right, at least 40 columns past the last drawn one, for the next
            // non-empty cell, whose text may spill leftwards into view.
            int empty_left = sheetModel.getColumnCount();
            empty_left = empty_left > column + 40 ? empty_left : column + 40;
            while ((column <= empty_left) && (sheetModel.isCellEmptyInRow(display_row, column))) {
                column++;
            }

            if (column <= empty_left) {
                CellModel empty_cell = sheetModel.getCell(r, column);

                if (empty_cell != null) {
                    CellStyleModel empty_xf = empty_cell.getCellStyle();

                    // Only that alignment value, as returned by StyleUtil.getAlignment, makes a cell
                    // off to the right draw back into view, clipped from the left edge of the cell
                    // area.
                    if ((empty_xf != null)
                            && (StyleUtil.getAlignment(empty_xf) == 3)) {
                        area.left = getColumnX(column) - scrollX + hPadding + 2;
                        area.right = area.left + getColumnWidth(column);

                        clip.right = area.right;
                        clip.left = clipBounds.left + hPadding + 2;
                        CellRenderer cr = sheetModel.getCellValueInRow(
                                display_row, r, column, renderer, scaleManager);

                        if ((cr != null) && (clip.right >= clip.left)) {
                            canvas.clipRect(clip, Region.Op.REPLACE);
                            canvas.clipRect(clipBounds);
                            cr.draw(canvas, p, area, this);

                            if (sheetModel.isCellEmptyInRow(display_row, column)) {
                                column++;
                            }
                        }
                    }
                }
            }
        }
        return ny;
    }

    /**
     * Paints cell renderers row by row through drawRowClipped, using the three-argument draw with
     * each cell clipped to its own width; onDraw runs it before drawCellRows. Frozen rows are
     * drawn first at fixed positions; at the first unfrozen row it switches to the scrolling rows,
     * clipped below the frozen band, and returns.
     */
    private void drawColumnHeaders(Canvas canvas, Paint p, CellRect range) {
        int h = getFontHeight();
        int hPadding = computeColumnHeaderWidth(range);

        Rect area = new Rect();
        Rect clip = new Rect();

        int hss = getWidth();

        area.left = 1;
        area.right = hPadding + 1;

        boolean frozen = sheetModel.isFrozen();

        int fr = 0;
        int cy = h + 2;
        int fy = 0;
        if (frozen) {
            fr = sheetModel.getFrozenRowCount();
            // fy is the bottom of the frozen band and the top clip for scrolling rows; it stays 0
            // when unfrozen.
            fy = h + 2 + getRowY(fr);
        }

        int y = h + 2;

        // Rows below fr are frozen and drawn in place; when fr is 0 the first iteration goes
        // straight to the scrolling branch. The loop runs while r < range.lastRow, so a visible
        // range with lastRow 0 draws nothing here.
        for (int r = 0; r < range.lastRow; r++) {
            if (r >= fr) {
                int first = range.firstRow;
                if (first >= fr) {
                    fr = first;
                }

                int ry = getRowY(fr) - scrollY + h + 2;

                for (; fr <= range.lastRow; fr++) {
                    ry = drawRowClipped(
                            fr, canvas, p, range, h, hPadding,
                            ry, area, clip, hss, fy);
                }
                canvas.clipRect(clipBounds, Region.Op.REPLACE);
                return;
            }

            int ny = getRowHeight(r) + cy + 1;

            if (ny < 0) {
                cy = ny;
            } else {
                y = drawRowClipped(
                        r, canvas, p, range, h, hPadding,
                        y, area, clip, hss, 0);
            }
        }
    }

    /**
     * Draws one row with each cell clipped to its own width, from firstColumn or from column 0
     * when columns are frozen, and returns the next row's top. cy2 is the top clip limit: rows
     * wholly above it are skipped and partly covered rows are clipped at it.
     */
    private int drawRowClipped(int r, Canvas canvas, Paint p,
            CellRect range, int h, int hPadding,
            int cy, Rect area, Rect clip, int hss,
            int cy2) {
        int h2 = getRowHeight(r);
        area.top = cy;
        area.bottom = cy + h2;

        clip.top = cy - 1;
        clip.bottom = cy + h2 + 1;

        if (clip.bottom >= cy2) {

            if (clip.top < cy2) {
                clip.top = cy2;
            }

            int fc;

            if (sheetModel.isFrozen()) {
                fc = sheetModel.getFrozenColumnCount();
            } else {
                fc = -1;
            }

            int column = range.firstColumn;
            int this_left;
            boolean frozen;

            if (fc <= 0) {
                this_left = getColumnX(column) - scrollX + hPadding + 2;
                frozen = false;
            } else {
                this_left = getColumnX(0) + hPadding + 2;
                column = 0;
                frozen = true;
            }

            clip.left = this_left;
            clip.right = hss;

            RowModel row = sheetModel.getRow(r);
            int col_w = getColumnWidth(column);
            int left_clip = 0;
            while (true) {
                // On reaching the first scrolling column the walk jumps to the first visible
                // scrolling column, switches to scrolled x, and records the frozen pane's right
                // edge in left_clip.
                if (column <= range.lastColumn && frozen && column >= fc) {
                    if (column < range.firstColumn) {
                        column = range.firstColumn;
                    }
                    left_clip = clip.left;
                    this_left = getColumnX(column) - scrollX + hPadding + 2;
                    frozen = false;
                }

                // Scrolling cells wholly behind the frozen pane are skipped without drawing.
                if ((this_left + col_w < left_clip)
                        && (column <= range.lastColumn)) {
                    this_left += col_w + 1;
                    column++;
                } else {
                    if (column > range.lastColumn) {
                        return cy + h2 + 1;
                    }

                    clip.left = this_left;
                    if (left_clip > clip.left) {
                        clip.left = left_clip;
                    }

                    canvas.clipRect(clip, Region.Op.REPLACE);

                    int cell_w = getColumnWidth(column);

                    area.left = this_left;
                    area.right = this_left + cell_w;

                    CellRenderer cr = sheetModel.getCellValueInRow(row, r, column, renderer, scaleManager);

                    if (cr != null) {
                        cr.draw(canvas, p, area);
                    }

                    clip.left = this_left + cell_w;

                    this_left += cell_w + 1;
                    column++;
                }
                col_w = getColumnWidth(column);
            }
        }
        return cy + h2 + 1;
    }

    /**
     * Draws the selection built from the start and end of cells. Called by
     * onDraw.
     * 
     * @param canvas
     *            Canvas object to draw the graphics on.
     * @param p
     *            Paint object to draw canvas objects with.
     * @param range
     *            CellRect representing the visible range of cells.
     */
    private void drawSelectionHighlight(Canvas canvas, Paint p, CellRect range) {

        if (!showSelection) {
            return;
        }

        boolean frozen = sheetModel.isFrozen();

        int fr = 0;
        int fc = 0;
        if (frozen) {
            fr = sheetModel.getFrozenRowCount();
            fc = sheetModel.getFrozenColumnCount();
        }

        // Clamps the selection to one row or column beyond the visible range, so a selection of
        // rows 0 to 5000 shown while rows 10 to 40 are visible is outlined from row 9 to row 41,
        // with its off-screen edges kept just outside the view.
        int sr = selection.firstRow;
        if (sr < range.firstRow - 1) {
            sr = range.firstRow - 1;
        }
        int sc = selection.firstColumn;
        if (sc < range.firstColumn - 1) {
            sc = range.firstColumn - 1;
        }
        int er = selection.lastRow;
        if (er > range.lastRow + 1) {
            er = range.lastRow + 1;
        }
        int ec = selection.lastColumn;
        if (ec > range.lastColumn + 1) {
            ec = range.lastColumn + 1;
        }

        // Nothing is drawn when the selection neither meets the visible range nor reaches into a
        // frozen row or column band.
        if (!(selection.intersectsRect(range)
                || frozen && selection.firstColumn < fc
                        && (range.firstRow <= selection.lastRow && selection.firstRow <= range.lastRow
                                || selection.firstRow < fr)
                || selection.firstRow < fr
                        && (range.firstColumn <= selection.lastColumn && selection.firstColumn <= range.lastColumn
                                || selection.firstColumn < fc))) {
            return;
        }

        int l = getFontHeight();
        int k = computeColumnHeaderWidth(range);

        // getRowY(er) and getColumnX(ec) give the top-left of the last cell, so its height and
        // width are added to reach the outline's bottom-right corner; the frozen branch shrinks
        // them when that cell is hidden behind the frozen pane.
        int height_t = getRowHeight(selection.lastRow);
        int width_t = getColumnWidth(selection.lastColumn);

        int left;
        int top;
        int right;
        int bottom;

        if (!frozen) {
            left = getColumnX(sc) - scrollX + k + 2;
            top = getRowY(sr) - scrollY + l + 2;
            right = getColumnX(ec) - scrollX + k + 2;
            bottom = getRowY(er) - scrollY + l + 2;
        } else {
            if (selection.firstColumn >= fc) {
                left = getColumnX(sc) - scrollX + k + 2;
            } else {
                left = getColumnX(sc) + k + 2;
            }

            // frozenX is the screen x where scrolling columns begin. Selected columns inside the
            // frozen pane are not scrolled while scrolling ones are, and a scrolled left edge is
            // pushed right to frozenX so the outline does not cross into the pane.
            int frozenX = getColumnX(fc) + k + 2;

            if (selection.lastColumn >= fc) {
                right = getColumnX(ec) - scrollX + k + 2;
                if (right < frozenX && selection.firstColumn < fc) {
                    width_t = right - frozenX + width_t;
                    if (width_t < 0) {
                        width_t = 0;
                        right = frozenX;
                    } else {
                        right = frozenX;
                    }
                }
            } else {
                right = getColumnX(ec) + k + 2;
            }

            if (selection.lastColumn >= fc && frozenX > right + width_t) {
                width_t = 0;
            }

            if (selection.firstColumn >= fc && frozenX > left) {
                left = frozenX;
            }

            // Vertical edges follow the same rules as the columns above, with top starting at the
            // bottom of the frozen band and rowTop holding the selection's own top.
            top = getRowY(fr) + l + 2;

            int rowTop;
            if (selection.firstRow >= fr) {
                rowTop = getRowY(sr) - scrollY + l + 2;
            } else {
                rowTop = getRowY(sr) + l + 2;
            }

            if (selection.lastRow >= fr) {
                bottom = getRowY(er) - scrollY + l + 2;
                if (bottom < top && selection.firstRow < fr) {
                    height_t = bottom - top + height_t;
                    if (height_t < 0) {
                        height_t = 0;
                        bottom = top;
                    } else {
                        bottom = top;
                    }
                }
            } else {
                bottom = getRowY(er) + l + 2;
            }

            if (selection.lastRow >= fr && top > bottom + height_t) {
                height_t = 0;
            }

            if (selection.firstRow < fr || top <= rowTop) {
                top = rowTop;
            }
        }

        // Two rectangles are drawn only when the outline has positive size: first with paint
        // prepared by applyUnderline, one pixel larger at the right and bottom, then with paint
        // prepared by applyBold.
        if (top < bottom + height_t && left < right + width_t) {
            renderer.applyUnderline(p);
            canvas.drawRect(left - 1, top - 1, right + width_t + 1, bottom + height_t + 1, p);
            renderer.applyBold(p);
            canvas.drawRect(left - 1, top - 1, right + width_t, bottom + height_t, p);
        }
    }

    /**
     * Converts an anchor's in-cell offsets to pixels: dx is read as a fraction out of 1024 of the
     * column width and dy out of 256 of the row height. A dx1 of 512 in an 80-pixel column gives
     * 40; a dy1 of 128 in a 20-pixel row gives 10.
     */
    private CellAnchor scaleAnchor(CellAnchor anchor) {

        int w = getColumnWidth(anchor.getCol1());
        int h = getRowHeight(anchor.getRow1());
        int w2 = getColumnWidth(anchor.getCol2());
        int h2 = getRowHeight(anchor.getRow2());

        int dx1 = (int) (w * (anchor.getDx1() / 1024.0F));
        int dy1 = (int) (h * (anchor.getDy1() / 256.0F));
        int dx2 = (int) (w2 * (anchor.getDx2() / 1024.0F));
        int dy2 = (int) (h2 * (anchor.getDy2() / 256.0F));

        return new CellAnchor(
                dx1,
                dy1,
                dx2,
                dy2,
                anchor.getCol1(),
                anchor.getRow1(),
                anchor.getCol2(),
                anchor.getRow2());
    }

    /**
     * Tests an object's rectangle, in sheet pixels with headers added, against the visible range.
     * With frozen panes, a corner coordinate left of or above the frozen edge counts as visible,
     * since such an object may appear in the fixed band.
     */
    private boolean intersectsVisibleArea(int x1, int y1, int x2, int y2, CellRect range) {
        boolean result = true;

        if (sheetModel.isFrozen()) {
            int frozen_rows = sheetModel.getFrozenRowCount();
            int frozen_columns = sheetModel.getFrozenColumnCount();

            int l = getFontHeight();
            int k = computeColumnHeaderWidth(range);

            int frozenX = getColumnX(frozen_columns) + k;
            int frozenY = getRowY(frozen_rows) + l;

            if ((x2 < frozenX)
                    || (y2 < frozenY)
                    || (x1 < frozenX)
                    || (y1 < frozenY)) {
                return result;
            }
        }

        int range_x = getColumnX(range.firstColumn);
        int range_y = getRowY(range.firstRow);
        int range_w = getColumnX(range.lastColumn);
        int range_h = getRowY(range.lastRow);

        // When the first and last visible columns give the same x, as in a one-column view, the
        // right limit is widened by getRight(); rows get the same treatment with getBottom().
        int range_right = (range_x == range_w) ? (range_w + getRight())
                : range_w;

        int range_bottom = (range_y == range_h) ? (range_h + getBottom())
                : range_h;

        if ((x1 > range_right)
                || (y1 > range_bottom)
                || (x2 < range_x)
                || (y2 < range_y)) {
            result = false;
        }

        return result;
    }

    /**
     * Collects charts and pictures from the sheet's drawing container. Only chart objects whose
     * getShapeType() is SimpleShape.OBJECT_TYPE_CHART are kept. Must run after the sheet model is
     * attached; loadSheet does this.
     */
    private void loadDrawingObjects() {
        chartList.clear();
        pictureList.clear();
        DrawingLayer container = sheetModel.getSheet().getDrawingLayer();

        if (container == null) {
            return;
        }

        for (DrawingShape object : container.getChildren()) {
            if (object instanceof SimpleShape) {
                SimpleShape chart = (SimpleShape) object;
                if (chart.getShapeType() == SimpleShape.OBJECT_TYPE_CHART) {
                    chartList.add(chart);
                }
            }

            if (object instanceof SheetPicture) {
                SheetPicture picture = (SheetPicture) object;
                pictureList.add(picture);
            }

        }
    }

    /**
     * Draws the charts from the sheet's chart list. Charts are paired with chartList entries by
     * position, so chartList must hold at least as many chart shapes, in the same order, or
     * get(index) throws IndexOutOfBoundsException.
     */
    private void drawChartObjects(Canvas canvas, Paint p, CellRect range) {
        SheetModel sheet = sheetModel.getSheet();
        if (sheet == null) {
            return;
        }
        ArrayList<ChartGroup> charts = sheet.getCharts();

        if ((charts == null) || (charts.size() == 0)) {
            return;
        }

        for (int index = 0; index < charts.size(); index++) {

            CellAnchor childAnchor = chartList.get(index).getAnchor();
            ChartGroup chartImpl = sheet.getChart(index);
            chartImpl.setAnchor(childAnchor);

            // The scaled anchor gives pixel offsets inside the start and end cells; adding column
            // and row positions plus the header sizes gives the chart's sheet-pixel rectangle.
            CellAnchor point_anchor = scaleAnchor(childAnchor);

            short column = point_anchor.getCol1();
            int row = point_anchor.getRow1();
            int point_x1 = point_anchor.getDx1();
            int point_y1 = point_anchor.getDy1();

            short last_column = point_anchor.getCol2();
            int last_row = point_anchor.getRow2();
            int point_x2 = point_anchor.getDx2();
            int point_y2 = point_anchor.getDy2();

            int hPadding = computeColumnHeaderWidth(range);
            int h = getFontHeight();

            int rx1 = getColumnX(column) + hPadding + point_x1;
            int rx2 = getColumnX(last_column) + hPadding + point_x2;

            int ry1 = getRowY(row) + h + point_y1;
            int ry2 = getRowY(last_row) + h + point_y2;

            if (!intersectsVisibleArea(rx1, ry1, rx2, ry2, range)) {
                continue;
            }

            // The chart is loaded into the shared drawer on each draw before its bounds are set.
            chartView.loadChart(
                    getWorkbook(), chartImpl, getSheetIndex());

            boolean frozen = sheetModel.isFrozen();
            if (!frozen) {
                canvas.clipRect(new Rect(hPadding, h, getWidth(), getHeight()),
                        Region.Op.REPLACE);

                chartView.setBounds(new Rect(rx1 - scrollX,
                        ry1 - scrollY,
                        rx2 - scrollX,
                        ry2 - scrollY));
                chartView.draw(canvas);
            } else {
                // With frozen panes the chart is drawn four times, once per quadrant: top-left
                // unscrolled, top-right scrolled only horizontally, bottom-left only vertically,
                // and bottom-right in both directions; each clip limits that copy to its quadrant.
                int fr = sheetModel.getFrozenRowCount();
                int fc = sheetModel.getFrozenColumnCount();

                int l = getFontHeight();
                int k = computeColumnHeaderWidth(range);

                int frozenX = getColumnX(fc) + k;
                int frozenY = getRowY(fr) + l;

                canvas.clipRect(new Rect(k, l, frozenX, frozenY),
                        Region.Op.REPLACE);

                chartView.setBounds(new Rect(rx1,
                        ry1,
                        rx2,
                        ry2));
                chartView.draw(canvas);

                canvas.clipRect(new Rect(frozenX, l,
                        getWidth(), frozenY),
                        Region.Op.REPLACE);

                chartView.setBounds(new Rect(rx1 - scrollX,
                        ry1,
                        rx2 - scrollX,
                        ry2));
                chartView.draw(canvas);

                canvas.clipRect(new Rect(k, frozenY,
                        frozenX, getHeight()),
                        Region.Op.REPLACE);

                chartView.setBounds(new Rect(rx1,
                        ry1 - scrollY,
                        rx2,
                        ry2 - scrollY));
                chartView.draw(canvas);

                canvas.clipRect(new Rect(frozenX, frozenY,
                        getWidth(), getHeight()),
                        Region.Op.REPLACE);

                chartView.setBounds(new Rect(rx1 - scrollX,
                        ry1 - scrollY,
                        rx2 - scrollX,
                        ry2 - scrollY));
                chartView.draw(canvas);

                canvas.clipRect(clipBounds, Region.Op.REPLACE);

            }
        }
    }

    private void drawPictures(Canvas canvas, Paint p, CellRect range) {
        if (pictureList.size() == 0) {
            return;
        }
        // The cells leave the half-transparent grid colour in the shared paint; pictures are opaque.
        p.setAlpha(255);

        for (int index = 0; index < pictureList.size(); index++) {
            SheetPicture imageObject = pictureList.get(index);

            CellAnchor anchor = imageObject.getAnchor();
            WorkbookPicture imageRef = imageObject.getPictureData();
            CellAnchor point_anchor = scaleAnchor(anchor);

            short column = point_anchor.getCol1();
            int row = point_anchor.getRow1();
            int point_x1 = point_anchor.getDx1();
            int point_y1 = point_anchor.getDy1();

            short last_column = point_anchor.getCol2();
            int last_row = point_anchor.getRow2();
            int point_x2 = point_anchor.getDx2();
            int point_y2 = point_anchor.getDy2();

            int k = computeColumnHeaderWidth(range);
            int l = getFontHeight();

            float rx1 = getColumnX(column) + k + point_x1;
            float rx2 = getColumnX(last_column) + k + point_x2;

            float ry1 = getRowY(row) + l + point_y1;
            float ry2 = point_y2 + (getRowY(last_row) + l);

            if (!intersectsVisibleArea((int) rx1, (int) ry1,
                    (int) rx2, (int) ry2, range)) {
                continue;
            }

            // Picture bytes are decoded and scaled again on each draw.
            byte[] bytes = imageRef.getData();

            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

            Bitmap bitmap;

            // Formats 2 and 3 go to EmfWmfDecoder, which renders at a chosen size; other formats
            // are handed to BitmapFactory.
            switch (imageRef.getFormat()) {
            case 2:
            case 3: {
                EmfWmfDecoder metaFile = new EmfWmfDecoder(bais);
                Rect bounds = metaFile.getBounds();

                BitmapFactory.Options opt = new BitmapFactory.Options();

                // A new Options object has inJustDecodeBounds false and inSampleSize 0, so the
                // metafile is rendered at its own bounds size; zero-width or zero-height bounds
                // leave outWidth and outHeight at 0.
                if (bounds.width() != 0 && bounds.height() != 0 || opt.inJustDecodeBounds) {
                    opt.outWidth = bounds.width();
                    opt.outHeight = bounds.height();
                }

                if (!opt.inJustDecodeBounds) {
                    int width = opt.outWidth;
                    int height = opt.outHeight;

                    if (opt.inSampleSize > 1) {
                        width = width / opt.inSampleSize;
                        height = height / opt.inSampleSize;
                    }

                    bitmap = metaFile.decodeScaled(width, height,
                            new BitmapFactoryOptions(opt, context.getResources().getDisplayMetrics().ydpi));
                    break;
                }
                bitmap = null;
                break;
            }
            default: {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeByteArray(
                        bytes, 0, bytes.length, opt);
                break;
            }
            }

            if (bitmap != null) {
                // Scale to the appropriate image size and draw on the canvas.
                Bitmap scaled = null;

                // A picture whose anchor collapses to zero width or height is not scaled and so
                // not drawn.
                if (((int) (ry2 - ry1) != 0) && ((int) (rx2 - rx1) != 0)) {
                    scaled = Bitmap.createScaledBitmap(bitmap, (int) (rx2 - rx1),
                            (int) (ry2 - ry1), true);
                }

                boolean frozen = sheetModel.isFrozen();

                if (scaled != null) {
                    // Unfrozen pictures intersect the current clip with the area right of and
                    // below the headers and are shifted by the scroll.
                    if (!frozen) {
                        canvas.clipRect(new Rect(k, l, getWidth(), getHeight()));
                        canvas.drawBitmap(scaled, rx1 - scrollX, ry1 - scrollY, p);
                    } else {
                        // Frozen sheets draw the picture in four quadrants, as drawChartObjects
                        // does, then restore clipBounds.
                        int fr = sheetModel.getFrozenRowCount();
                        int fc = sheetModel.getFrozenColumnCount();

                        int fh = getFontHeight();
                        int fk = computeColumnHeaderWidth(range);

                        int frozenX = getColumnX(fc) + fk;
                        int frozenY = getRowY(fr) + fh;

                        canvas.clipRect(new Rect(fk, fh, frozenX, frozenY));
                        canvas.drawBitmap(scaled, rx1, ry1, p);

                        canvas.clipRect(new Rect(frozenX, fh, getWidth(), frozenY),
                                Region.Op.REPLACE);
                        canvas.drawBitmap(scaled, rx1 - scrollX, ry1, p);

                        canvas.clipRect(new Rect(fk, frozenY, frozenX, getHeight()),
                                Region.Op.REPLACE);
                        canvas.drawBitmap(scaled, rx1, ry1 - scrollY, p);

                        canvas.clipRect(new Rect(frozenX, frozenY, getWidth(), getHeight()),
                                Region.Op.REPLACE);
                        canvas.drawBitmap(scaled, rx1 - scrollX, ry1 - scrollY, p);

                        canvas.clipRect(clipBounds, Region.Op.REPLACE);

                    }
                }
            }
        }
    }

    /**
     * Draws the row and column headers. Called within onDraw method.
     * 
     * @param x
     *            Canvas object to draw on.
     * @param p
     *            Paint object.
     * @param range
     *            CellRect instance that represents the range of the viewing
     *            area.
     */
    private void drawCellContent(Canvas x, Paint p, CellRect range) {

        // Row numbers come first, then column letters. A label is highlighted when showSelection
        // is on and the selection covers that row or column, and each header cell gets a border
        // drawn with paint from applyFontSize.
        FilledTextRenderer filler = new FilledTextRenderer(renderer);
        int h = getFontHeight();
        int k = computeColumnHeaderWidth(range);

        Rect area = new Rect();
        area.left = 1;
        area.right = k + 1;

        // Without frozen panes frozenY and frozenX sit just inside the headers, so no header cell
        // is hidden behind a frozen band.
        int frozenY = h + 2;
        int frozenX = k + 2;
        int top = h + 2;

        boolean frozen = sheetModel.isFrozen();

        int frozen_rows;
        if (frozen) {
            frozen_rows = sheetModel.getFrozenRowCount();
            frozenY = getRowY(sheetModel.getFrozenRowCount()) + 2 + h;
        } else {
            frozen_rows = 0;
        }

        for (int row = 0; row <= range.lastRow; row++) {
            if (row >= frozen_rows) {

                // Entering the scrolling part: top already equals the unscrolled screen y of the
                // first unfrozen row, so subtracting scrollY places it. Drawing continues from
                // there through lastRow rather than from firstRow; rows ending above frozenY only
                // advance top, and a row straddling it is clipped there.
                top -= scrollY;
                if (row < frozen_rows) {
                    top = h + 2 + getRowY(frozen_rows) - scrollY;
                    row = frozen_rows;
                }

                for (; row <= range.lastRow; row++) {
                    int row_h = getRowHeight(row);
                    area.top = top;
                    area.bottom = top + row_h;

                    if (area.bottom >= frozenY) {
                        if (area.top < frozenY) {
                            Rect clip = new Rect();
                            clip.left = area.left - 1;
                            clip.right = area.right + 1;
                            clip.top = frozenY;
                            clip.bottom = getHeight() + h;

                            x.clipRect(clip, Region.Op.REPLACE);
                        }
                        filler.setContent(getRowLabel(row), true,
                                (showSelection) && (selection.inRowRange(row)));
                        filler.draw(x, p, area, this);
                        renderer.applyFontSize(p);
                        x.drawRect(0, top - 1, k + 1, top + row_h, p);
                    }
                    top = area.bottom + 1;
                }

                x.clipRect(clipBounds, Region.Op.REPLACE);
            } else {
                int row_h = getRowHeight(row);
                area.top = top;
                area.bottom = top + row_h;
                filler.setContent(getRowLabel(row), true,
                        (showSelection) && (selection.inRowRange(row)));

                filler.draw(x, p, area, this);
                renderer.applyFontSize(p);
                x.drawRect(0, area.top - 1, k + 1, area.bottom, p);
                top += row_h + 1;
            }
        }

        area.top = 1;
        area.bottom = h + 1;

        int left = k + 2;

        int frozen_columns;
        if (frozen) {
            frozen_columns = sheetModel.getFrozenColumnCount();
            frozenX = getColumnX(frozen_columns) + 2 + k;
        } else {
            frozen_columns = 0;
        }

        // Column letters follow the same pattern, except the scrolling part starts at the larger
        // of firstColumn and the frozen column count.
        for (int column = 0; column <= range.lastColumn; column++) {

            if (column >= frozen_columns) {

                column = range.firstColumn;
                if (column < frozen_columns) {
                    column = frozen_columns;
                }
                left = k + 2 + getColumnX(column) - scrollX;

                for (; column <= range.lastColumn; column++) {
                    int column_w = getColumnWidth(column);
                    area.left = left;
                    area.right = left + column_w;

                    if (area.right >= frozenX) {
                        if (area.left < frozenX) {
                            Rect clip = new Rect();
                            clip.left = frozenX;
                            clip.right = getWidth() + k + 1;

                            clip.top = area.top - 1;
                            clip.bottom = area.bottom + 1;
                            x.clipRect(clip, Region.Op.REPLACE);
                        }
                        filler.setContent(getColumnLabel(column), false,
                                (showSelection) && (selection.inColumnRange(column)));
                        filler.draw(x, p, area, this);

                        renderer.applyFontSize(p);
                        x.drawRect(left - 1, 0, left + column_w, h + 1, p);
                    }
                    left = area.right + 1;
                }

                x.clipRect(clipBounds, Region.Op.REPLACE);
                // After the last column the pass marks the anchor cell in both header strips with
                // paint from applyStrikeThrough, trimmed where it would fall inside the frozen
                // band, then draws the corner box and restores clipBounds before returning.
                if (column >= range.lastColumn) {

                    if (showSelection) {
                        int all_w = getColumnX(selection.anchorColumn) - scrollX + k + 2;
                        int all_h = getRowY(selection.anchorRow) - scrollY + h + 2;
                        int highlight_h = getRowHeight(selection.anchorRow);
                        int highlight_w = getColumnWidth(selection.anchorColumn);

                        if (frozen) {
                            if (frozenY > all_h) {
                                if (all_h + highlight_h <= frozenY) {
                                    highlight_h = 0;
                                } else {
                                    highlight_h -= frozenY - all_h;
                                    all_h = frozenY;
                                }
                            }

                            if (frozenX > all_w) {
                                if (all_w + highlight_w <= frozenX) {
                                    highlight_w = 0;
                                    frozenX = all_w;
                                } else {
                                    highlight_w -= frozenX - all_w;
                                }
                            } else {
                                frozenX = all_w;
                            }
                        } else {
                            frozenX = all_w;
                        }

                        renderer.applyStrikeThrough(p);

                        if (highlight_h > 0) {
                            x.drawRect(0, all_h - 1, k + 1,
                                    highlight_h + all_h, p);
                        }

                        if (highlight_w > 0) {
                            x.drawRect(frozenX - 1, 0,
                                    frozenX + highlight_w, h + 1, p);
                        }
                    }

                    renderer.applyFontSize(p);
                    x.drawRect(0, 0, k + 1, h + 1, p);
                    area.left = 1;
                    area.right = k + 1;

                    area.top = 1;
                    area.bottom = h + 1;
                    filler.setContent(null, false, false);
                    filler.draw(x, p, area, this);

                    x.clipRect(clipBounds, Region.Op.REPLACE);
                    return;
                }
            } else {
                int column_w = getColumnWidth(column);
                area.left = left;
                area.right = left + column_w;

                filler.setContent(getColumnLabel(column), false,
                        (showSelection) && (selection.inColumnRange(column)));
                filler.draw(x, p, area, this);
                renderer.applyFontSize(p);
                x.drawRect(area.left, 0, area.right + 1, h + 1, p);
                left += column_w + 1;
            }
        }
    }

    /**
     * Draws the resize guide during a drag: a horizontal line at touchDownY while a row boundary
     * (hitCol) is held, and a vertical line at touchDownX while a column boundary (hitRow) is
     * held.
     */
    private void drawFreezeLines(Canvas canvas, Paint p, CellRect range) {
        if (hitCol >= 0) {
            renderer.applyShadow(p);
            int max_x = getWidth();
            canvas.drawLine(0, touchDownY - 1, max_x,
                    touchDownY - 1, p);
        }
        if (hitRow >= 0) {
            renderer.applyShadow(p);
            int max_y = getHeight();
            canvas.drawLine(touchDownX - 1, 0,
                    touchDownX - 1, max_y, p);
        }
    }

    /**
     * Draws the frozen-pane divider lines and stores their position in gridX/gridY, which paging
     * reads; both are set to 0 when nothing is frozen.
     */
    private void drawFreezeCorner(Canvas canvas, Paint p, CellRect range) {
        if (sheetModel.isFrozen()) {

            int column_y = getFontHeight();
            int column_x = computeColumnHeaderWidth(range);

            int x = getWidth();
            int y = getHeight();

            int rows = sheetModel.getFrozenRowCount();
            int columns = sheetModel.getFrozenColumnCount();

            column_y = column_y + getRowY(rows) + 2;
            column_x = getColumnX(columns) + column_x + 2;

            renderer.applyShadow(p);

            canvas.drawLine(0, column_y - 1, x, column_y - 1, p);

            canvas.drawLine(column_x - 1, 0, column_x - 1, y, p);

            gridX = column_x;
            gridY = column_y;
        } else {
            gridX = 0;
            gridY = 0;
        }
    }

    /**
     * Draws the grid lines.
     * 
     * @param x
     *            Canvas object to draw on.
     * @param p
     *            Paint object to draw objects with.
     * @param range
     *            CellRect instance that represents the range of the view.
     */
    private void drawGridLines(Canvas x, Paint p, CellRect range) {

        if ((sheetModel != null)
                && (!sheetModel.isGridVisible())) {
            return;
        }

        int h = getFontHeight();
        int k = computeColumnHeaderWidth(range);

        int width = getWidth();
        int height = getHeight();

        int r = 0;

        boolean frozen = sheetModel.isFrozen();

        int frozenY;
        if (frozen) {
            r = sheetModel.getFrozenRowCount();
            frozenY = getRowY(0) + h + 2;

            for (int row = 0; row < r; row++) {
                frozenY = frozenY + getRowHeight(row) + 1;

                if (frozenY >= scrollOffsetY) {
                    renderer.applyTextColor(p);
                    x.drawLine(k + 2, frozenY - 1, width, frozenY - 1, p);
                }
            }
        } else {
            frozenY = 0;
        }

        // Starting one row above the first visible row draws the border at the top of the first
        // visible row, because each step draws a row's bottom border after adding its height.
        int first = range.firstRow - 1 > 0 ? (range.firstRow - 1) : 0;

        if (first >= r) {
            r = first;
        }

        int y = h + 2 + getRowY(r) - scrollY;

        for (; r <= range.lastRow; r++) {
            y += getRowHeight(r) + 1;

            renderer.applyTextColor(p);

            if (y >= frozenY) {
                x.drawLine(k + 2, y - 1, width, y - 1, p);
            }
        }

        int c;
        int frozenX;
        if (frozen) {
            c = sheetModel.getFrozenColumnCount();
            frozenX = getColumnX(0) + k + 2;

            for (int col = 0; col < c; col++) {
                frozenX += getColumnWidth(col) + 1;

                if (frozenX >= scrollOffsetX) {
                    renderer.applyTextColor(p);
                    x.drawLine(frozenX - 1, h + 2,
                            frozenX - 1, height, p);
                }
            }
        } else {
            c = 0;
            frozenX = 0;
        }

        if (range.firstColumn >= c) {
            c = range.firstColumn;
        }

        // lx starts at the left edge of the first scrolling column; adding a width gives that
        // column's right border. Borders left of frozenX are skipped so they do not cross the
        // frozen columns.
        int lx = k + 2 + getColumnX(c) - scrollX;

        for (; c <= range.lastColumn; c++) {
            lx += getColumnWidth(c) + 1;
            renderer.applyTextColor(p);

            if (lx >= frozenX) {
                x.drawLine(lx - 1, h + 2,
                        lx - 1, height, p);
            }
        }
    }

    /**
     * Maps a sheet x, including scroll, to a column by summing getColumnWidth rather than
     * searching the offsets. For 64-pixel columns, x 100 passes totals 65 and 130, ending at
     * column 2, and the final decrement returns 1. With frozen columns, an x still inside the
     * frozen width returns the frozen column count.
     */
    private int findColumnAtX(int pixelX) {

        int total = 0;
        int column;

        if (sheetModel.isFrozen()) {
            int frozenColCount = sheetModel.getFrozenColumnCount();
            int index = 0;

            for (; index < frozenColCount; index++) {
                total += getColumnWidth(index) + 1;
            }

            if (total < pixelX) {
                column = index;
                while (total < pixelX) {
                    total += getColumnWidth(column) + 1;
                    column++;
                }

                if (column != 0) {
                    column--;
                }
                return column;
            }
            return frozenColCount;
        }

        column = 0;

        while (total < pixelX) {
            total += getColumnWidth(column) + 1;
            column++;
        }

        if (column != 0) {
            column--;
        }
        return column;
    }

    /**
     * Maps a screen x (header strip removed) to a column and, while hitRow is -1, records a
     * boundary close enough to drag. For 64-pixel columns the first boundary is at 65: x 60 is 5
     * short of it, within half the column and within HIT_TOLERANCE, so hitRow becomes 0 and
     * hitDelta -5. Later boundaries are not recorded because the test needs hitRow still at -1.
     */
    private int findColumnAtOffset(int pixelX) {

        if (!sheetModel.isFrozen()) {
            pixelX += scrollX;
            int total = 0;
            int column = 0;

            do {
                total += getColumnWidth(column) + 1;

                int dif_1 = pixelX - total;
                int dif_2 = Math.abs(pixelX - total);

                if ((dif_1 > 0
                        && dif_2 <= getColumnWidth(column + 1) / 2
                        && dif_2 <= HIT_TOLERANCE && hitRow == -1)
                        || (dif_1 < 0 && dif_2 <= getColumnWidth(column) / 2
                                && dif_2 <= HIT_TOLERANCE && hitRow == -1)) {

                    hitDelta = dif_1;
                    hitRow = column;
                }
                column++;
            } while (total < pixelX);

            return column != 0 ? column - 1 : 0;
        } else {
            int total = 0;
            int frozenColCount = sheetModel.getFrozenColumnCount();
            int column = 0;

            while (column < frozenColCount) {
                total += getColumnWidth(column) + 1;

                int dif_1 = pixelX - total;
                int dif_2 = Math.abs(pixelX - total);

                if ((dif_1 > 0
                        && dif_2 <= getColumnWidth(column + 1) / 2
                        && dif_2 <= HIT_TOLERANCE && hitRow == -1)
                        || (dif_1 < 0 && dif_2 <= getColumnWidth(column) / 2
                                && dif_2 <= HIT_TOLERANCE && hitRow == -1)) {
                    hitDelta = dif_1;
                    hitRow = column;
                }

                column++;

                if (total >= pixelX) {
                    return column - 1;
                }
            }

            // Past the frozen columns the scrolled position is used, while total still includes
            // the frozen widths.
            int target = scrollX + pixelX;
            while (total < target) {
                total += getColumnWidth(column) + 1;

                int dif_1 = target - total;
                int dif_2 = Math.abs(target - total);

                if ((dif_1 > 0
                        && dif_2 <= getColumnWidth(column + 1) / 2
                        && dif_2 <= HIT_TOLERANCE && hitRow == -1)
                        || (dif_1 < 0 && dif_2 <= getColumnWidth(column) / 2
                                && dif_2 <= HIT_TOLERANCE && hitRow == -1)) {
                    hitDelta = dif_1;
                    hitRow = column;
                }

                column++;
            }

            return column != 0 ? column - 1 : 0;
        }
    }

    /**
     * Maps a sheet y to a row, using rowAt once offsets are built and summing heights before that.
     * In the frozen case with offsets, a y inside the frozen height returns row 0 and anything
     * lower goes to rowAt.
     */
    private int findRowAtY(int pixelY) {
        int row = 0;
        if (sheetModel.isFrozen()) {
            int frozenRowCount = sheetModel.getFrozenRowCount();
            int total;
            if (rowOffsets == null) {
                total = 0;
                for (; row < frozenRowCount; row++) {
                    total += getRowHeight(row) + 1;
                }
            } else {
                total = getRowY(frozenRowCount);
            }

            if (total < pixelY) {
                if (rowOffsets == null) {
                    while (total < pixelY) {
                        total += getRowHeight(row) + 1;
                        row++;
                    }
                    if (row != 0) {
                        int previousRow = row - 1;
                    }
                    return row;
                }
                row = rowAt(pixelY);
            }
        } else {
            if (rowOffsets == null) {
                int total = 0;
                while (total < pixelY) {
                    total += getRowHeight(row) + 1;
                    row++;
                }
                if (row != 0) {
                    row--;
                }
                return row;
            }
            row = rowAt(pixelY);
        }
        return row;
    }

    /**
     * Row counterpart of findColumnAtOffset: maps a screen y below the header to a row and, while
     * hitCol is -1, records a nearby bottom edge in hitCol and hitDelta.
     */
    private int findRowAtOffset(int pixelY) {

        if (sheetModel.isFrozen()) {
            int frozenRowCount = sheetModel.getFrozenRowCount();
            int row = 0;
            int total = 0;

            while (row < frozenRowCount) {
                total += getRowHeight(row) + 1;
                int clicked = pixelY - total;
                int dif = Math.abs(pixelY - total);
                if ((clicked > 0
                        && dif <= getRowHeight(row + 1) / 2
                        && dif <= HIT_TOLERANCE && hitCol == -1)
                        || (clicked < 0
                                && dif <= getRowHeight(row) / 2
                                && dif <= HIT_TOLERANCE && hitCol == -1)) {
                    hitDelta = clicked;
                    hitCol = row;
                }

                row++;

                if (total >= pixelY) {
                    return row - 1;
                }
            }

            int target = scrollY + pixelY;
            while (total < target) {
                total += getRowHeight(row) + 1;
                int clicked = target - total;
                int dif = Math.abs(target - total);
                if ((clicked > 0
                        && dif <= getRowHeight(row + 1) / 2
                        && dif <= HIT_TOLERANCE && hitCol == -1)
                        || (clicked < 0
                                && dif <= getRowHeight(row) / 2
                                && dif <= HIT_TOLERANCE && hitCol == -1)) {
                    hitDelta = clicked;
                    hitCol = row;
                }
                row++;
            }

            if (row != 0) {
                return row - 1;
            }
            return 0;
        }

        pixelY += scrollY;
        int row = 0;
        int total = 0;
        do {
            total += getRowHeight(row) + 1;
            int clicked = pixelY - total;
            int dif = Math.abs(pixelY - total);
            if ((clicked > 0
                    && dif <= getRowHeight(row + 1) / 2
                    && dif <= HIT_TOLERANCE && hitCol == -1)
                    || (clicked < 0
                            && dif <= getRowHeight(row) / 2
                            && dif <= HIT_TOLERANCE && hitCol == -1)) {
                hitDelta = clicked;
                hitCol = row;
            }
            row++;
        } while (total < pixelY);

        return row != 0 ? row - 1 : 0;
    }

    /**
     * The visible corners are resolved from a rectangle in sheet pixels through findColumnAtX and
     * findRowAtY.
     */
    private int getFirstColumn(Rect rect) {
        return findColumnAtX(rect.left);
    }

    private int getFirstRow(Rect rect) {
        return findRowAtY(rect.top);
    }

    private int getLastColumn(Rect rect) {
        return findColumnAtX(rect.right);
    }

    private int getLastRow(Rect rect) {
        return findRowAtY(rect.bottom);
    }

    public SheetModel getSheetModel() {
        return sheetModel.getSheet();
    }

    /**
     * Looks the attached sheet up in the workbook; 0 when no workbook is set.
     */
    public int getWorkbookIndex() {
        return workbook != null ? workbook.getSheetIndex((WorkbookSheet) sheetModel.getSheet()) : 0;
    }

    public CellModel getCell(int row, int column) {
        return sheetModel.getCell(row, column);
    }

    private String cellTextAt(int row, int column, boolean render,
            boolean formula_text) {
        return formatCell(sheetModel.getCell(row, column), render, formula_text);
    }

    /**
     * Returns display text for a cell: render selects the cached result type for formula cells,
     * and formula_text picks getFormulaText over getCellFormula for the '=' form. A null cell
     * gives an empty string.
     */
    private String formatCell(CellModel cell, boolean render, boolean formula_text) {
        String text;

        if (cell != null) {
            int type = cell.getCellType();

            if ((type == CellModel.CELL_TYPE_FORMULA) && render) {
                type = cell.getResultType();
            }

            switch (type) {
            case CellModel.CELL_TYPE_NUMERIC:
                // Numeric cells use the date formatting when DateCellUtil.isCellDateFormatted reports
                // a date and the number formatting otherwise.
                if (!DateCellUtil.isCellDateFormatted(cell)) {
                    CellValueFormatter nrf = new CellValueFormatter();
                    text = nrf.formatNumericCellValue(cell);
                } else {
                    CellValueFormatter drf = new CellValueFormatter();
                    text = drf.formatDateCellValue(cell);
                }
                break;
            case CellModel.CELL_TYPE_STRING:
                text = cell.getRichStringCellValue().toString();
                break;
            case CellModel.CELL_TYPE_FORMULA:
                if (formula_text) {
                    text = "=" + cell.getFormulaText();
                } else {
                    text = "=" + cell.getCellFormula();
                }
                break;
            case CellModel.CELL_TYPE_BLANK:
                text = "";
                break;
            case CellModel.CELL_TYPE_BOOLEAN:
                text = !cell.getBooleanCellValue() ? "false" : "true";
                break;
            case CellModel.CELL_TYPE_ERROR:
                text = FormulaError.forInt(cell.getErrorCellValue()).getString();
                break;
            default:
                text = "";
                break;
            }
        } else {
            text = "";
        }

        return text;
    }

    /**
     * Measures the width of the text of a cell, in 1/256 of a digit width.
     * 
     * @param p
     *            Paint object to measure the text with.
     * @param manager
     *            A DisplayScaler object, used to scale the text.
     * @param row
     *            The row of the cell.
     * @param column
     *            The column of the cell.
     * @param render
     *            If formula cells are measured by their cached result type.
     * @return A float value of the width of the string that is in the cell.
     */
    private float measureColumnWidth(TextPaint p, DisplayScaler manager,
            int row, int column, boolean render) {

        float return_value = 0;

        if (p != null) {
            CellModel cell = sheetModel.getCell(row, column);
            if (cell != null) {

                String text = formatCell(cell, render, false);

                if (text != null) {

                    CellStyleModel xf = cell.getCellStyle();

                    if ((xf != null) && (workbook != null)) {

                        FontModel font = StyleUtil.getFont(xf, workbook);
                        // Weight 700 selects bold; the font flag getItalic() selects italic.
                        p.setTypeface((700 != font.getBoldweight()) ? (!font.getItalic())
                                ? Typeface.create(font.getFontName(), Typeface.NORMAL)
                                : Typeface.create(font.getFontName(), Typeface.ITALIC)
                                : (!font.getItalic())
                                        ? Typeface.create(font.getFontName(), Typeface.BOLD)
                                        : Typeface.create(font.getFontName(), Typeface.BOLD_ITALIC));
                        p.setTextSize(manager.toPixels(font.getFontHeightInPoints()));
                    } else {
                        // The default value.
                        p.setTypeface(Typeface.DEFAULT);
                        p.setTextSize(12);
                    }

                    int length = text.length();
                    Rect r = new Rect();

                    if (length > 0) {
                        p.getTextBounds(text, 0, length, r);
                        float digit_w = getDigitWidth();
                        // Converts pixel width to 1/256 digit units with half a digit added as
                        // margin: text 100 pixels wide with an 8-pixel digit gives (100 + 4) / 8 *
                        // 256 = 3328.
                        return_value = (r.width() + digit_w / 2) / digit_w * 256;
                    }
                }
            }
        }

        return return_value;
    }

    /**
     * Calculates the label for a column. The standard naming as in Excel is A,
     * B, C, .., Z, AA, AB..ZZ, AAA, AAB...ZZZ, and so on.
     * 
     * @param column
     *            Index of the column.
     * @return String A-Z based column label.
     */
    private String getColumnLabel(int column) {

        // Bijective base 26: each pass takes column % 26 as a letter and continues with column /
        // 26 - 1. Column 27 gives B, then 0 gives A, for AB.
        if (column >= 26) {
            StringBuilder sb = new StringBuilder();
            while (column >= 0) {
                sb.insert(0, (char) (column % 26 + 'A'));
                column = (column / 26) - 1;
            }
            return sb.toString();
        }

        return Character.toString((char) (column + 'A'));
    }

    /**
     * Screen x of a column's left edge. Header width depends on the visible range, so the range is
     * rebuilt here from the scroll position; columns in the frozen pane skip the scrollX
     * subtraction, and an unfrozen sheet uses -1 so the subtraction applies.
     */
    public int getCellX(int column) {
        int x = getColumnX(column);
        int frozen_columns = sheetModel.isFrozen() ? sheetModel.getFrozenColumnCount() : -1;

        int left = scrollX + scrollOffsetX;
        int top = scrollY + scrollOffsetY;

        Rect drawRect = new Rect(left, top, left + getWidth(), top + getHeight());
        CellRect range = new CellRect(getFirstRow(drawRect),
                getLastRow(drawRect),
                getFirstColumn(drawRect),
                getLastColumn(drawRect));

        left = computeColumnHeaderWidth(range);

        return frozen_columns <= column ? left - scrollX + 2 + x : left + 2 + x;
    }

    /**
     * The width of a column in pixels.
     * 
     * @param column
     *            Integer element of the column.
     * @return int value that represents the width of a column.
     */
    public int getColumnWidth(int column) {

        int width = 0;
        if (columnOffsets != null) {
            if (column >= 0) {
                // Inside the cache the width is the gap between neighbouring edges minus the
                // gridline pixel. The last two entries, and anything past them, come from the
                // model: units times digit width plus 128, over 256, rounds to the nearest pixel,
                // so 2816 units with an 8-pixel digit give 88. Negative columns give 0 once
                // offsets exist.
                if (column < columnOffsets.length - 2) {
                    width = columnOffsets[column + 1]
                            - columnOffsets[column] - 1;
                } else {
                    width = sheetModel.getEdgeIndex(column, true)
                            * getDigitWidth() + 128;
                    width = width / 256;
                }
            }
        } else {
            width = sheetModel.getEdgeIndex(column, true)
                    * getDigitWidth() + 128;
            width = width / 256;
        }
        return width;
    }

    /**
     * Calculates the width of the column directly from the sheetModel, without
     * the cached offsets.
     * 
     * @param indexOfColumn
     *            Integer element of the column.
     * @return The width of the column in pixels.
     */
    private int getColumnWidthPixels(int indexOfColumn) {
        // Used while building offsets, when the cached array cannot be read yet.
        int width = (sheetModel.getEdgeIndex(indexOfColumn, true)
                * getDigitWidth() + 128) / 256;

        return width;
    }

    /**
     * Cached left edge of a column; past the array the widths are summed from the last entry on.
     * Integer.MAX_VALUE, negative columns or an unbuilt cache give 0.
     */
    private int getColumnX(int column) {
        int col_x = 0;
        if ((column != Integer.MAX_VALUE)
                && (columnOffsets != null) && (column >= 0)) {
            if (column >= columnOffsets.length) {
                col_x = columnOffsets[columnOffsets.length - 1];
                for (int index = columnOffsets.length - 1; index < column;
                        index++) {
                    col_x = getColumnWidth(index) + 1 + col_x;
                }
                return col_x;
            }
            col_x = columnOffsets[column];
        }

        return col_x;
    }

    public CharSequence getSelectedText() {
        return sheetModel.renderRange(selection, renderer, scaleManager);
    }

    /**
     * render is passed as false, so formula cells return '=' plus their formula; the argument only
     * picks getFormulaText over getCellFormula.
     */
    public String getCellText(boolean render_formula) {
        return cellTextAt(selection.anchorRow, selection.anchorColumn, false,
                render_formula);
    }

    /**
     * Measured once from the header font and rounded to the nearest pixel; clearCache forces a new
     * measurement after zoom.
     */
    private int getDigitWidth() {
        if (digitWidth == -1) {
            Paint p = new Paint();
            renderer.applyFont(p);
            digitWidth = (int) (p.measureText("0") + 0.5);
        }
        return digitWidth;
    }

    /**
     * The frozen column count, or 0 for an unfrozen sheet; getVisibleRowCount does the same for
     * rows.
     */
    public int getVisibleColumnCount() {
        if (!sheetModel.isFrozen()) {
            return 0;
        }
        return sheetModel.getFrozenColumnCount();
    }

    public int getVisibleRowCount() {
        if (!sheetModel.isFrozen()) {
            return 0;
        }
        return sheetModel.getFrozenRowCount();
    }

    /**
     * Sizes the row-number strip by the last visible row: under 100 uses 2 digit widths, under
     * 1000 uses 3, under 10000 uses 4, otherwise 5, plus a 5-pixel margin. lastRow 1500 with an
     * 8-pixel digit gives 32 + 5 = 37.
     */
    private int computeColumnHeaderWidth(CellRect range) {
        if (range.lastRow >= 100) {
            if (range.lastRow >= 1000) {
                if (range.lastRow >= 10000) {
                    columnHeaderWidth = getDigitWidth() * 5;
                } else {
                    columnHeaderWidth = getDigitWidth() * 4;
                }
            } else {
                columnHeaderWidth = getDigitWidth() * 3;
            }
        } else {
            columnHeaderWidth = getDigitWidth() * 2;
        }

        return columnHeaderWidth + 5;
    }

    /**
     * The height of the column header row, from the header font.
     * 
     * @return int value of the height of the header row.
     */
    private int getFontHeight() {
        // Height of the header font's full bounds (bottom minus top), measured once until
        // clearCache.
        if (fontHeight == -1) {
            Paint p = new Paint();
            renderer.applyFont(p);
            Paint.FontMetricsInt metrics = p.getFontMetricsInt();

            fontHeight = metrics.bottom - metrics.top;
        }
        return fontHeight;
    }

    private int getColumnHeaderWidth() {
        return columnHeaderWidth;
    }

    private int getCachedFontHeight() {
        return fontHeight;
    }

    /**
     * Returns how far the content extends horizontally. When cachedScrollX is -1 it sums all model
     * columns and sets cachedScrollX to that total minus two thirds of the view width, or 0 when
     * they fit; otherwise the sum is skipped and cachedScrollX becomes 0. Columns from cx to 255
     * are counted at column cx's width: ten 64-pixel columns in an 800-pixel view give 650 + 65 *
     * 246 - 800 = 15840.
     */
    @Override
    public int getMaxScrollX() {

        int frozen_w = 0;
        int cx;

        if (cachedScrollX == -1) {
            cx = sheetModel.getColumnCount();
        } else {
            cx = 0;
        }

        for (int index = 0; index < cx; index++) {
            frozen_w += getColumnWidth(index) + 1;
        }

        if (frozen_w >= getWidth()) {
            cachedScrollX = frozen_w - ((getWidth() << 1) / 3);
        } else {
            cachedScrollX = 0;
        }

        int r = 255 - cx + 1;

        scrollRangeX = (getColumnWidth(cx) + 1) * r
                + frozen_w - getWidth();
        return scrollRangeX;
    }

    /**
     * Vertical counterpart of getMaxScrollX, counting rows up to 65535 at row cy's height.
     */
    @Override
    public int getMaxScrollY() {

        int frozen_h = 0;
        int cy;

        if (cachedScrollY == -1) {
            cy = sheetModel.getRowCount();
        } else {
            cy = 0;
        }

        for (int index = 0; index < cy; index++) {
            frozen_h += getRowHeight(index) + 1;
        }

        if (frozen_h >= getHeight()) {
            cachedScrollY = frozen_h - ((getHeight() << 1) / 3);
        } else {
            cachedScrollY = 0;
        }

        int r = 65535 - cy + 1;

        scrollRangeY = (getRowHeight(cy) + 1) * r
                + frozen_h - getHeight();
        return scrollRangeY;
    }

    /**
     * Pixel height of a row, from neighbouring cached edges when possible; the last two entries
     * and beyond are converted from the model height by the scaler, and negative rows give 0 once
     * offsets exist.
     */
    public int getRowHeight(int row) {
        if (rowOffsets != null) {
            if (row >= 0) {
                if (row < rowOffsets.length - 2) {
                    return (rowOffsets[row + 1] - rowOffsets[row] - 1);
                } else {
                    return scaleManager.toPixels(
                            sheetModel.getRowHeight(row, true));
                }
            } else {
                return 0;
            }
        } else {
            return scaleManager.toPixels(sheetModel.getRowHeight(row, true));
        }
    }

    public int getRowHeightPixels(int indexOfRow) {
        return scaleManager.toPixels(sheetModel.getRowHeight(indexOfRow, true));
    }

    /**
     * Row labels are 1-based: index 0 shows 1.
     */
    private String getRowLabel(int index) {
        return Integer.toString(index + 1);
    }

    /**
     * Screen y of a row's top edge, including the header strip and gap; frozen rows skip the
     * scrollY subtraction.
     */
    public int getCellY(int row) {
        int row_y = getRowY(row);

        int frozen_rows = sheetModel.isFrozen() ? sheetModel.getFrozenRowCount() : -1;
        int l = getFontHeight();

        return frozen_rows <= row ? l + 2 - scrollY + row_y : l + 2 + row_y;
    }

    /**
     * Cached top edge of a row, summing heights past the array end; out-of-range input or an
     * unbuilt cache gives 0.
     */
    private int getRowY(int row) {
        int row_y = 0;
        if ((row < Integer.MAX_VALUE)
                && (rowOffsets != null) && (row >= 0)) {
            if (row < rowOffsets.length) {
                row_y = rowOffsets[row];
            } else {
                row_y = rowOffsets[rowOffsets.length - 1];
                for (int index = rowOffsets.length - 1; index < row; index++) {
                    row_y = getRowHeight(index) + 1 + row_y;
                }
            }
        }

        return row_y;
    }

    public SheetRange getSelection() {
        return selection;
    }

    /**
     * A single in-bounds selected cell reports its own style, or the workbook default when the
     * cell does not exist; ranges report the default. Both fallbacks need a non-null workbook.
     */
    public CellStyleModel getCurrentFormat() {
        CellStyleModel fmt;

        if ((selection.firstColumn == selection.lastColumn)
                && (selection.firstRow == selection.lastRow)
                && isValidCell(selection.firstRow, selection.firstColumn)) {
            CellModel cell = sheetModel.getCell(selection.firstRow, selection.firstColumn);
            if (cell != null) {
                fmt = cell.getCellStyle();
            } else {
                fmt = workbook.getCellStyleAt(WorkbookModel.getDefaultCellStyleIndex());
            }
        } else {
            fmt = workbook.getCellStyleAt(WorkbookModel.getDefaultCellStyleIndex());
        }

        return fmt;
    }

    public SheetModel getSheet() {
        return sheetModel.getSheet();
    }

    /**
     * Passes the cell's getCellComment().getString() text, when present, to the listener.
     */
    public void notifyCellContent() {

        // Reads the selection's top-left cell rather than the anchor; nothing is sent when the
        // cell or its comment text is missing.
        CellModel cur = sheetModel.getCell(selection.firstRow, selection.firstColumn);

        if (cur != null) {
            CellComment tObj = cur.getCellComment();

            if ((tObj != null) && (tObj.getString() != null)) {
                statusListener.onCellContent(tObj.getString().toString());
            }
        }
    }

    /**
     * Returns the data source's isFrozen() flag, as hasSheetContent does.
     */
    public boolean isSheetLoaded() {
        return sheetModel.isFrozen();
    }

    /**
     * Marks lazily measured values stale; they are measured again on next use with the current
     * font and view size.
     */
    public void clearCache() {
        digitWidth = -1;
        fontHeight = -1;
        cachedScrollX = -1;
        cachedScrollY = -1;
    }

    protected void resetAll() {
        clearCache();
        sheetModel.reset();
    }

    /**
     * Rebuilds both offset caches from the model, then calls the sheet's recountLastColumn() and
     * resets the model before redrawing.
     */
    public void recalcLayout() {
        computeRowOffsets();
        computeColumnOffsets();
        SheetModel tmp = getSheet();
        tmp.recountLastColumn();
        sheetModel.reset();
        invalidate();
    }

    public boolean isEditing() {
        return editMode;
    }

    /**
     * Accepts rows 0 to 65534 and columns 0 to 254 while a data source is set.
     */
    private boolean isValidCell(int rw, int col) {
        return (sheetModel != null)
                && (rw >= 0) && (col >= 0)
                && (col < 255)
                && (rw < 65535);
    }

    /**
     * Scrolls so one cell lies inside the area below and right of the headers and frozen panes.
     * Bottom and right are checked before top and left, so a cell larger than the view ends with
     * its top-left corner shown. A cell at sheet y 500, 20 high, in a 400-pixel view with a
     * 20-pixel header and scrollY 0 sets scrollY to 520 - 400 + 23 = 143.
     */
    protected boolean ensureCellVisible(int rw, int col) {

        boolean scrolled = false;
        int dy = getRowY(rw) - scrollOffsetY;
        int dx = getColumnX(col) - scrollOffsetX;

        int ch = getRowHeight(rw);
        int cw = getColumnWidth(col);

        boolean frozen = sheetModel.isFrozen();

        int frozen_top;
        int frozen_left;

        if (frozen) {
            int frozen_cols = sheetModel.getFrozenColumnCount();
            int frozen_rows = sheetModel.getFrozenRowCount();

            // frozen_left and frozen_top are the frozen pane's size for cells outside it and 0 for
            // cells inside the pane.
            frozen_left = col >= frozen_cols
                    ? getColumnX(frozen_cols)
                            - scrollOffsetX
                    : 0;

            frozen_top = rw >= frozen_rows
                    ? getRowY(frozen_rows)
                            - scrollOffsetY
                    : 0;
        } else {
            frozen_top = 0;
            frozen_left = 0;
        }

        // scroll down
        if (dy
                + ch > scrollY
                + getHeight()
                - getCachedFontHeight()
                - 3) {

            scrollY = dy + ch - getHeight()
                    + getCachedFontHeight()
                    + 3;

            scrolled = true;

        }

        // scroll up
        if (dy < scrollY + frozen_top) {

            scrollY = dy - frozen_top;

            scrolled = true;
        }

        if (dx + cw > scrollX + getWidth()
                - getColumnHeaderWidth()
                - 3) {
            scrollX = dx + cw - getWidth()
                    + getColumnHeaderWidth()
                    + 3;
            scrolled = true;
        }

        if (dx < scrollX + frozen_left) {
            scrollX = dx - frozen_left;
            scrolled = true;
        }

        if (scrolled) {
            clampScroll();
            invalidate();
        }

        return scrolled;
    }

    /**
     * Scrolls the view so that the current selection is visible.
     * 
     * @param h
     *            int height of the current screen.
     * @param w
     *            int width of the current screen.
     * @return true if the view was scrolled, false if not.
     */
    public boolean ensureSelectionVisible(int h, int w) {

        // Same checks as ensureCellVisible for the whole selection box, using the passed size
        // rather than the current one, then for the anchor cell, so the anchor is scrolled into
        // view last.
        if (sheetModel == null) {
            return false;
        }

        boolean scrolled = false;

        int cy = getRowY(selection.firstRow) - scrollOffsetY;
        int cx = getColumnX(selection.firstColumn) - scrollOffsetX;
        int ey = getRowY(selection.lastRow) - scrollOffsetY;
        int ex = getColumnX(selection.lastColumn) - scrollOffsetX;

        int ch = getRowHeight(selection.lastRow);
        int cw = getColumnWidth(selection.lastColumn);

        boolean frozen = sheetModel.isFrozen();

        int frozen_top;
        int frozen_left = 0;

        if (frozen) {
            int frozen_cols = sheetModel.getFrozenColumnCount();
            int frozen_rs = sheetModel.getFrozenRowCount();

            if (selection.lastColumn >= frozen_cols) {
                frozen_left = getColumnX(frozen_cols) - scrollOffsetX;
            }

            frozen_top = selection.lastRow >= frozen_rs
                    ? getRowY(frozen_rs)
                            - scrollOffsetY
                    : 0;
        } else {
            frozen_top = 0;
        }

        // scroll down
        if (ey + ch > scrollY + h - getFontHeight() - 3) {
            scrollY = ey + ch - h + getFontHeight() + 3;
            scrolled = true;
        }

        // scroll up
        if (cy < scrollY + frozen_top) {
            scrollY = cy - frozen_top;
            scrolled = true;
        }

        if (ex + cw > scrollX + w - getColumnHeaderWidth() - 3) {
            scrollX = ex + cw - w + getColumnHeaderWidth() + 3;
            scrolled = true;
        }

        if (cx < scrollX + frozen_left) {
            scrollX = cx - frozen_left;
            scrolled = true;
        }

        if (ensureCellVisible(selection.anchorRow, selection.anchorColumn)) {
            scrolled = true;
        }

        if (scrolled) {
            clampScroll();
            invalidate();
        }

        return scrolled;
    }

    /**
     * Moves the anchor by dx columns and dy rows of visible cells. Shift flips editMode for the
     * duration of the call, so selectCell extends the range from the stored anchor, and the flag
     * is flipped back afterwards.
     */
    protected boolean moveSelection(int dx, int dy,
            boolean shiftPressed) {

        editMode = (shiftPressed) ? !editMode : editMode;

        selectCell(moveAcross(selection.anchorRow, dy, true),
                moveAcross(selection.anchorColumn, dx, false));

        // invalidate runs here only when no scroll happened, since a scroll already invalidates.
        if (!ensureSelectionVisible(getHeight(), getWidth())) {
            invalidate();
        }

        editMode = shiftPressed ? !editMode : editMode;
        notifyCellContent();
        return true;
    }

    @Override
    protected void onDraw(Canvas x) {
        // Visible area in sheet pixels: scroll plus the frozen-pane offset.
        int scroll_x = scrollX + scrollOffsetX;
        int scroll_y = scrollY + scrollOffsetY;

        Rect drawRect = new Rect(scroll_x,
                scroll_y,
                scroll_x + getWidth(),
                scroll_y + getHeight());

        int cy = getFirstRow(drawRect);
        int ey = getLastRow(drawRect);
        int cx = getFirstColumn(drawRect);
        int ex = getLastColumn(drawRect);

        CellRect range = new CellRect(cy, ey, cx, ex);
        updatePadding(range);

        Paint paint = new Paint();
        renderer.applyTypeface(paint);
        // After the range is found the rectangle is moved to view-local coordinates and saved as
        // clipBounds for the passes below.
        drawRect.offset(-scroll_x, -scroll_y);

        clipBounds.set(drawRect);
        x.clipRect(drawRect);
        // Fills the background with paint prepared by applyTypeface.
        x.drawRect(drawRect, paint);

        // Passes run in this order because later ones paint over earlier ones: grid, cells,
        // selection outline, headers, then charts and pictures clipped away from the headers, and
        // finally resize guides, freeze dividers, watermark and footer.
        drawGridLines(x, paint, range);
        drawColumnHeaders(x, paint, range);
        drawCellRows(x, paint, range);
        drawSelectionHighlight(x, paint, range);

        if (gridVisible) {
            drawCellContent(x, paint, range);
        }

        x.clipRect(new Rect(
                computeColumnHeaderWidth(range),
                getFontHeight(),
                getWidth(),
                getHeight()),
                Region.Op.REPLACE);

        drawChartObjects(x, paint, range);
        drawPictures(x, paint, range);

        drawFreezeLines(x, paint, range);
        drawFreezeCorner(x, paint, range);

        if (!hideWatermark) {
            drawWatermark(x, paint, range);
        }

        drawFooter(x, paint, range);

        // Saved for scrollToNextRow and scrollToPrevRow.
        lastVisibleRange = range;
        lastDrawRect = drawRect;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP: { // 向上
            // Each repeat event of a held key moves one more cell than the one before: the third
            // event (repeat count 2) moves 3.
            int count = -event.getRepeatCount() - 1;
            handled = moveSelection(0, count, event.isShiftPressed());
            break;
        }
        case KeyEvent.KEYCODE_DPAD_DOWN: { // 向下
            int count = event.getRepeatCount() + 1;
            handled = moveSelection(0, count, event.isShiftPressed());
            break;
        }
        case KeyEvent.KEYCODE_DPAD_LEFT: { // 向左
            int count = -event.getRepeatCount() - 1;
            handled = moveSelection(count, 0, event.isShiftPressed());
            break;
        }
        case KeyEvent.KEYCODE_DPAD_RIGHT: { // 向右
            int count = event.getRepeatCount() + 1;
            handled = moveSelection(count, 0, event.isShiftPressed());
            break;
        }
        default:
            break;
        }

        if (!handled) {
            // Keys named by ModeSwitch fields handle zoom and paging when the arrow keys did not.
            if ((keyCode == ModeSwitch.lastSheet)) { // 放大缩小 Shift代表缩小
                if (!event.isShiftPressed()) {
                    zoomIn();
                } else {
                    zoomOut();
                }
                handled = true;
            } else if ((keyCode == ModeSwitch.lastColumn)) {
                scrollToPrevRow();
                handled = true;
            } else if ((keyCode == ModeSwitch.lastRow)) {
                scrollToNextRow();
                handled = true;
            }
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        // The listener is told the current cell after every key, handled or not.
        statusListener.onSelectionChanged(getCellText(true), getCellReference());
        notifyCellContent();

        return handled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The scroll position is queued for a later scrollBy, and cached values are cleared
        // because cachedScrollX/Y depend on the view size.
        super.onSizeChanged(w, h, oldw, oldh);
        Message msg = new Message();
        msg.arg1 = scrollX;
        msg.arg2 = scrollY;
        scrollHandler.sendMessage(msg);
        clearCache();

        // Uses the new h and w to keep the selection on screen.
        ensureSelectionVisible(h, w);
        invalidate();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handled = false;
        int action = event.getAction();

        float cx = event.getX();
        float cy = event.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture starts undecided; the mode is chosen on the first move past touchSlop.
            // requestFocus lets key events reach this view.
            touchMode = MODE_NONE;

            touchDownX = (int) cx;
            touchDownY = (int) cy;
            requestFocus();
            return super.onTouchEvent(event);

        case MotionEvent.ACTION_UP:
            // A lift without a drag is a tap. A tap in the top strip selects a column (row -1),
            // the top-left corner gives -1 for both, a tap in the left strip selects a row (column
            // -1), and elsewhere the cell under the finger is selected.
            if (touchMode == MODE_NONE) {
                int column = getColumnHeaderWidth();
                int row = getCachedFontHeight();
                int scroll_x = findColumnAtOffset((int) (cx - column));
                int scroll_y = findRowAtOffset((int) (cy - row));

                if ((cy >= 0) && (cy <= getFontHeight())) {
                    if ((cx >= 0) && (cx <= column)) {
                        selectCell(-1, -1);
                    } else {
                        selectCell(-1, scroll_x);
                    }

                    statusListener.onSelectionChanged("", getCellReference());
                } else if ((cx >= 0) && (cx <= column)) {
                    selectCell(scroll_y, -1);
                    statusListener.onSelectionChanged("", getCellReference());
                } else {
                    selectCell(scroll_y, scroll_x);

                    statusListener.onSelectionChanged(getCellText(true), getCellReference());
                    notifyCellContent();
                    // Counts taps on cells and records the time and row of the first and second;
                    // the counter resets after the second.
                    clickCount++;

                    if (clickCount == 1) {
                        firstClickTime = System.currentTimeMillis();
                        firstClickRow = scroll_y;
                    } else if (clickCount == 2) {
                        secondClickTime = System.currentTimeMillis();
                        secondClickRow = scroll_y;
                        if (secondClickTime - firstClickTime <= 1000) {
                            // a double click triggers no action
                        }
                        clickCount = 0;
                    }
                }

                postInvalidate();
                handled = true;
            } else {
                // After a drag the stored touch point is cleared.
                touchDownX = 0;
                touchDownY = 0;

                if ((hitRow < -1)
                        && (hitCol < -1)) {
                    touchMode = MODE_NONE;
                    postInvalidate();
                }
                postInvalidate();
            }

            // Clears the resize target and drag start so the next gesture begins with no boundary
            // held.
            hitRow = -2;
            hitCol = -2;
            dragStart = -1;
            break;

        case MotionEvent.ACTION_MOVE:
            // Once chosen, the mode routes the move: resize the held boundary by the finger's
            // distance from its guide, extend the selection to the cell under the finger, or pass
            // scrolling to the superclass.
            if (touchMode == MODE_ROW_RESIZE) {
                resizeRow(hitCol, Math.round(cy - touchDownY));
                postInvalidate();
                handled = true;
            } else if (touchMode == MODE_COLUMN_RESIZE) {
                resizeColumn(hitRow, Math.round(cx - touchDownX));
                postInvalidate();
                handled = true;
            } else if (touchMode == MODE_SELECT) {
                int column = findColumnAtOffset((int) (cx - getColumnHeaderWidth()));
                int row = findRowAtOffset((int) (cy - getCachedFontHeight()));

                updateSelectionRange(anchorRow, anchorCol, row, column, row, column);
                postInvalidate();
                handled = true;
            } else if (touchMode == MODE_SCROLL) {
                return super.onTouchEvent(event);
            } else if (touchMode == MODE_NONE) {
                float dx = Math.abs(cx - touchDownX);
                float dy = Math.abs(cy - touchDownY);

                // Squared distances avoid a square root: with touchSlop 18, moves of 15 and 10
                // give 325, just over 324, and start the gesture.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {

                    // A move point within the top strip arms column-boundary detection (hitRow
                    // -1); the left-side test that arms row detection compares x against
                    // getFontHeight().
                    if ((cy >= 0) && (cy <= getFontHeight())) {
                        hitRow = -1;
                    }

                    if ((cx >= 0) && (cx <= getFontHeight())) {
                        hitCol = -1;
                    }

                    // Hit-testing uses the ACTION_DOWN point, so the boundary is the one the
                    // finger first touched; an armed search stores it in hitRow or hitCol.
                    int column = findColumnAtOffset(touchDownX - getColumnHeaderWidth());
                    int row = findRowAtOffset(touchDownY - getCachedFontHeight());

                    // A held row boundary wins over a column boundary. touchDownY moves to the
                    // boundary's screen position, and dragStart records the row's starting height
                    // in dips.
                    if (hitCol >= 0) {

                        touchDownY = getRowY(hitCol + 1);

                        if (sheetModel.isFrozen() && sheetModel.getFrozenRowCount() > hitCol) {
                            touchDownY -= scrollOffsetY;
                        } else {
                            touchDownY -= (scrollY + scrollOffsetY);
                        }
                        touchDownY += 2;
                        touchDownY += getFontHeight();
                        dragStart = getRowHeight(hitCol);

                        dragStart = scaleManager.pixelsToDips(dragStart);
                        touchMode = MODE_ROW_RESIZE;
                        handled = true;
                    } else if (hitRow >= 0) {
                        touchDownX = getColumnX(hitRow + 1);
                        if (sheetModel.isFrozen() && sheetModel.getFrozenColumnCount() > hitRow) {
                            touchDownX -= scrollOffsetX;
                        } else {
                            touchDownX -= (scrollOffsetX + scrollX);
                        }
                        touchDownX += 2;

                        int scroll_x = scrollX + scrollOffsetX;
                        int scroll_y = scrollY + scrollOffsetY;

                        Rect drawRect = new Rect(scroll_x,
                                scroll_y,
                                scroll_x + getWidth(),
                                scroll_y + getHeight());

                        int firstRow = getFirstRow(drawRect);
                        int lastRow = getLastRow(drawRect);
                        int firstColumn = getFirstColumn(drawRect);
                        int lastColumn = getLastColumn(drawRect);
                        CellRect range = new CellRect(firstRow, lastRow, firstColumn, lastColumn);

                        // The header width for the current view is added to touchDownX and kept in
                        // hitOffset for resizeColumn; dragStart records the width in 1/256 digit
                        // units.
                        hitOffset = computeColumnHeaderWidth(range);
                        touchDownX += hitOffset;

                        dragStart = getColumnWidth(hitRow);
                        dragStart = (dragStart * 256) / getDigitWidth();

                        touchMode = MODE_COLUMN_RESIZE;
                        handled = true;
                    } else if ((selection.lastColumn == column)
                            && (selection.lastRow == row)
                            && (!editMode)) {
                        // Dragging from the selection's bottom-right cell outside edit mode
                        // extends the selection from its top-left.
                        touchMode = MODE_SELECT;
                        anchorRow = selection.firstRow;
                        anchorCol = selection.firstColumn;
                        handled = true;
                    } else {
                        // Anything else scrolls; with handled false the event also reaches the
                        // superclass at the end.
                        touchMode = MODE_SCROLL;
                    }
                }
            }
            break;

        default:
            break;
        }

        return (handled) ? handled : super.onTouchEvent(event);
    }

    /**
     * Pages down by the drawn height minus the frozen band, then selects the row now under the
     * selection's old screen position, or just below the divider when that position was inside the
     * frozen band. onDraw must have run first, because lastDrawRect is read.
     */
    public void scrollToNextRow() {
        int originY = getCellY(selection.firstRow);
        int dy = originY < gridY ? gridY + 2 : originY;

        scrollBy(0, lastDrawRect.height() - gridY);
        goToCell(findRowAtOffset(dy), selection.firstColumn);

    }

    /**
     * Pages up by the same amount and selects the row at the selection's old screen position.
     */
    public void scrollToPrevRow() {
        int originY = getCellY(selection.firstRow);

        scrollBy(0, -(lastDrawRect.height() - gridY));
        goToCell(findRowAtOffset(originY), selection.firstColumn);

    }

    /**
     * Fires the workbook's change notification and rebuilds the offsets; with no workbook nothing
     * happens.
     */
    public void refreshWorkbook() {
        if (workbook != null) {
            workbook.fireWorkbookChanged(workbook);
            recalcLayout();
        }
    }

    public int getSheetScrollX() {
        return scrollX;
    }

    public int getSheetScrollY() {
        return scrollY;
    }

    /**
     * Searches backward for the spec's text: from the last match (column in fontIndex, row in
     * columnIndex) or, when those are -1, the selection's top-left, along each row leftwards and
     * then up. The starting cell is itself tested. A hit stores its position back in the spec; no
     * hit sets sheetIndex to 0.
     */
    public void setSelection(CellStyleSpec spec) {

        int column = spec.fontIndex;
        int row = spec.columnIndex;

        column = (column == -1) ? selection.firstColumn : column;
        row = (row == -1) ? selection.firstRow : row;

        if (spec.formatter == null) {
            spec.formatter = new CellValueFormatter();
        }

        int clamp_right;
        int clamp_left;
        int clamp_top;

        // spec.firstColumn of -1 searches the whole sheet from getColumnCount leftwards; otherwise
        // spec.firstRow and spec.lastRow bound the columns and spec.firstColumn is the top row.
        if (spec.firstColumn == -1) {
            clamp_right = sheetModel.getColumnCount();
            clamp_left = 0;
            clamp_top = 0;
        } else {
            clamp_left = spec.firstRow;
            clamp_right = spec.lastRow;
            clamp_top = spec.firstColumn;
        }

        int current_row = row;
        int current_column = column;

        // After each row the column restarts at clamp_right on the row above.
        while (current_row >= clamp_top) {

            for (; current_column >= clamp_left; current_column--) {
                CellModel cell = sheetModel.getCell(current_row, current_column);
                if (cell != null && matchesCell(cell, spec)) {
                    spec.columnIndex = current_row;
                    spec.fontIndex = current_column;

                    return;
                }
            }
            current_row--;
            current_column = clamp_right;
        }

        spec.sheetIndex = 0;
    }

    /**
     * Searches forward: along each row rightwards, then down, with spec.lastColumn as the last row
     * when bounds are given and the model's row count otherwise. The result is stored in the spec
     * as in setSelection(CellStyleSpec).
     */
    public void findPrevious(CellStyleSpec spec) {
        int column = spec.fontIndex;
        int row = spec.columnIndex;

        column = (column == -1) ? selection.firstColumn : column;
        row = (row == -1) ? selection.firstRow : row;

        if (spec.formatter == null) {
            spec.formatter = new CellValueFormatter();
        }

        int clamp_left;
        int clamp_right;
        int clamp_bottom;

        if (spec.firstColumn == -1) {
            clamp_right = sheetModel.getColumnCount();
            clamp_bottom = sheetModel.getRowCount();
            clamp_left = 0;
        } else {
            clamp_left = spec.firstRow;
            clamp_right = spec.lastRow;
            clamp_bottom = spec.lastColumn;
        }

        int current_column = column;
        int current_row = row;

        while (current_row <= clamp_bottom) {

            for (; current_column <= clamp_right; current_column++) {

                CellModel cell = sheetModel.getCell(current_row, current_column);
                if (cell != null && matchesCell(cell, spec)) {
                    spec.columnIndex = current_row;
                    spec.fontIndex = current_column;

                    return;
                }
            }
            current_row++;
            current_column = clamp_left;
        }

        spec.sheetIndex = 0;
    }

    /**
     * Clears the selection and schedules a redraw through postInvalidate, which may be called from
     * any thread.
     */
    public void refreshView() {
        selection.clear();
        postInvalidate();
    }

    /**
     * Selects a cell, scrolls it into view and reports it to the listener; returns true in all
     * cases.
     */
    public boolean goToCell(int row, int column) {

        selectCell(row, column);
        if (!ensureSelectionVisible(getHeight(), getWidth())) {
            invalidate();
        }

        statusListener.onSelectionChanged(getCellText(true), getCellReference());
        notifyCellContent();

        return true;
    }

    /**
     * Reports whether the first row of the selection contains merged cells
     * and whether it contains plain cells.
     */
    public SelectionState getSelectionFlags() {
        // A missing cell counts as plain, so an empty first row sets only hasPlainCell.
        SelectionState flags = new SelectionState();
        int row = selection.firstRow;

        if (row <= selection.lastRow) {
            for (int col = selection.firstColumn; col <= selection.lastColumn; col++) {
                CellModel cell = sheetModel.getCell(row, col);
                if ((cell != null) && (cell.getMergedRange() != null)) {
                    flags.hasMergedCell = true;
                } else {
                    flags.hasPlainCell = true;
                }
            }
        }
        return flags;
    }

    /**
     * onReset arrives before each selection move outside edit mode, onSelectionChanged carries the
     * cell text and reference, and onCellContent carries a cell comment's text.
     */
    public interface StatusListener {
        public void onReset();

        public void onCellContent(String content);

        public void onSelectionChanged(String cellcontent,
                String cellReference);
    }

    public class SelectionState {
        public boolean hasMergedCell = false;
        public boolean hasPlainCell = false;
    }

    /**
     * Default listener; does nothing.
     */
    private StatusListener statusListener = new StatusListener() {

        @Override
        public void onReset() {
        }

        @Override
        public void onCellContent(String cellcontent) {
        }

        @Override
        public void onSelectionChanged(String cellcontent, String cellReference) {
        }
    };

    /**
     * The new listener is told the current cell at once; a null listener makes this call throw
     * NullPointerException.
     */
    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
        statusListener.onSelectionChanged(getCellText(true), getCellReference());
    }

    /**
     * Tap counters kept by the tap branch of onTouchEvent.
     */
    int clickCount = 0;
    long firstClickTime = 0;
    long secondClickTime = 0;

    int firstClickRow = 0;
    int secondClickRow = 0;

    /**
     * Turning edit mode on anchors at the selection's top-left, so selectCell and moveSelection
     * extend from there.
     */
    public void setEditing(boolean is_editing) {

        editMode = is_editing;

        if (is_editing) {
            anchorRow = selection.firstRow;
            anchorCol = selection.firstColumn;
            touchMode = MODE_SELECT;
        }
    }

    /**
     * Switches to a new sheet model. Changing workbooks clears the old one's change listener.
     * Offsets must be rebuilt before clampScroll2, which reads them through getRowY and
     * getColumnX.
     */
    private void attachSheet(SheetDataSource ref, WorkbookModel bookRef) {
        sheetModel = ref;

        // The old workbook's change listener is cleared only when a different workbook comes in.
        if (workbook != bookRef) {
            if (workbook != null) {
                workbook.setChangeListener((WorkbookModel.ChangeListener) null);
            }

            workbook = bookRef;
        }

        clearCache();

        // Selection and scroll reset before offsets exist; postInvalidate only queues the redraw,
        // which runs after the offsets below are built.
        selectCell(0, 0);
        scrollX = 0;
        scrollY = 0;
        scrollOffsetX = 0;
        scrollOffsetY = 0;

        postInvalidate();

        computeRowOffsets();
        computeColumnOffsets();

        clampScroll2();

        statusListener.onSelectionChanged(getCellText(true), getCellReference());

    }

    /**
     * Wraps the chosen sheet in a SheetRenderer, attaches it, then collects its charts and
     * pictures; loadDrawingObjects must follow attachSheet because it reads the new data source.
     */
    public void loadSheet(int index, WorkbookModel bookRef) {
        attachSheet(new SheetRenderer(
                bookRef.getSheetAt(index)),
                bookRef);
        sheetIndex = index;

        loadDrawingObjects();

        if (viewCallback != null) {
            viewCallback.onSheetChanged(index);
        }

    }

    private ViewCallback viewCallback;
    /**
     * Switches selectCell from moving the anchor to extending from anchorRow/anchorCol.
     */
    private boolean editMode;

    public void setViewCallback(ViewCallback call) {
        this.viewCallback = call;
    }

    /**
     * Zooms around the view centre, keeping the centre's sheet position at 100% fixed. Going from
     * 75 to 100 with scrollX 300 and width 800, the centre maps to (100 * 700) / 75 = 933 and the
     * new scrollX is 933 - 400 = 533. Frozen offsets are scaled the same way.
     */
    @Deprecated
    public void setZoomPercent(int zoom_percent) {

        if ((zoom_percent <= MAX_ZOOM) && (zoom_percent >= MIN_ZOOM)) {

            int x = (getWidth() / 2);
            int y = (getHeight() / 2);

            int origin_x = (100 * (scrollX + x)) / zoomPercent;
            int origin_y = (100 * (scrollY + y)) / zoomPercent;

            int fix_x = (100 * scrollOffsetX) / zoomPercent;
            int fix_y = (100 * scrollOffsetY) / zoomPercent;

            zoomPercent = zoom_percent;

            scaleManager.setScalePercent(zoomPercent);

            // Metrics and model caches are cleared before the offsets are rebuilt, so sizes are
            // measured at the new scale.
            resetAll();

            scrollX = ((origin_x * zoomPercent) / 100) - x;
            scrollY = ((origin_y * zoomPercent) / 100) - y;

            scrollOffsetX = (zoomPercent * fix_x) / 100;
            scrollOffsetY = (zoomPercent * fix_y) / 100;

            computeRowOffsets();
            computeColumnOffsets();

            clampScroll();
            invalidate();
        }
    }

    /**
     * Same as setZoomPercent, but the point kept still is (x, y) in view coordinates, such as a
     * pinch centre.
     */
    @Override
    public void zoomAt(int zoom_percent, int x, int y) {

        if ((zoom_percent <= MAX_ZOOM) && (zoom_percent >= MIN_ZOOM)) {

            int origin_x = (100 * (scrollX + x)) / zoomPercent;
            int origin_y = (100 * (scrollY + y)) / zoomPercent;

            int fix_x = (100 * scrollOffsetX) / zoomPercent;
            int fix_y = (100 * scrollOffsetY) / zoomPercent;

            zoomPercent = zoom_percent;

            scaleManager.setScalePercent(zoomPercent);

            resetAll();

            scrollX = ((origin_x * zoomPercent) / 100) - x;
            scrollY = ((origin_y * zoomPercent) / 100) - y;

            scrollOffsetX = (zoomPercent * fix_x) / 100;
            scrollOffsetY = (zoomPercent * fix_y) / 100;

            computeRowOffsets();
            computeColumnOffsets();

            clampScroll();
            invalidate();
        }
    }

    /**
     * Out-of-range results are ignored by setZoomPercent, so zoomIn at 150 does nothing.
     */
    public void zoomIn() {
        setZoomPercent(zoomPercent + ZOOM_STEP);
    }

    public void zoomOut() {
        setZoomPercent(zoomPercent - ZOOM_STEP);
    }

    private Context context;
    /**
     * scaleManager converts model sizes to pixels at the current zoom, renderer prepares the Paint
     * for each drawing pass, and selection is public and may be replaced through setSelection.
     */
    protected DisplayScaler scaleManager;
    protected TextStyle renderer;
    public SheetRange selection;

    public boolean isShowGrid() {
        return gridVisible;
    }

    public void setShowGrid(boolean showGrid) {
        this.gridVisible = showGrid;
    }

    private int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    /**
     * Stored only for callers; the drawing and input code does not read it.
     */
    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    /**
     * Created in the constructor and returned by getController.
     */
    private WorkBookViewController controller;

    @Override
    public WorkBookViewController getController() {
        return controller;
    }

    @Override
    public View asView() {
        return this;
    }

    public FileFormat getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(FileFormat fileFormat) {
        this.fileFormat = fileFormat;
    }

}
