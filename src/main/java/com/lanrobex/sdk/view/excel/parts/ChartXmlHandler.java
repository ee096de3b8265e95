/*
 * Turns one chart XML part into a ChartGroup and hands it to the sheet, and sometimes the
 * workbook, when c:chart closes. The SAX callbacks checkStartElement and checkEndElement dispatch
 * on the int state to one handler per state. A handler moves deeper on a start tag it knows and
 * back on the matching end tag; unknown elements leave state as it is, so matching descendants are
 * still caught at any depth. Sub-contexts reachable from several parents keep their return state
 * in spPrState, ptState, colorState, paraState, paraIndex or titleState. Colours pass through the
 * shared color field: read, adjusted by lumMod and lumOff, then applied when the colour element
 * closes.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.excel.chart.ChartGroup;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.util.ReferenceParser;

import org.xml.sax.Attributes;

/**
 * Reads a DrawingML chart part with a SAX state machine and fills a ChartGroup.
 */
public class ChartXmlHandler extends SaxPartReader {
	/**
	 * State codes are only compared for equality, so they just need to be distinct. 0 has no
	 * constant: it is the state before the first element and after chartSpace closes, and any tag
	 * seen then falls through to STATE_ROOT.
	 */
	private static final int STATE_ROOT = 1;
	private static final int STATE_CHART = 2;
	private static final int STATE_TITLE = 3;
	private static final int STATE_PLOT_AREA = 4;
	private static final int STATE_CHART_TYPE = 5;
	/**
	 * Scatter and bubble plots use this state instead of STATE_CHART_TYPE. Their series go to
	 * STATE_SERIES, which reads xVal and yVal instead of cat and val and gets no theme defaults.
	 */
	private static final int STATE_SCATTER_TYPE = 6;
	/**
	 * Inside a c:ser of a non-scatter chart type; seriesDepth tracks unknown nesting while in this
	 * state.
	 */
	private static final int STATE_SERIES_VALUES = 7;
	/**
	 * Inside a c:ser of a scatter or bubble chart.
	 */
	private static final int STATE_SERIES = 8;
	private static final int STATE_VALUE_REF = 9;
	private static final int STATE_NUM_REF = 11;
	private static final int STATE_NUM_CACHE = 12;
	private static final int STATE_NUM_POINT = 13;
	/**
	 * Category data of a series; for scatter series this is c:xVal.
	 */
	private static final int STATE_CATEGORY_REF = 16;
	private static final int STATE_CAT_NUM_REF = 17;
	/**
	 * Cached category numbers are skipped: no start tag below c:numCache is acted on in this
	 * state.
	 */
	private static final int STATE_CAT_NUM_CACHE = 19;
	private static final int STATE_CAT_AXIS = 23;
	private static final int STATE_TITLE_RICH = 25;
	private static final int STATE_RUN_TEXT = 26;
	private static final int STATE_RUN = 27;
	private static final int STATE_STR_REF = 28;
	/**
	 * Shared by the c:spPr of the chart space, title, floor and series; readSpPrEnd returns to
	 * spPrState.
	 */
	private static final int STATE_SHAPE_PROPS = 30;
	private static final int STATE_LINE = 31;
	/**
	 * An a:solidFill inside a:ln. applySeriesColor treats it as the outline colour of whatever
	 * spPrState names.
	 */
	private static final int STATE_LINE_FILL = 32;
	/**
	 * An a:solidFill directly under spPr, which is the shape's own fill.
	 */
	private static final int STATE_LINE_SOLID = 33;
	private static final int STATE_STR_CACHE = 34;
	private static final int STATE_SERIES_NAME = 35;
	private static final int STATE_SERIES_NAME_REF = 36;
	private static final int STATE_SERIES_NAME_CACHE = 37;
	private static final int STATE_SERIES_NAME_PT = 38;
	private static final int STATE_FLOOR = 39;
	/**
	 * Inside a:schemeClr or a:srgbClr. lumMod and lumOff children adjust color, and the end tag
	 * returns to colorState.
	 */
	private static final int STATE_SCHEME_COLOR = 40;
	private static final int STATE_SRGB_COLOR = 41;
	private static final int STATE_PARAGRAPH = 42;
	private static final int STATE_PARA_PROPS = 43;
	/**
	 * An a:solidFill under paragraph properties. applySeriesColor has no branch for this state, so
	 * such fills only change color, which readFillEndMain then stores.
	 */
	private static final int STATE_FILL = 44;
	private static final int STATE_LEGEND = 45;
	private static final int STATE_VAL_AXIS = 46;
	private static final int STATE_AXIS_TITLE = 47;
	/**
	 * Inline numbers written in the chart instead of a cell reference. Its points go through the
	 * same STATE_NUM_POINT handlers as cached numbers.
	 */
	private static final int STATE_NUM_LIT = 48;

	/**
	 * Set when a scatter series enters a shared child state (value, category or name), so those
	 * end handlers return to STATE_SERIES instead of STATE_SERIES_VALUES. It is cleared on that
	 * return and at every spPr end.
	 */
	protected boolean isScatter = false;
	protected WorkbookModel workbook;
	/**
	 * Looks up theme colours by scheme name. When it is null, every schemeClr reads as opaque
	 * white.
	 */
	protected ThemeColorsReader palette;
	/**
	 * Current parse context: one of the STATE_ constants, or 0.
	 */
	private int state;
	protected SheetModel sheet;
	private String sheetName;
	/**
	 * Chart under construction; replaced by a fresh ChartGroup at each c:chart start tag.
	 */
	protected ChartGroup chart;
	/**
	 * State to return to when a:pPr closes. Its value also decides whether the paragraph colour
	 * goes into defaultColor or secondaryColor.
	 */
	protected int paraState;
	/**
	 * State that was current when an a:p opened; it is restored when the a:p closes.
	 * readParaPropsStart also checks it against STATE_TITLE to pick the starting colour.
	 */
	protected int paraIndex;
	/**
	 * State to return to when a colour element closes. applySeriesColor reads the restored state
	 * to tell line fills from shape fills.
	 */
	protected int colorState;
	/**
	 * Parent state of the open c:spPr. It selects which chart colour applySeriesColor writes, and
	 * readSpPrEnd returns to it.
	 */
	protected int spPrState;
	/**
	 * STATE_NUM_CACHE or STATE_NUM_LIT, whichever owns the open c:pt.
	 */
	protected int ptState;
	/**
	 * STATE_CAT_AXIS or STATE_VAL_AXIS. When the axis title closes, it picks setXTitle or
	 * setYTitle.
	 */
	protected int titleState;
	/**
	 * Working ARGB colour shared by all colour reads. Each reader or modifier overwrites it, and
	 * the end handlers copy it to where it belongs.
	 */
	protected int color;
	/**
	 * Text colour taken from legend paragraph properties, or from the theme line colour by
	 * readStyle.
	 */
	protected int defaultColor;
	/**
	 * Text colour taken from title paragraph properties; readStyle resets it to defaultColor.
	 */
	protected int secondaryColor;
	/**
	 * Title shape colour. readTitleStart seeds color with it and readSpPrEnd writes color back, so
	 * a title spPr without colour elements keeps the value.
	 */
	protected int outlineColor;
	/**
	 * Theme-derived defaults, loaded by c:style and used for the chart background colours and the
	 * per-series colours.
	 */
	protected ThemeColors defaults;
	/**
	 * idx of the open c:pt, or 0 when the attribute is missing.
	 */
	protected int pointIndex;
	/**
	 * Count of unknown elements open inside the current non-scatter c:ser. Because of it, an spPr
	 * nested in them, such as a data point's or a marker's, is not taken for the series' own spPr.
	 */
	private int seriesDepth;

	/**
	 * If sheet or workbook is null, every field keeps its Java default: chart and defaults stay
	 * null and all colours are 0. The handlers then skip most work behind their null checks. A
	 * workbook without a theme part gives a null palette: the chart keeps its default colours.
	 */
	public ChartXmlHandler(WorkbookModel workbook, SheetModel sheet, String name, ThemeColorsReader palette) {
		if (sheet != null && workbook != null) {
			this.workbook = workbook;
			this.palette = palette;
			this.state = 0;
			this.sheet = sheet;
			this.sheetName = name;
			this.chart = new ChartGroup();
			this.isScatter = false;
			// Colours are ARGB ints with alpha in the top byte. Text colours start opaque black
			// and the title outline opaque white, until c:style or parsed fills replace them.
			this.color = 0xff000000;
			this.defaultColor = 0xff000000;
			this.secondaryColor = this.defaultColor;
			this.outlineColor = 0xffffffff;
			this.defaults = new ThemeColors();
			this.pointIndex = 0;
		}
	}

	@Override
	protected boolean shouldParse() {
		// sheetName is set only when the constructor got both a sheet and a workbook, so a handler
		// built without them never parses. Otherwise the named entry must open in source.
		if (source == null || sheetName == null) {
			return false;
		} else {
			return source.openEntry(sheetName);
		}
	}

	@Override
	protected boolean checkStartElement(String uri, String localName, Attributes attributes) {
		// One start handler per state. State 0 and any unlisted state reset to STATE_ROOT without
		// looking at the element; this is how the chartSpace root tag moves the parser from 0 into
		// STATE_ROOT.
		if (state == STATE_ROOT) {
			readChartStart(uri, localName, attributes);
		} else if (state == STATE_CHART) {
			readSeriesStart(uri, localName, attributes);
		} else if (state == STATE_TITLE) {
			readTitleStart(uri, localName, attributes);
		} else if (state == STATE_PLOT_AREA) {
			readChartTypeStart(uri, localName, attributes);
		} else if (state == STATE_CHART_TYPE) {
			readBarStart(uri, localName, attributes);
		} else if (state == STATE_SCATTER_TYPE) {
			readSeriesBodyStart(uri, localName, attributes);
		} else if (state == STATE_SERIES_VALUES) {
			readSeriesRefStart(uri, localName, attributes);
		} else if (state == STATE_SERIES) {
			readScatterSeriesStart(uri, localName, attributes);
		} else if (state == STATE_VALUE_REF) {
			readNumRefStart(uri, localName, attributes);
		} else if (state == STATE_NUM_REF) {
			readNumCacheStart(uri, localName, attributes);
		} else if (state == STATE_NUM_CACHE) {
			readNumPointStart(uri, localName, attributes);
		} else if (state == STATE_NUM_POINT) {
			readNumValueStart(uri, localName, attributes);
		} else if (state == STATE_CATEGORY_REF) {
			readCatRefStart(uri, localName, attributes);
		} else if (state == STATE_CAT_NUM_REF) {
			readCatNumRefStart(uri, localName, attributes);
		} else if (state == STATE_CAT_NUM_CACHE) {
			readCatNumCacheStart(uri, localName, attributes);
		} else if (state == STATE_CAT_AXIS) {
			readCatAxisStart(uri, localName, attributes);
		} else if (state == STATE_TITLE_RICH) {
			readRichStart(uri, localName, attributes);
		} else if (state == STATE_RUN_TEXT) {
			readRunStart(uri, localName, attributes);
		} else if (state == STATE_RUN) {
			readRunTextStart(uri, localName, attributes);
		} else if (state == STATE_STR_REF) {
			readStrRefStart(uri, localName, attributes);
		} else if (state == STATE_SHAPE_PROPS) {
			readSpPrStart(uri, localName, attributes);
		} else if (state == STATE_LINE) {
			// Both fill states share one handler. Which one was open is kept in colorState and
			// read back by applySeriesColor.
			readLineStart(uri, localName, attributes);
		} else if (state == STATE_LINE_FILL) {
			readFillStart(uri, localName, attributes);
		} else if (state == STATE_LINE_SOLID) {
			readFillStart(uri, localName, attributes);
		} else if (state == STATE_STR_CACHE) {
			readStrCacheStart(uri, localName, attributes);
		} else if (state == STATE_SERIES_NAME) {
			readSeriesNameStart(uri, localName, attributes);
		} else if (state == STATE_SERIES_NAME_REF) {
			readSeriesNameRefStart(uri, localName, attributes);
		} else if (state == STATE_SERIES_NAME_CACHE) {
			readSeriesNameCacheStart(uri, localName, attributes);
		} else if (state == STATE_SERIES_NAME_PT) {
			readSeriesNamePtStart(uri, localName, attributes);
		} else if (state == STATE_FLOOR) {
			readFloorStart(uri, localName, attributes);
		} else if (state == STATE_SCHEME_COLOR) {
			readSchemeColorStart(uri, localName, attributes);
		} else if (state == STATE_SRGB_COLOR) {
			readSrgbColorStart(uri, localName, attributes);
		} else if (state == STATE_PARAGRAPH) {
			readParaPropsStart(uri, localName, attributes);
		} else if (state == STATE_PARA_PROPS) {
			readFillStartMain(uri, localName, attributes);
		} else if (state == STATE_FILL) {
			readSrgbFillStart(uri, localName, attributes);
		} else if (state == STATE_LEGEND) {
			readParagraphStart(uri, localName, attributes);
		} else if (state == STATE_VAL_AXIS) {
			readAxisTitleStart(uri, localName, attributes);
		} else if (state == STATE_AXIS_TITLE) {
			readMainTextStart(uri, localName, attributes);
		} else if (state == STATE_NUM_LIT) {
			readNumLitStart(uri, localName, attributes);
		} else {
			state = STATE_ROOT;
		}
		return true;
	}

	private boolean readChartStart(String uri, String localName, Attributes attributes) {
		// A new ChartGroup is made for each c:chart and seeded with the colours in defaults. These
		// reflect a c:style only if readStyle ran before this start tag.
		if (localName.compareTo("chart") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CHART;
			chart = new ChartGroup();
			chart.setAutoFormat(false);
			if (defaults != null) {
				chart.setColor(defaults.background);
				chart.setFixedColor(defaults.secondaryBackground);
				chart.setBorderColor(defaults.foreground);
			}
		} else if (localName.compareTo("style") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			readStyle(attributes);
		} else if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			spPrState = state;
			state = STATE_SHAPE_PROPS;
		}
		return true;
	}

	private boolean readSeriesStart(String uri, String localName, Attributes attributes) {
		// Only title and legend need the chart namespace; plotArea and floor match on local name
		// alone.
		if (localName.compareTo("title") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_TITLE;
		} else if (localName.compareTo("plotArea") == 0) {
			state = STATE_PLOT_AREA;
		} else if (localName.compareTo("floor") == 0) {
			state = STATE_FLOOR;
		} else if (localName.compareTo("legend") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_LEGEND;
		}
		return true;
	}

	private boolean readTitleStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("tx") == 0) {
			state = STATE_TITLE_RICH;
		} else if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			spPrState = state;
			color = outlineColor;
			state = STATE_SHAPE_PROPS;
		}
		return true;
	}

	private boolean readChartTypeStart(String uri, String localName, Attributes attributes) {
		// Each chart type sets a marker code and the enabled flag. area3D, bar3D, line3D, pie3D,
		// bubble, doughnut and radar set enabled; the others clear it. Scatter and bubble go to
		// STATE_SCATTER_TYPE, every other type to STATE_CHART_TYPE. Code 3 later makes
		// applySeriesDefaults colour points instead of series, and readBarDirection may swap 4 and
		// 6.
		if ("area3DChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 5);
			chart.setEnabled(true);
		} else if ("areaChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 5);
			chart.setEnabled(false);
		} else if ("bar3DChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 4);
			chart.setEnabled(true);
		} else if ("barChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 4);
			chart.setEnabled(false);
		} else if ("bubbleChart".equals(localName)) {
			state = STATE_SCATTER_TYPE;
			chart.setMarkerType((short) 6);
			chart.setEnabled(true);
		} else if ("doughnutChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 6);
			chart.setShowLabels(true);
			chart.setShowValues(true);
			chart.setEnabled(true);
		} else if ("line3DChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 0);
			chart.setEnabled(true);
		} else if ("lineChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 0);
			chart.setEnabled(false);
		} else if ("ofPieChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 3);
			chart.setEnabled(false);
		} else if ("pie3DChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 3);
			chart.setEnabled(true);
		} else if ("pieChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 3);
			chart.setEnabled(false);
		} else if ("radarChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 6);
			chart.setEnabled(true);
		} else if ("scatterChart".equals(localName)) {
			state = STATE_SCATTER_TYPE;
			chart.setMarkerType((short) 0);
			chart.setEnabled(false);
		} else if ("stockChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 6);
			chart.setShowLabels(true);
			chart.setEnabled(false);
		} else if ("surface3DChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 3);
			chart.setEnabled(false);
		} else if ("surfaceChart".equals(localName)) {
			state = STATE_CHART_TYPE;
			chart.setMarkerType((short) 3);
			chart.setEnabled(false);
		} else if ("catAx".equals(localName)) {
			state = STATE_CAT_AXIS;
		} else if ("valAx".equals(localName)) {
			state = STATE_VAL_AXIS;
		}
		return true;
	}

	private boolean readBarStart(String uri, String localName, Attributes attributes) {
		// applySeriesDefaults must run after addSeries, because it colours the series just added.
		// It also runs before the series' own spPr is read, so an explicit shape fill can
		// overwrite the theme colour through the same setSeriesColor.
		if (localName.compareTo("ser") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_VALUES;
			chart.addSeries();
			seriesDepth = 0;
			applySeriesDefaults();
		} else if (localName.compareTo("marker") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			chart.setSeriesFlag(true);
		} else if (localName.compareTo("grouping") == 0) {
			readGrouping(attributes);
		} else if (localName.compareTo("barDir") == 0) {
			readBarDirection(attributes);
		}
		return true;
	}

	private boolean readSeriesBodyStart(String uri, String localName, Attributes attributes) {
		// Unlike readBarStart, scatter and bubble series get no seriesDepth reset and no theme
		// defaults.
		if (localName.compareTo("ser") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES;
			chart.addSeries();
		}
		return true;
	}

	private boolean readSeriesRefStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("val") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_VALUE_REF;
			isScatter = false;
		} else if (localName.compareTo("cat") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			isScatter = false;
			state = STATE_CATEGORY_REF;
		} else if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") && seriesDepth == 0) {
			spPrState = state;
			state = STATE_SHAPE_PROPS;
		} else if (localName.compareTo("tx") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME;
		} else {
			seriesDepth++;
		}
		return true;
	}

	private boolean readScatterSeriesStart(String uri, String localName, Attributes attributes) {
		// isScatter is set so the shared value, category and name handlers return to STATE_SERIES.
		// There is no depth check here, so an spPr anywhere in the series, such as inside a
		// marker, is taken as the series spPr.
		if (localName.compareTo("yVal") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_VALUE_REF;
			isScatter = true;
		} else if (localName.compareTo("xVal") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CATEGORY_REF;
			isScatter = true;
		} else if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			spPrState = state;
			state = STATE_SHAPE_PROPS;
			isScatter = true;
		} else if (localName.compareTo("tx") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME;
			isScatter = true;
		}
		return true;
	}

	private boolean readNumRefStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("numRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_NUM_REF;
		} else if (localName.compareTo("numLit") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_NUM_LIT;
		}
		return true;
	}

	private boolean readNumCacheStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("numCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_NUM_CACHE;
		} else if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		}
		return true;
	}

	private boolean readNumPointStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("pt") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// Saving the parent lets one point state serve both numCache and numLit.
			ptState = state;
			state = STATE_NUM_POINT;
			readPointIndex(attributes);
		}
		return true;
	}

	private boolean readNumValueStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		}
		return true;
	}

	private boolean readCatRefStart(String uri, String localName, Attributes attributes) {
		// Category data may be a numeric or a string reference. In both cases only the formula f
		// is used, never the cached values.
		if (localName.compareTo("numRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CAT_NUM_REF;
		} else if (localName.compareTo("strRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_STR_REF;
		}
		return true;
	}

	private boolean readCatNumRefStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		} else if (localName.compareTo("numCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CAT_NUM_CACHE;
		}
		return true;
	}

	private boolean readCatNumCacheStart(String uri, String localName, Attributes attributes) {
		return true;
	}

	private boolean readCatAxisStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("tickLblSkip") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			readTickLabelSkip(attributes);
		} else if (localName.compareTo("title") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			titleState = state;
			state = STATE_AXIS_TITLE;
		}
		return true;
	}

	private boolean readRichStart(String uri, String localName, Attributes attributes) {
		// Only c:rich is followed. A title given by a reference inside tx leaves this state idle
		// until tx closes.
		if (localName.compareTo("rich") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_RUN_TEXT;
		}
		return true;
	}

	private boolean readRunStart(String uri, String localName, Attributes attributes) {
		// a:p and a:r are not matched, so a:t and a:pPr are caught at any depth under c:rich. text
		// is not cleared between runs; it is cleared only when c:title closes.
		if (localName.compareTo("t") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			state = STATE_RUN;
			collectText = true;
		} else if (localName.compareTo("pPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			// Title paragraph colour starts from secondaryColor. readFillEndMain stores the result
			// back there because paraState is STATE_RUN_TEXT.
			paraState = state;
			color = secondaryColor;
			state = STATE_PARA_PROPS;
		}
		return true;
	}

	private boolean readRunTextStart(String uri, String localName, Attributes attributes) {
		return true;
	}

	private boolean readStrRefStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		} else if (localName.compareTo("strCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_STR_CACHE;
		}
		return true;
	}

	private boolean readSpPrStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("ln") == 0) {
			state = STATE_LINE;
		} else if (localName.compareTo("solidFill") == 0) {
			// A solidFill directly under spPr is the shape fill; inside a:ln it becomes
			// STATE_LINE_FILL instead. Neither tag is checked for namespace here.
			state = STATE_LINE_SOLID;
		}
		return true;
	}

	private boolean readLineStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("solidFill") == 0) {
			state = STATE_LINE_FILL;
		}
		return true;
	}

	private boolean readFillStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("srgbClr") == 0) {
			// colorState records which fill is open, so applySeriesColor can tell line colour from
			// shape colour once the colour ends. The colour is read at the start tag so that
			// lumMod and lumOff children can adjust it.
			colorState = state;
			state = STATE_SRGB_COLOR;
			readSrgbColor(attributes);
		} else if (localName.compareTo("schemeClr") == 0) {
			colorState = state;
			state = STATE_SCHEME_COLOR;
			readSchemeColor(attributes);
		}
		return true;
	}

	private boolean readStrCacheStart(String uri, String localName, Attributes attributes) {
		return true;
	}

	private boolean readSeriesNameStart(String uri, String localName, Attributes attributes) {
		// A series name is either a literal v or a strRef whose cached pt/v is read. The formula
		// under strRef is ignored.
		if (localName.compareTo("strRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME_REF;
		} else if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		}
		return true;
	}

	private boolean readSeriesNameRefStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("strCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME_CACHE;
		}
		return true;
	}

	private boolean readSeriesNameCacheStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("pt") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME_PT;
		}
		return true;
	}

	private boolean readSeriesNamePtStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = true;
		}
		return true;
	}

	private boolean readFloorStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			spPrState = state;
			state = STATE_SHAPE_PROPS;
		}
		return true;
	}

	private boolean readSchemeColorStart(String uri, String localName, Attributes attributes) {
		// lumMod and lumOff adjust color in document order, each working on the result of the one
		// before.
		if (localName.compareTo("lumMod") == 0) {
			applyLumMod(attributes);
		} else if (localName.compareTo("lumOff") == 0) {
			applyLumOff(attributes);
		}
		return true;
	}

	private boolean readSrgbColorStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("lumMod") == 0) {
			applyLumMod(attributes);
		} else if (localName.compareTo("lumOff") == 0) {
			applyLumOff(attributes);
		}
		return true;
	}

	private boolean readParaPropsStart(String uri, String localName, Attributes attributes) {
		// Only readParagraphStart enters STATE_PARAGRAPH, and it stores STATE_LEGEND in paraIndex,
		// so legend paragraphs start from defaultColor.
		if (localName.compareTo("pPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			paraState = state;
			state = STATE_PARA_PROPS;
			if (paraIndex != STATE_TITLE) {
				color = defaultColor;
			} else {
				color = secondaryColor;
			}
		}
		return true;
	}

	private boolean readFillStartMain(String uri, String localName, Attributes attributes) {
		// a:defRPr and other wrappers are not matched, so a solid fill anywhere under a:pPr is
		// taken.
		if (localName.compareTo("solidFill") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			state = STATE_FILL;
		}
		return true;
	}

	private boolean readSrgbFillStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("srgbClr") == 0) {
			// colorState becomes STATE_FILL, which applySeriesColor ignores. The colour reaches
			// readFillEndMain only through color.
			colorState = state;
			state = STATE_SRGB_COLOR;
			readSrgbColor(attributes);
		} else if (localName.compareTo("schemeClr") == 0) {
			colorState = state;
			state = STATE_SCHEME_COLOR;
			readSchemeColor(attributes);
		}
		return true;
	}

	private boolean readParagraphStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("p") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			// The enclosing state is saved so readParaPropsEnd can return to it.
			paraIndex = state;
			state = STATE_PARAGRAPH;
		}
		return true;
	}

	private boolean readAxisTitleStart(String uri, String localName, Attributes attributes) {
		// titleState records which axis owns the title.
		if (localName.compareTo("title") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			titleState = state;
			state = STATE_AXIS_TITLE;
		}
		return true;
	}

	private boolean readMainTextStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("t") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			// Axis title text is collected from every a:t under the title, since a:p and a:r are
			// not matched.
			collectText = true;
		}
		return true;
	}

	private boolean readNumLitStart(String uri, String localName, Attributes attributes) {
		if (localName.compareTo("pt") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// Same point handling as numCache, returning here when the pt closes.
			ptState = state;
			state = STATE_NUM_POINT;
			readPointIndex(attributes);
		}
		return true;
	}

	@Override
	protected boolean checkEndElement(String uri, String localName) {
		// End handlers mirror the start table. Each returns to its parent state only on its own
		// closing tag, so end tags of skipped children pass through without effect.
		if (state == STATE_ROOT) {
			readChartEnd(uri, localName);
		} else if (state == STATE_CHART) {
			readSeriesEnd(uri, localName);
		} else if (state == STATE_TITLE) {
			readTitleEnd(uri, localName);
		} else if (state == STATE_PLOT_AREA) {
			readPlotAreaEnd(uri, localName);
		} else if (state == STATE_CHART_TYPE) {
			readChartTypeEnd(uri, localName);
		} else if (state == STATE_SCATTER_TYPE) {
			readBarEnd(uri, localName);
		} else if (state == STATE_SERIES_VALUES) {
			readSeriesValEnd(uri, localName);
		} else if (state == STATE_SERIES) {
			readSeriesXEnd(uri, localName);
		} else if (state == STATE_VALUE_REF) {
			readNumRefEnd(uri, localName);
		} else if (state == STATE_NUM_REF) {
			readNumCacheEnd(uri, localName);
		} else if (state == STATE_NUM_CACHE) {
			readNumPointEnd(uri, localName);
		} else if (state == STATE_NUM_POINT) {
			readNumValueEnd(uri, localName);
		} else if (state == STATE_CATEGORY_REF) {
			readCatRefEnd(uri, localName);
		} else if (state == STATE_CAT_NUM_REF) {
			readCatNumRefEnd(uri, localName);
		} else if (state == STATE_CAT_NUM_CACHE) {
			readCatNumCacheEnd(uri, localName);
		} else if (state == STATE_CAT_AXIS) {
			readCatAxisEnd(uri, localName);
		} else if (state == STATE_TITLE_RICH) {
			readRichEnd(uri, localName);
		} else if (state == STATE_RUN_TEXT) {
			readRunEnd(uri, localName);
		} else if (state == STATE_RUN) {
			readRunTextEnd(uri, localName);
		} else if (state == STATE_STR_REF) {
			readStrRefEnd(uri, localName);
		} else if (state == STATE_SHAPE_PROPS) {
			readSpPrEnd(uri, localName);
		} else if (state == STATE_LINE) {
			readLineEnd(uri, localName);
		} else if (state == STATE_LINE_FILL) {
			readFillEnd(uri, localName);
		} else if (state == STATE_LINE_SOLID) {
			readFillEnd(uri, localName);
		} else if (state == STATE_STR_CACHE) {
			readStrCacheEnd(uri, localName);
		} else if (state == STATE_SERIES_NAME) {
			readSeriesNameEnd(uri, localName);
		} else if (state == STATE_SERIES_NAME_REF) {
			readSeriesNameRefEnd(uri, localName);
		} else if (state == STATE_SERIES_NAME_CACHE) {
			readSeriesNameCacheEnd(uri, localName);
		} else if (state == STATE_SERIES_NAME_PT) {
			readSeriesNamePtEnd(uri, localName);
		} else if (state == STATE_FLOOR) {
			readFloorEnd(uri, localName);
		} else if (state == STATE_SCHEME_COLOR) {
			readSchemeColorEnd(uri, localName);
		} else if (state == STATE_SRGB_COLOR) {
			readSrgbColorEnd(uri, localName);
		} else if (state == STATE_PARAGRAPH) {
			readParaPropsEnd(uri, localName);
		} else if (state == STATE_PARA_PROPS) {
			readFillEndMain(uri, localName);
		} else if (state == STATE_FILL) {
			readSolidFillEnd(uri, localName);
		} else if (state == STATE_LEGEND) {
			readLegendEnd(uri, localName);
		} else if (state == STATE_VAL_AXIS) {
			readValAxisEnd(uri, localName);
		} else if (state == STATE_AXIS_TITLE) {
			readAxisTitleEnd(uri, localName);
		} else if (state == STATE_NUM_LIT) {
			readNumLitEnd(uri, localName);
		} else {
			state = STATE_ROOT;
		}
		return true;
	}

	private boolean readChartEnd(String uri, String localName) {
		// Back to 0, so a following element re-enters through the fallback in the dispatchers.
		if (localName.compareTo("chartSpace") == 0) {
			state = 0;
		}
		return true;
	}

	/**
	 * Closing c:chart hands the finished chart over. The three text/outline colours are stored
	 * through setMinimum, setIncrement and setUnit before the chart is added to the sheet. When
	 * sheet.isChartSheet() is false, it is also registered with the workbook at
	 * sheet.getChartCount() - 1.
	 */
	private boolean readSeriesEnd(String uri, String localName) {
		if (localName.compareTo("chart") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_ROOT;
			if (sheet != null && chart != null) {
				chart.setMinimum(defaultColor);
				chart.setIncrement(secondaryColor);
				chart.setUnit(outlineColor);
				sheet.addChart(chart);
				if (!sheet.isChartSheet()) {
					int index = sheet.getChartCount();
					workbook.setChart(index - 1, chart);
				}
			}
		}
		return true;
	}

	private boolean readTitleEnd(String uri, String localName) {
		if (localName.compareTo("title") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// The collected run text becomes the chart title through setSeriesName. Then text is
			// cleared so it does not carry into the next text element.
			state = STATE_CHART;
			setSeriesName(text);
			clearText();
		}
		return true;
	}

	private boolean readPlotAreaEnd(String uri, String localName) {
		if (localName.compareTo("plotArea") == 0) {
			state = STATE_CHART;
		}
		return true;
	}

	private boolean readChartTypeEnd(String uri, String localName) {
		// Any chart type end tag closes the plot group, whichever type opened it.
		if (isChartType(localName)) {
			state = STATE_PLOT_AREA;
		}
		return true;
	}

	private boolean readBarEnd(String uri, String localName) {
		if (isChartType(localName)) {
			state = STATE_PLOT_AREA;
		}
		return true;
	}

	private boolean readSeriesValEnd(String uri, String localName) {
		// Every other end tag here belongs to an unknown child counted in readSeriesRefStart, so
		// the depth goes back down.
		if (localName.compareTo("ser") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CHART_TYPE;
		} else {
			seriesDepth--;
		}
		return true;
	}

	private boolean readSeriesXEnd(String uri, String localName) {
		if (localName.compareTo("ser") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SCATTER_TYPE;
		}
		return true;
	}

	private boolean readNumRefEnd(String uri, String localName) {
		// The same end handler serves val and scatter yVal; isScatter picks which closing tag ends
		// it and where to return.
		if (isScatter) {
			if (localName.compareTo("yVal") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
				state = STATE_SERIES;
				isScatter = false;
			}
		} else if (localName.compareTo("val") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_VALUES;
		}
		return true;
	}

	private boolean readNumCacheEnd(String uri, String localName) {
		if (localName.compareTo("numRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_VALUE_REF;
		} else if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = false;
			addCategoryRef(text);
			clearText();
		}
		return true;
	}

	private boolean readNumPointEnd(String uri, String localName) {
		if (localName.compareTo("numCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_NUM_REF;
		}
		return true;
	}

	private boolean readNumValueEnd(String uri, String localName) {
		if (localName.compareTo("pt") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// Back to STATE_NUM_CACHE or STATE_NUM_LIT, as saved at the pt start.
			state = ptState;
		} else if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// Example: pt idx="2" holding v 7.5 stores 7.5 at point 2 of the series added last.
			collectText = false;
			addValue(text);
			clearText();
		}
		return true;
	}

	private boolean readCatRefEnd(String uri, String localName) {
		if (isScatter) {
			if (localName.compareTo("xVal") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
				state = STATE_SERIES;
				isScatter = false;
			}
		} else if (localName.compareTo("cat") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_VALUES;
		}
		return true;
	}

	private boolean readCatNumRefEnd(String uri, String localName) {
		if (localName.compareTo("numRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CATEGORY_REF;
		} else if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// The category formula is parsed and stored with setSeriesArea through addSeriesRef.
			collectText = false;
			addSeriesRef(text);
			clearText();
		}
		return true;
	}

	private boolean readCatNumCacheEnd(String uri, String localName) {
		if (localName.compareTo("numCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CAT_NUM_REF;
		}
		return true;
	}

	private boolean readCatAxisEnd(String uri, String localName) {
		if (localName.compareTo("catAx") == 0) {
			state = STATE_PLOT_AREA;
		}
		return true;
	}

	private boolean readRichEnd(String uri, String localName) {
		if (localName.compareTo("tx") == 0) {
			state = STATE_TITLE;
		}
		return true;
	}

	private boolean readRunEnd(String uri, String localName) {
		if (localName.compareTo("rich") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_TITLE_RICH;
		}
		return true;
	}

	private boolean readRunTextEnd(String uri, String localName) {
		if (localName.compareTo("t") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			state = STATE_RUN_TEXT;
			collectText = false;
		}
		return true;
	}

	private boolean readStrRefEnd(String uri, String localName) {
		if (localName.compareTo("strRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CATEGORY_REF;
		} else if (localName.compareTo("f") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = false;
			addSeriesRef(text);
			clearText();
		}
		return true;
	}

	private boolean readSpPrEnd(String uri, String localName) {
		if (localName.compareTo("spPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// For a title spPr, the last colour read replaces outlineColor. Other spPr colours
			// were already applied by applySeriesColor.
			if (spPrState == STATE_TITLE) {
				outlineColor = color;
			}
			state = spPrState;
			// isScatter is cleared here because the return goes through spPrState, not isScatter.
			isScatter = false;
		}
		return true;
	}

	private boolean readLineEnd(String uri, String localName) {
		if (localName.compareTo("ln") == 0) {
			state = STATE_SHAPE_PROPS;
		}
		return true;
	}

	private boolean readFillEnd(String uri, String localName) {
		if (localName.compareTo("solidFill") == 0) {
			// Both fill states close with the same tag; the state tells whether the solidFill sat
			// inside a:ln.
			if (state != STATE_LINE_FILL) {
				state = STATE_SHAPE_PROPS;
			} else {
				state = STATE_LINE;
			}
		}
		return true;
	}

	private boolean readStrCacheEnd(String uri, String localName) {
		if (localName.compareTo("strCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_STR_REF;
		}
		return true;
	}

	private boolean readSeriesNameEnd(String uri, String localName) {
		if (localName.compareTo("tx") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			// Scatter series return to STATE_SERIES and clear the flag; other series return to
			// STATE_SERIES_VALUES.
			if (isScatter) {
				state = STATE_SERIES;
				isScatter = false;
			} else {
				state = STATE_SERIES_VALUES;
			}
		} else if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = false;
			// A literal name in tx/v names the series added last.
			if (text != null && chart != null) {
				chart.setSeriesName(text);
			}
			clearText();
		}
		return true;
	}

	private boolean readSeriesNameRefEnd(String uri, String localName) {
		if (localName.compareTo("strRef") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME;
		}
		return true;
	}

	private boolean readSeriesNameCacheEnd(String uri, String localName) {
		if (localName.compareTo("strCache") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME_REF;
		}
		return true;
	}

	private boolean readSeriesNamePtEnd(String uri, String localName) {
		if (localName.compareTo("pt") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_SERIES_NAME_CACHE;
		} else if (localName.compareTo("v") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			collectText = false;
			if (text != null && chart != null) {
				chart.setSeriesName(text);
			}
			clearText();
		}
		return true;
	}

	private boolean readFloorEnd(String uri, String localName) {
		if (localName.compareTo("floor") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CHART;
		}
		return true;
	}

	private boolean readSchemeColorEnd(String uri, String localName) {
		if (localName.compareTo("schemeClr") == 0) {
			// state is restored before applySeriesColor runs, because that method tests for
			// STATE_LINE_FILL and STATE_LINE_SOLID.
			state = colorState;
			applySeriesColor(color);
		}
		return true;
	}

	private boolean readSrgbColorEnd(String uri, String localName) {
		if (localName.compareTo("srgbClr") == 0) {
			state = colorState;
			applySeriesColor(color);
		}
		return true;
	}

	private boolean readParaPropsEnd(String uri, String localName) {
		if (localName.compareTo("p") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			// Restores the state saved at a:p, which is STATE_LEGEND.
			state = paraIndex;
		}
		return true;
	}

	private boolean readFillEndMain(String uri, String localName) {
		if (localName.compareTo("pPr") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			state = paraState;
			// Title runs save STATE_RUN_TEXT as paraState, so their colour goes to secondaryColor.
			// Legend paragraphs save STATE_PARAGRAPH, so theirs goes to defaultColor.
			if (paraState != STATE_RUN_TEXT) {
				defaultColor = color;
			} else {
				secondaryColor = color;
			}
		}
		return true;
	}

	private boolean readSolidFillEnd(String uri, String localName) {
		if (localName.compareTo("solidFill") == 0) {
			state = STATE_PARA_PROPS;
		}
		return true;
	}

	private boolean readLegendEnd(String uri, String localName) {
		if (localName.compareTo("legend") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_CHART;
		}
		return true;
	}

	private boolean readValAxisEnd(String uri, String localName) {
		if (localName.compareTo("valAx") == 0) {
			state = STATE_PLOT_AREA;
		}
		return true;
	}

	private boolean readAxisTitleEnd(String uri, String localName) {
		if (localName.compareTo("title") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = titleState;
			// The saved owner decides the axis: STATE_CAT_AXIS gives the X title and
			// STATE_VAL_AXIS the Y title.
			if (titleState != STATE_CAT_AXIS) {
				if (titleState == STATE_VAL_AXIS && chart != null) {
					chart.setYTitle(text);
				}
			} else if (chart != null) {
				chart.setXTitle(text);
			}
			clearText();
		} else if (localName.compareTo("t") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
			collectText = false;
		}
		return true;
	}

	private boolean readNumLitEnd(String uri, String localName) {
		if (localName.compareTo("numLit") == 0 && isChartNamespace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
			state = STATE_VALUE_REF;
		}
		return true;
	}

	private boolean isChartNamespace(String uri, String chartNS) {
		// Needs an exact string match. uri must not be null, or compareTo throws
		// NullPointerException.
		return uri.compareTo(chartNS) == 0;
	}

	protected void readStyle(Attributes attributes) {
		// A non-numeric val throws NumberFormatException. After loadTheme, the theme line colour
		// seeds both text colours and the theme background seeds the title outline colour.
		if (defaults != null) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String val = attributes.getValue(index);
				if (val != null) {
					int autoIndex = Integer.valueOf(val);
					defaults.loadTheme(autoIndex, palette);
					defaultColor = defaults.lineColor;
					secondaryColor = defaultColor;
					outlineColor = defaults.background;
				}
			}
		}
	}

	/**
	 * A barChart sets marker 4: barDir col turns 4 or 2 into 6, and bar leaves it unchanged. A 6
	 * with barDir bar becomes 4. All other values and types are left alone.
	 */
	protected void readBarDirection(Attributes attributes) {
		int index = attributes.getIndex("val");
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				short type = chart.getMarkerType();
				if (val.compareTo("bar") != 0) {
					if (val.compareTo("col") == 0) {
						if (type == 4 || type == 2) {
							chart.setMarkerType((short) 6);
						}
					}
				} else if (type == 6) {
					chart.setMarkerType((short) 4);
				}
			}
		}
	}

	/**
	 * stacked shows labels only, percentStacked shows labels and values, and any other value, such
	 * as clustered or standard, shows neither.
	 */
	protected void readGrouping(Attributes attributes) {
		int index = attributes.getIndex("val");
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				if (val.compareTo("stacked") != 0) {
					if (val.compareTo("percentStacked") != 0) {
						chart.setShowLabels(false);
						chart.setShowValues(false);
					} else {
						chart.setShowLabels(true);
						chart.setShowValues(true);
					}
				} else {
					chart.setShowLabels(true);
					chart.setShowValues(false);
				}
			}
		}
	}

	/**
	 * For every marker code but 3, the new series takes the theme colour at its own index. With
	 * code 3, point colours 0 to 19 are set from the theme instead, so only the first 20 points
	 * get one.
	 */
	protected void applySeriesDefaults() {
		if (defaults != null) {
			int index = chart.getLastSeriesIndex();
			if (chart.getMarkerType() != 3) {
				int color = defaults.getColor(index);
				chart.setSeriesColor(color);
			} else {
				for (int i = 0; i < 20; ++i) {
					int color = defaults.getColor(i);
					chart.setPointColor(i, color);
				}
			}
		}
	}

	/**
	 * pointIndex is reset to 0 first, so a pt without idx does not inherit the previous index. A
	 * non-numeric idx throws NumberFormatException.
	 */
	protected void readPointIndex(Attributes attributes) {
		int index = attributes.getIndex("idx");
		pointIndex = 0;
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				pointIndex = Integer.valueOf(val);
			}
		}
	}

	protected void readTickLabelSkip(Attributes attributes) {
		if (chart != null) {

		}
	}

	/**
	 * Falls back to -1, which is opaque white, when val or the theme is absent. A found colour is
	 * forced fully opaque by OR-ing in the alpha byte.
	 */
	protected void readSchemeColor(Attributes attributes) {
		int index = attributes.getIndex("val");
		color = -1;
		if (-1 != index) {
			String name = attributes.getValue(index);
			if (name != null && palette != null) {
				color = palette.findColorByName(name);
				color = 0xff000000 | color;
			}
		}
	}

	/**
	 * Example: val FF0000 parses to 0x00FF0000 and becomes 0xFFFF0000. Unlike readSchemeColor, a
	 * missing val keeps the previous color; a non-hex value throws NumberFormatException.
	 */
	protected void readSrgbColor(Attributes attributes) {
		int index = attributes.getIndex("val");
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				color = 0xff000000 | Integer.valueOf(val, 16);
			}
		}
	}

	/**
	 * Maps val, in thousandths of a percent, to a factor: 40000 gives (100 - 40) / 100 = 0.6. The
	 * factor is passed to ColorUtil.adjustBrightness with the current color.
	 */
	protected void applyLumOff(Attributes attributes) {
		int index = attributes.getIndex("val");
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				double brightness = 100 - Integer.valueOf(val) / 1000.0;
				brightness = brightness / 100;
				color = ColorUtil.adjustBrightness(brightness, color);
			}
		}
	}

	/**
	 * 75000 gives (75 - 100) / 100 = -0.25, and 100000 gives 0. The factor goes to
	 * ColorUtil.adjustBrightness with the current color.
	 */
	protected void applyLumMod(Attributes attributes) {
		int index = attributes.getIndex("val");
		if (-1 != index) {
			String val = attributes.getValue(index);
			if (val != null) {
				double brightness = Integer.valueOf(val) / 1000.0 - 100;
				brightness = brightness / 100;
				color = ColorUtil.adjustBrightness(brightness, color);
			}
		}
	}

	/**
	 * Writes the chart title through setTitle; a null name or a missing chart changes nothing.
	 */
	protected void setSeriesName(String name) {
		if (chart != null && name != null) {
			chart.setTitle(name);
		}
	}

	/**
	 * Must list the same names as readChartTypeStart, or a chart type element would open and never
	 * return to STATE_PLOT_AREA.
	 */
	protected boolean isChartType(String name) {
		boolean isType = false;
		if (name != null) {
			if ("area3DChart".equals(name)) {
				isType = true;
			} else if ("areaChart".equals(name)) {
				isType = true;
			} else if ("bar3DChart".equals(name)) {
				isType = true;
			} else if ("barChart".equals(name)) {
				isType = true;
			} else if ("bubbleChart".equals(name)) {
				isType = true;
			} else if ("doughnutChart".equals(name)) {
				isType = true;
			} else if ("line3DChart".equals(name)) {
				isType = true;
			} else if ("lineChart".equals(name)) {
				isType = true;
			} else if ("ofPieChart".equals(name)) {
				isType = true;
			} else if ("pie3DChart".equals(name)) {
				isType = true;
			} else if ("pieChart".equals(name)) {
				isType = true;
			} else if ("radarChart".equals(name)) {
				isType = true;
			} else if ("scatterChart".equals(name)) {
				isType = true;
			} else if ("stockChart".equals(name)) {
				isType = true;
			} else if ("surface3DChart".equals(name)) {
				isType = true;
			} else if ("surfaceChart".equals(name)) {
				isType = true;
			}
		}
		return isType;
	}

	/**
	 * Unparsable references, where ReferenceParser.parse gives null, are ignored.
	 */
	protected void addCategoryRef(String ref) {
		// Called with the value formula text from numRef/f; the workbook is passed so the
		// reference can be resolved.
		ReferenceParser range = ReferenceParser.parse(ref, workbook);
		if (range != null && chart != null) {
			chart.setSeriesRange(range);
		}
	}

	protected void addValue(String val) {
		if (chart != null) {
			// Double.valueOf throws NumberFormatException for text that is not a number. The value
			// goes to the series added last, at the current pointIndex.
			double value = Double.valueOf(val);
			int index = chart.getLastSeriesIndex();
			chart.setSeriesValue(index, pointIndex, value);
		}
	}

	/**
	 * Called with the category formula from numRef/f or strRef/f; a null parse result is dropped.
	 */
	protected void addSeriesRef(String ref) {
		ReferenceParser range = ReferenceParser.parse(ref, workbook);
		if (range != null && chart != null) {
			chart.setSeriesArea(range);
		}
	}

	/**
	 * Chooses the target from spPrState and the restored fill state. Series line fill calls
	 * setSeriesFillColor, series shape fill setSeriesColor, floor shape fill setFixedColor, floor
	 * line fill setBorderColor, and chart-space shape fill setColor. Any other pairing, including
	 * title, scatter series and paragraph fills, writes nothing here.
	 */
	protected void applySeriesColor(int color) {
		if (spPrState == STATE_SERIES_VALUES) {
			if (state != STATE_LINE_FILL) {
				if (state == STATE_LINE_SOLID) {
					chart.setSeriesColor(color);
				}
			} else {
				chart.setSeriesFillColor(color);
			}
		} else if (spPrState != STATE_SERIES) {
			if (spPrState != STATE_ROOT) {
				if (spPrState == STATE_FLOOR) {
					if (state != STATE_LINE_SOLID) {
						if (state == STATE_LINE_FILL) {
							chart.setBorderColor(color);
						}
					} else {
						chart.setFixedColor(color);
					}
				}
			} else if (state == STATE_LINE_SOLID) {
				chart.setColor(color);
			}
		}
	}
}
