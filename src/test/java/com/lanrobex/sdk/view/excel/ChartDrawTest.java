package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanrobex.sdk.view.excel.chart.AbstractChart;
import com.lanrobex.sdk.view.excel.chart.BarRenderer;
import com.lanrobex.sdk.view.excel.chart.CategoryAxisRenderer;
import com.lanrobex.sdk.view.excel.chart.ChartSeries;
import com.lanrobex.sdk.view.excel.chart.MarkerLineRenderer;
import com.lanrobex.sdk.view.excel.chart.SeriesRenderer;
import com.lanrobex.sdk.view.excel.chart.ValueAxisRenderer;
import com.lanrobex.sdk.view.excel.view.TableView;

import org.apache.poi.hssf.record.chart.ChartRecord;
import org.apache.poi.hssf.usermodel.HSSFChart;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.BarGrouping;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFCategoryAxis;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFValueAxis;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;

/**
 * A bar chart of an .xlsx or an .xls is read into its sheet and drawn over the cells, side by
 * side or stacked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void drawsBarChartOfXlsx() throws Exception {
		ExcelViewerTest.RecordingCanvas canvas = drawChart(false);
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("Sales"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("North"));
		// The value axis reaches the largest value, 60, and no further.
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("60"));
		assertTrue("drawn: " + canvas.texts, !canvas.texts.contains("90"));
	}

	@Test
	public void stacksSeriesOfStackedChart() throws Exception {
		ExcelViewerTest.RecordingCanvas canvas = drawChart(true);
		// The value axis reaches the largest category total, 30 + 60.
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("90"));
	}

	@Test
	public void drawsChartWithTitleFromCell() throws Exception {
		ExcelViewerTest.RecordingCanvas canvas = drawChart(false, true);
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("North"));
	}

	@Test
	public void drawsBarChartOfXls() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("Chart");
		// The data lies below the drawn rows, so only the chart can draw its labels and values.
		String[] names = { "North", "South", "East" };
		for (int r = 0; r < names.length; r++) {
			sheet.createRow(200 + r).createCell(0).setCellValue(names[r]);
			sheet.getRow(200 + r).createCell(1).setCellValue(20 * (r + 1));
		}
		// Apache POI writes a bar chart with its anchor only through an instance it does not let
		// callers make.
		Constructor<HSSFChart> make = HSSFChart.class.getDeclaredConstructor(HSSFSheet.class, ChartRecord.class);
		make.setAccessible(true);
		make.newInstance(sheet, new ChartRecord()).createBarChart(book, sheet);
		HSSFChart.HSSFSeries series = HSSFChart.getSheetCharts(sheet)[0].getSeries()[0];
		series.setValuesCellRange(new CellRangeAddress(200, 202, 1, 1));
		series.setCategoryLabelsCellRange(new CellRangeAddress(200, 202, 0, 0));
		ExcelViewerTest.RecordingCanvas canvas = draw(book, "chart.xls");
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("South"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("60"));
	}

	private ExcelViewerTest.RecordingCanvas drawChart(boolean stacked) throws Exception {
		return drawChart(stacked, false);
	}

	/** Draws an .xlsx holding a bar chart of two series, its title text or a cell reference. */
	private ExcelViewerTest.RecordingCanvas drawChart(boolean stacked, boolean titleFromCell) throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		// The workbook carries a theme, as Excel writes one.
		book.getStylesSource().ensureThemesTable();
		XSSFSheet sheet = book.createSheet("Chart");
		String[] names = { "North", "South", "East" };
		for (int r = 0; r < names.length; r++) {
			sheet.createRow(r).createCell(0).setCellValue(names[r]);
			sheet.getRow(r).createCell(1).setCellValue(10 * (r + 1));
			sheet.getRow(r).createCell(2).setCellValue(20 * (r + 1));
		}
		XSSFDrawing drawing = sheet.createDrawingPatriarch();
		XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 3, 0, 9, 12));
		if (titleFromCell) {
			chart.setTitleFormula("Chart!$A$1");
		} else {
			chart.setTitleText("Sales");
		}
		XDDFCategoryAxis bottom = chart.createCategoryAxis(AxisPosition.BOTTOM);
		XDDFValueAxis left = chart.createValueAxis(AxisPosition.LEFT);
		XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromStringCellRange(sheet, new CellRangeAddress(0, 2, 0, 0));
		XDDFNumericalDataSource<Double> values = XDDFDataSourcesFactory.fromNumericCellRange(sheet, new CellRangeAddress(0, 2, 1, 1));
		XDDFChartData data = chart.createData(ChartTypes.BAR, bottom, left);
		data.addSeries(categories, values).setTitle("Amount", null);
		data.addSeries(categories, XDDFDataSourcesFactory.fromNumericCellRange(sheet, new CellRangeAddress(0, 2, 2, 2))).setTitle("More", null);
		((XDDFBarChartData) data).setBarDirection(BarDirection.COL);
		if (stacked) {
			((XDDFBarChartData) data).setBarGrouping(BarGrouping.STACKED);
		}
		chart.plot(data);
		return draw(book, "chart.xlsx");
	}

	@Test
	public void labelsValueAxisInWholeUnits() throws Exception {
		// Values 3 to 47 take a unit of 10, so the axis is labelled 0 to 50 in tens.
		assertLabelledInTens(drawBars(BarDirection.COL));
	}

	@Test
	public void labelsHorizontalValueAxisInWholeUnits() throws Exception {
		// The same values on a bar chart lying on its side.
		assertLabelledInTens(drawBars(BarDirection.BAR));
	}

	private static void assertLabelledInTens(ExcelViewerTest.RecordingCanvas canvas) {
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("10"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("50"));
		assertTrue("drawn: " + canvas.texts, !canvas.texts.contains("13"));
	}

	/** Draws an .xlsx holding a bar chart of one series, 3, 25 and 47, in the given direction. */
	private ExcelViewerTest.RecordingCanvas drawBars(BarDirection direction) throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		XSSFSheet sheet = book.createSheet("Chart");
		String[] names = { "North", "South", "East" };
		double[] values = { 3, 25, 47 };
		for (int r = 0; r < names.length; r++) {
			sheet.createRow(r).createCell(0).setCellValue(names[r]);
			sheet.getRow(r).createCell(1).setCellValue(values[r]);
		}
		XSSFDrawing drawing = sheet.createDrawingPatriarch();
		XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 3, 0, 9, 12));
		XDDFChartData data = chart.createData(ChartTypes.BAR, chart.createCategoryAxis(AxisPosition.BOTTOM),
				chart.createValueAxis(AxisPosition.LEFT));
		data.addSeries(XDDFDataSourcesFactory.fromStringCellRange(sheet, new CellRangeAddress(0, 2, 0, 0)),
				XDDFDataSourcesFactory.fromNumericCellRange(sheet, new CellRangeAddress(0, 2, 1, 1)));
		((XDDFBarChartData) data).setBarDirection(direction);
		chart.plot(data);
		return draw(book, "bars.xlsx");
	}

	@Test
	public void hiddenSeriesLeavesTheBarSlotToTheVisibleOnes() {
		// two bar series with a line series between them: a 60 pixel slot gives 50 pixels to the
		// bars, two of 24 pixels and a one pixel gap, from 5 and from 30
		for (AbstractChart chart : new AbstractChart[] { new ValueAxisRenderer(), new CategoryAxisRenderer() }) {
			BarRenderer last = new BarRenderer();
			chart.addSeries(series(new BarRenderer()));
			chart.addSeries(series(new MarkerLineRenderer()));
			chart.addSeries(series(last));
			ReflectionHelpers.setField(chart, "barWidth", 60f);
			ReflectionHelpers.callInstanceMethod(chart, "layoutBars");
			assertEquals(30f, (float) ReflectionHelpers.getField(last, "offsetX"), 0.01f);
		}
	}

	private static ChartSeries series(SeriesRenderer renderer) {
		ChartSeries series = new ChartSeries();
		series.setAxis(renderer);
		return series;
	}

	/** Writes a workbook holding one chart of three values, opens it and draws its first sheet. */
	private ExcelViewerTest.RecordingCanvas draw(Workbook book, String name) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		book.close();
		TableView view = ExcelViewerTest.open(file);

		assertEquals(1, view.getSheet().getCharts().size());
		assertEquals(3, view.getSheet().getChart(0).getSeries(0).getValueCount());

		ExcelViewerTest.RecordingCanvas canvas = new ExcelViewerTest.RecordingCanvas();
		view.draw(canvas);
		return canvas;
	}
}
