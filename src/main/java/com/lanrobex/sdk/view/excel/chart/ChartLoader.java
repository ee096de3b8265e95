/*
 * Fills a ChartElement from a ChartGroup record of a workbook. loadChart stores the workbook and
 * sheet index, then loadRecord has createChartBlock pick a chart block class from the marker type
 * and flags, and copies colours from the record. For each non-null series it builds a
 * CellValueSeries paired with a renderer from createSeriesElement, then recomputes the range.
 * updateChart reruns the same load with the stored workbook, so it only works after a loadChart
 * call. createChartBlock sizes the new block from the current bounds with the margins only, so
 * setBounds must follow to apply the title and legend insets.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.usermodel.StyleUtil;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

public class ChartLoader extends ChartElement {
	/**
	 * Replaced on each load by lookupLinkIndex and passed to the new block's setFormatIndex.
	 */
	protected int noSeriesIndex = 65535;

	/**
	 * Sheet index from loadChart: lookupLinkIndex uses it as the fallback sheet, and each series
	 * load receives it.
	 */
	protected int seriesIndex;

	protected WorkbookModel workbook = null;

	private void loadRecord(ChartGroup groupRecord) {
		// Runs before createChartBlock, whose block constructors read it through setFormatIndex.
		this.noSeriesIndex = lookupLinkIndex(this.workbook, groupRecord, this.seriesIndex);

		setAxisTitle(groupRecord.getTitle());

		// Must come before the series loop, where getElementStyle casts the block and getColor
		// reads it.
		createChartBlock(groupRecord);

		this.fillColor = groupRecord.getRawColor();

		this.textColor = groupRecord.getMinimum();

		this.lineColor = groupRecord.getIncrement();

		this.backgroundColor = groupRecord.getUnit();

		short markType = groupRecord.getMarkerType();
		// Only marker type 5 inverts the chart.
		switch (markType) {
		default:
			this.chartBlock.setInverted(false);
			break;
		case 5:
			this.chartBlock.setInverted(true);
			break;
		}

		int seriesCount = groupRecord.getSeriesCount();

		// Types 2, 4 and 6 use palette 1; all others use palette 0. It is set before the loop,
		// where auto-filled series take chartBlock.getColor(i).
		switch (markType) {
		case 2:
		case 4:
		case 6:
			this.chartBlock.setPalette(1);
			break;
		case 3:
		case 5:
		default:
			this.chartBlock.setPalette(0);
		}

		for (int i = 0; i < seriesCount; i++) {
			Series series = groupRecord.getSeries(i);
			// Skipped series still use up their index i, so the auto colours stay tied to each
			// series' position.
			if (series == null) {
				continue;
			}

			CellValueSeries cvs = new CellValueSeries();
			cvs.setMapIndices(groupRecord.isAutoFormat());
			cvs.setFormatter(getElementStyle(groupRecord));
			cvs.load(this.workbook, groupRecord, series, this.seriesIndex);

			int color = getIndexValue(this.workbook, series);
			// An explicit fill keeps the series' own colour (getIndexValue then returns the fill
			// colour); auto fill takes the palette colour for position i.
			if (!series.isAutoFill())
				cvs.setDefaultIndex(color);
			else
				cvs.setDefaultIndex(this.chartBlock.getColor(i));

			SeriesRenderer element = createSeriesElement(markType, series,
					groupRecord.isEnabled());

			cvs.setAxis(element);

			this.chartBlock.addSeries(cvs);
		}

		// Recomputed once, after every series has been added.
		this.chartBlock.updateRange();

		// For type 5 with labels shown, reverse order is turned off and drawing is enabled only
		// when the group is enabled.
		if ((markType == 5) && (groupRecord.isShowLabels())) {
			this.chartBlock.setReverseOrder(false);
			if (groupRecord.isEnabled()) {
				this.chartBlock.setDrawEnabled(true);
			}
		}
	}

	/**
	 * Returns null for a null series. The stacked flag is the group's isEnabled. Types 1–3 get pie
	 * or doughnut, type 0 a marker line, type 4 horizontal bars, type 5 step area or
	 * Bar3DRenderer, and type 6 and unknown types plain or 3D bars. Every renderer takes the
	 * current chart block as its axis.
	 */
	protected SeriesRenderer createSeriesElement(int type, Series series, boolean stacked) {
		SeriesRenderer element = null;
		if (series != null) {
			chosen: {
				switch (type) {
				case 1:
				case 2:
				case 3:
					if (!stacked)
						element = new PieRenderer();
					else {
						element = new DoughnutRenderer();
					}
					break chosen;
				case 0:
					element = new MarkerLineRenderer();
					// Markers are shown when series.isHidden() is true and hidden otherwise.
					if (series.isHidden())
						((MarkerLineRenderer) element).setShowMarkers(true);
					else {
						((MarkerLineRenderer) element).setShowMarkers(false);
					}

					break chosen;
				case 4:
					if (!stacked)
						element = new HorizontalBarRenderer();
					else
						element = new HorizontalBar3DRenderer();
					break chosen;
				case 6:
					if (!stacked)
						element = new BarRenderer();
					else {
						element = new Bar3DRenderer2();
					}

					break;
				case 5:
					if (!stacked)
						element = new StepAreaRenderer();
					else {
						element = new Bar3DRenderer();
					}
					break chosen;
				}

				// type 6 and unknown types end up with the plain bar renderers
				if (!stacked) {
					element = new BarRenderer();
				} else {
					element = new Bar3DRenderer2();
				}
			}

			element.setAxis(this.chartBlock);
		}

		return element;
	}

	protected void createChartBlock(ChartGroup groupRecord) {
		short markType = groupRecord.getMarkerType();
		switch (markType) {
		case 3:
			// Type 3 takes its axis title from the first series' name when that is non-empty,
			// clears both side titles with "", and returns before the margin rectangle and record
			// colours below are applied.
			this.chartBlock = new LabelCellFormat(this.workbook);
			((LabelCellFormat) this.chartBlock).setLabelSpacing(groupRecord.getSpacing());

			Series series = groupRecord.getSeries(0);
			if (series != null) {
				String seriesTitle = series.getName();
				if ((seriesTitle != null) && (seriesTitle.length() > 0)) {
					setAxisTitle(seriesTitle);
				}
			}

			setTopTitle("");
			setBottomTitle("");
			return;
		case 4:
			// Within each enabled state, no labels gives the plain format block, labels alone give
			// the stack block, and labels with values give the percent block.
			if (!groupRecord.isEnabled()) {
				if (!groupRecord.isShowLabels())
					this.chartBlock = new DisplayCellFormat(this.workbook);
				else if (!groupRecord.isShowLabelsAndValues())
					this.chartBlock = new HorizontalStackBlock(this.workbook);
				else {
					this.chartBlock = new HorizontalPercentBlock(this.workbook);
				}
				((DisplayCellFormat) this.chartBlock).setFormatIndex(this.noSeriesIndex);
			} else {
				if (!groupRecord.isShowLabels())
					this.chartBlock = new DisplayCellFormat(this.workbook);
				else if (!groupRecord.isShowLabelsAndValues())
					this.chartBlock = new LineStackBlock(this.workbook);
				else {
					this.chartBlock = new LinePercentBlock(this.workbook);
				}
				((DisplayCellFormat) this.chartBlock).setFormatIndex(this.noSeriesIndex);
			}

			setTopTitle(groupRecord.getXTitle());
			setBottomTitle(groupRecord.getYTitle());
			break;
		default:
			if (!groupRecord.isEnabled()) {
				if (!groupRecord.isShowLabels())
					this.chartBlock = new IndexCellFormat(this.workbook);
				else if (!groupRecord.isShowLabelsAndValues())
					this.chartBlock = new BarStackBlock(this.workbook);
				else {
					this.chartBlock = new BarPercentBlock(this.workbook);
				}
				((IndexCellFormat) this.chartBlock).setFormatIndex(this.noSeriesIndex);
			} else {
				if (!groupRecord.isShowLabels())
					this.chartBlock = new NumberCellFormat(this.workbook);
				else if (!groupRecord.isShowLabelsAndValues())
					this.chartBlock = new AreaStackBlock(this.workbook);
				else {
					this.chartBlock = new AreaPercentBlock(this.workbook);
				}
				((NumberCellFormat) this.chartBlock).setFormatIndex(this.noSeriesIndex);
			}

			setTopTitle(groupRecord.getXTitle());
			setBottomTitle(groupRecord.getYTitle());
		}

		// Only the top and bottom margins are applied here; the title strips and the legend third
		// come from setBounds.
		Rect chartRect = new Rect(this.bounds);

		chartRect.top = (int) (chartRect.top + getTopMargin());
		chartRect.bottom = (int) (chartRect.bottom - getBottomMargin());
		this.chartBlock.setBounds(chartRect);

		this.chartBlock.setBackgroundColor(groupRecord.getColor());
		this.chartBlock.setGridColor(groupRecord.getBorderColor());
		this.chartBlock.setTextColor(groupRecord.getMinimum());
	}

	/**
	 * Casts the block by marker type, so it must be called after createChartBlock has built the
	 * matching class; for type 4 both branches read the same table.
	 */
	public com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter getElementStyle(ChartGroup groupRecord) {
		com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter style = null;
		short type = groupRecord.getMarkerType();
		switch (type) {
		case 4:
			if (!groupRecord.isEnabled())
				style = ((DisplayCellFormat) this.chartBlock).getFormatTable();
			else {
				style = ((DisplayCellFormat) this.chartBlock).getFormatTable();
			}
			break;
		case 3:
			style = ((LabelCellFormat) this.chartBlock).getFormatTable();
			break;
		default:
			if (!groupRecord.isEnabled())
				style = ((IndexCellFormat) this.chartBlock).getFormatTable();
			else {
				style = ((NumberCellFormat) this.chartBlock).getFormatTable();
			}
		}

		return style;
	}

	/**
	 * Auto fill yields the line colour, otherwise the fill colour; loadRecord calls this only for
	 * its explicit-fill case.
	 */
	protected int getIndexValue(WorkbookModel workbook, Series seriesRecord) {
		if (seriesRecord.isAutoFill()) {
			return seriesRecord.getLineColor();
		}

		return seriesRecord.getFillColor();
	}

	// The referenced cell is only handed to StyleUtil.getDataFormat; the result is always 65535.
	protected int lookupLinkIndex(WorkbookModel workbook, ChartGroup groupRecord, int bookIndex) {
		// Returns 65535 at once unless the group's spacing is exactly 65535.
		if ((workbook == null) || (groupRecord == null) || (groupRecord.getSpacing() != 65535)) {
			return 65535;
		}

		Series series = groupRecord.getSeries(0);
		if (series == null) {
			return 65535;
		}

		// A non-negative inner first row overrides the sheet index. With auto format it is
		// replaced by the workbook's lookup, and a negative result keeps the index from loadChart.
		if (series.getInnerFirstRow() >= 0) {
			int refIndex = series.getInnerFirstRow();
			if (groupRecord.isAutoFormat()) {
				refIndex = workbook.getSheetIndexForReference(65535);
			}

			if (refIndex >= 0) {
				bookIndex = refIndex;
			}

		}

		SheetModel chartSheet = workbook.getSheetAt(bookIndex);
		if (chartSheet == null) {
			return 65535;
		}

		// As written, the row is fetched with the inner first column and the cell with the inner
		// last row.
		int firstCol = series.getInnerFirstCol();
		int firstRow = series.getInnerLastRow();

		RowModel row = chartSheet.getRow(firstCol);
		if (row == null) {
			return 65535;
		}

		com.lanrobex.sdk.view.poi.hssf.e.CellModel cell = row.getCell(firstRow);
		if (cell == null) {
			return 65535;
		}

		int cellType = cell.getCellType();

		com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel valueRef = cell.getCellStyle();
		switch (cellType) {
		case 3:
			StyleUtil.getDataFormat(valueRef);
			break;
		default:
			if (valueRef == null)
				StyleUtil.getDataFormat(valueRef);
			break;
		}

		return 65535;
	}

	/**
	 * Null arguments return without touching any state.
	 */
	public void loadChart(WorkbookModel workbook, ChartGroup groupRecord, int index) {
		if ((groupRecord == null) || (workbook == null)) {
			return;
		}

		this.workbook = workbook;

		this.seriesIndex = index;

		loadRecord(groupRecord);
	}

	public void updateChart(ChartGroup groupRecord) {
		// Relies on the workbook and seriesIndex kept by an earlier loadChart.
		if ((groupRecord == null) || (this.workbook == null)) {
			return;
		}

		loadRecord(groupRecord);
	}
}
