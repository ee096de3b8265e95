/*
 * Holds everything known about one chart: the spreadsheet records that make it up, so they can be
 * written back, and the data and formatting used to draw it. A reader fills the group through the
 * set and add methods, and a painter reads it back through the getters. The write methods
 * serialize one kind of record at a time into a shared byte buffer at offset zero, then copy those
 * bytes to the stream. Data points live in a list that grows on demand. Series are edited through
 * a current-series reference that addSeries, setCurrentSeries and setSeriesValue move; every
 * series setter does nothing while that reference is null.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellAnchor;
import com.lanrobex.sdk.view.poi.hssf.model.Workbook;
import com.lanrobex.sdk.view.poi.hssf.util.ReferenceParser;

import org.apache.poi.hssf.record.Record;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Collects the records and data of a chart.
 */
public class ChartGroup {

    /**
     * Do not show a marker for the points in the series.
     */
    public static final short MARKER_NONE = 0;
    /**
     * Use squares as data markers.
     */
    public static final short MARKER_SQUARE = 1;
    /**
     * Use a diamond as data marker.
     */
    public static final short MARKER_DIAMOND = 2;
    /**
     * Use small triangles as data markers.
     */
    public static final short MARKER_TRIANGLE = 3;
    /**
     * Use large X's as data markers.
     */
    public static final short MARKER_X = 4;
    /**
     * Use stars as data makers.
     */
    public static final short MARKER_STAR = 5;
    /**
     * Use dots as data makers.
     */
    public static final short MARKER_DOT = 6;
    /**
     * The anchor that places the chart on its sheet.
     */
    private CellAnchor anchor;
    /*
        Records
     */
    /**
     * The header record of the chart group
     */
    protected Record headerRecord = null;
    /**
     * The trailer record of the chart group
     */
    protected Record trailerRecord = null;
    /**
     * An extra record of the chart group
     */
    protected Record extraRecord = null;
    /**
     * The root record, otherwise null
     */
    protected Record rootRecord = null;
    /**
     * Tracks the beginning and end offsets of this group
     */
    IndexPair cursor = null;
    /**
     * The index of the sub-record.
     */
    protected int index = -1;
    /**
     * Any record that starts the group, otherwise null
     */
    protected Record beginRecord = null;
    /**
     * Any record that ends the group, otherwise null
     */
    protected Record endRecord = null;
    /**
     * Contains a list of the group's Records
     */
    protected ArrayList<Record> records = new ArrayList<Record>();
    /**
     * The start of the record range of the group
     *
     * @see ChartGroup#setIndexAndRange(int, int, int)
     */
    protected int startIndex = -1;
    /**
     * The end of the record range of the group
     *
     * @see ChartGroup#setIndexAndRange(int, int, int)
     */
    protected int endIndex = -1;
    /**
     * Trailing records that are related to the group
     */
    protected ArrayList<Record> trailingRecords = new ArrayList<Record>();
    /**
     * The index of the last trailing record to write back
     *
     * @see ChartGroup#markRecordPosition(int)
     */
    protected int endRecordIndex = -1;
    /**
     * The index of the first trailing record to write back
     *
     * @see ChartGroup#markRecordPosition(int)
     */
    protected int startRecordIndex = -1;
    /**
     * The current count of trailing records
     */
    protected int recordMark = 0;
    /*
        Record indices
     */
    /**
     * The index of the begin record.
     */
    protected int beginIndex = -1;
    /**
     * The index of the trailer record.
     */
    protected int trailerIndex = -1;
    /**
     * The index of the extra record.
     */
    protected int extraIndex = -1;
    /**
     * The index of the header record.
     */
    protected int headerIndex = -1;
    /**
     * Indicates whether the chart is enabled or disabled.
     */
    protected boolean enabled = false;
    /**
     * The color of the background
     */
    protected int color = -0x1;
    /**
     * The default color of the background
     */
    protected int defaultColor = -0x181819;
    /**
     * True if the default color was fixed
     */
    protected boolean hasFixedColor = false;
    /**
     * The color of the border
     */
    protected int borderColor = -0x1000000;
    /**
     * Contains the minimum y-value for the chart.
     */
    protected int minimum = -0x1000000;
    /**
     * Contains the y-increment for the chart.
     */
    protected int increment = -0x1000000;
    /**
     * Contains the y-unit for the chart.
     */
    protected int unit = -0x1;
    /*
     * The following is the list of values supplied to the chart
     */
    protected ArrayList<DataValue> values = null;
    /*
     * Contains a list of series in a chart.
     */
    protected ArrayList<Series> series = null;
    /**
     * True if the unit was set by the chart.
     */
    protected boolean unitSet = false;
    /**
     * Contains the bottom of the dataGroup
     */
    float bottom = 164.25f;
    /**
     * Contains the left side of the dataGroup
     */
    float left = 0f;
    /**
     * Contains the right side of the dataGroup
     */
    float right = 310.5f;
    /**
     * Contains the top of the dataGroup
     */
    float top = 0f;
    /**
     * Used to reference the current series in the chart.
     */
    protected Series currentSeries = null;
    /**
     * True if labels should be shown.
     */
    protected boolean showLabels = false;
    /**
     * True if values should be shown.
     */
    protected boolean showValues = false;
    /**
     * Contains the chart's title.
     */
    protected String title = new String("");
    /**
     * Contains the x-axis title for the chart.
     */
    protected String xTitle = new String("");
    /**
     * Contains the y-axis title for the chart.
     */
    protected String yTitle = new String("");
    /*
     * Contains the type of marker for the chart.
     *
     * @see ChartGroup#MARKER_NONE
     * @see ChartGroup#MARKER_SQUARE
     * @see ChartGroup#MARKER_DIAMOND
     * @see ChartGroup#MARKER_TRIANGLE
     * @see ChartGroup#MARKER_X
     * @see ChartGroup#MARKER_STAR
     * @see ChartGroup#MARKER_DOT
     */
    protected short markerType = MARKER_NONE;
    /**
     * Contains the size of the markers
     */
    protected int markerSize = 65535;
    /**
     * True if the series should be auto formatted
     */
    protected boolean autoFormat = true;
    /**
     * Contains the spacing value for formatting the series on the x-axis.
     */
    protected int spacing = 65535;

    public CellAnchor getAnchor() {
        return anchor;
    }

    public void setAnchor(CellAnchor value) {
        anchor = value;
    }

    /**
     * Serializes each record except the last, in list order, into toCopy at offset zero and then
     * writes those bytes, so toCopy must hold the largest record. With four records, indices 0 to
     * 2 are written; an empty list writes nothing.
     */
    private int writeRecords(ArrayList<Record> records, OutputStream writer,
                             byte[] toCopy) throws IOException {
        int size = records.size();

        if (size > 0) {
            int total = 0;
            int copied = 0;

            for (int at = 0; at < size - 1; ++at) {
                copied = records.get(at).serialize(0, toCopy);

                writer.write(toCopy, 0, copied);
                total += copied;
            }
        }
        return 0;
    }

    /**
     * Writes trailingRecords from fIndex through lIndex inclusive, reusing toCopy for each record.
     * Nothing is written while fIndex is -1 (no range marked) or lies past the end of the list.
     * Nothing is written either when lIndex is below fIndex, as happens after marking a range with
     * no records added in between.
     */
    private int writeRange(int fIndex, int lIndex, OutputStream writer,
                           byte[] toCopy) throws IOException {
        if (fIndex >= 0) {
            int size = trailingRecords.size();

            if (size > 0 && fIndex < size) {
                int total = 0;
                int copied = 0;

                while (fIndex <= lIndex) {
                    copied = trailingRecords.get(fIndex).serialize(0, toCopy);

                    writer.write(toCopy, 0, copied);
                    ++fIndex;
                    total += copied;
                }
            }
        }

        return 0;
    }

    /**
     * Sets the root record.
     *
     * @param record The root record.
     */
    public void setRootRecord(Record record) {
        // Only hasRootRecord and writeRootRecord read this record; with null, writeRootRecord
        // writes nothing.
        rootRecord = record;
    }

    /**
     * Sets the value of a data point.
     *
     * @param index The index of the data point to set the value of.
     * @param value The value of the data point.
     */
    public void setValue(int index, double value) {
        int size;

        DataValue dataPoint = new DataValue();

        // The list is created on the first non-negative index, so values stays null until a point
        // is set; getLabel treats a null list as having no points.
        if (index >= 0 && values == null)
            values = new ArrayList<DataValue>();

        size = values.size();

        // Pads the list so the index exists. For an empty list and index 2, the loop appends
        // placeholders at 0 and 1 whose hasValue stays false, size reaches 2, and the new point is
        // appended at 2. An index below the current size updates that point in place instead.
        for (; size < index; ++size) {
            values.add(new DataValue());
        }
        if (size != index) {
            if (index < size) {
                dataPoint = values.get(index);
                dataPoint.hasValue = true;
                dataPoint.value = value;
            }
        } else {
            dataPoint = new DataValue();
            dataPoint.value = value;
            dataPoint.hasValue = true;

            values.add(dataPoint);
        }
    }

    /**
     * Sets the text of a data point.
     *
     * @param index The index of the data point to set the text of.
     * @param text  The text of the data point.
     */
    public void setText(int index, String text) {
        DataValue dataPoint = new DataValue();
        int size;

        if (index >= 0 && values == null)
            values = new ArrayList<DataValue>();

        size = values.size();

        // Same growth as setValue: missing positions become placeholders and the text lands at the
        // requested index.
        for (; size < index; ++size) {
            values.add(new DataValue());
        }
        if (size != index) {
            if (index < size) {
                dataPoint = values.get(index);
                dataPoint.hasValue = true;
                // The stored text takes priority over both the number and the text index when
                // getLabel builds the label.
                dataPoint.setText(text);
            }
        } else {
            dataPoint = new DataValue();
            dataPoint.setText(text);
            dataPoint.hasValue = true;

            values.add(dataPoint);
        }
    }

    /**
     * Sets the text index of a data point.
     *
     * @param point      The index of the data point to set the index of.
     * @param textOffset The text index of the data point.
     */
    public void setIndexValue(int point, int textOffset) {
        DataValue dataPoint = new DataValue();
        int size;

        if (point >= 0 && values == null)
            values = new ArrayList<DataValue>();

        size = values.size();

        // Same growth as setValue, but the point records a text index instead of a number.
        for (; size < point; ++size) {
            values.add(new DataValue());
        }
        if (size != point) {
            if (point < size) {
                dataPoint = values.get(point);
                dataPoint.hasValue = true;
                // A non-negative text index makes getLabel fetch the label from Workbook.getString
                // when the point has no text of its own.
                dataPoint.setIndex(textOffset);
            }
        } else {
            dataPoint = new DataValue();
            dataPoint.setIndex(textOffset);
            dataPoint.hasValue = true;

            values.add(dataPoint);
        }
    }

    /**
     * Sets the color of a data point of the current series.
     *
     * @param point The index of the data point.
     * @param color The color of the data point.
     */
    public void setPointColor(int point, int color) {
        // Point colors belong to the current series; with no series selected, the call is ignored.
        if (currentSeries != null)
            currentSeries.setColorAt(point, color);
    }

    /**
     * Sets the begin record.
     *
     * @param record The record to set as the begin record.
     */
    public void setBeginRecord(Record record) {
        // With null, writeBeginRecord writes nothing and returns 0.
        beginRecord = record;
    }

    /**
     * Sets the end record.
     *
     * @param record the record to set as the end record.
     */
    public void setEndRecord(Record record) {
        // With null, writeEndRecord writes nothing and returns 0.
        endRecord = record;
    }

    /**
     * Adds a record to the internal list of records if it is not null.
     *
     * @param record The record to add.
     */
    public void addRecord(Record record) {
        if (record != null) {
            // Records are kept in insertion order, which is the order writeRecords writes them.
            records.add(record);
        }
    }

    /**
     * Adds a new series and makes it the current series.
     */
    public void addSeries() {
        // The new series becomes current before it is appended, so the series setters that follow
        // apply to it. The series list itself is created on the first call.
        currentSeries = new Series();

        if (series == null)
            series = new ArrayList<Series>();
        series.add(currentSeries);
    }

    /**
     * Sets the header record, which will be returned when the header is written
     * back to file.
     *
     * @param record The header record.
     */
    public void setHeaderRecord(Record record) {
        // writeHeaderRecord serializes whatever is stored here; null skips the header.
        headerRecord = record;
    }

    /**
     * Adds a trailing record to the set if it is not null.
     *
     * @param record The record kept by this record set.
     */
    public void addTrailingRecord(Record record) {
        if (record != null) {
            // Nulls are dropped, so the list size counts only real records; markRecordCount and
            // markRecordPosition take their snapshots from that size.
            trailingRecords.add(record);
        }
    }

    /**
     * Sets the value for a point within a series.
     *
     * @param series      The series to set the value of.
     * @param valuesIndex The index of the value to set.
     * @param value       The value of the series.
     */
    public void setSeriesValue(int series, int valuesIndex, double value) {
        // Unlike the other series setters, this one also makes the chosen series current, so later
        // setSeries calls target it. An index outside the list leaves the current series unchanged
        // and sets nothing.
        if (series >= 0 && this.series != null && series < this.series.size()) {
            currentSeries = this.series.get(series);

            if (currentSeries != null)
                currentSeries.setValueAt(valuesIndex, value);
        }
    }

    /**
     * Sets the trailer record.
     *
     * @param record The trailer record.
     */
    public void setTrailerRecord(Record record) {
        // With null, writeTrailerRecord writes nothing and returns 0.
        trailerRecord = record;
    }

    /**
     * Sets the extra record.
     *
     * @param record The extra record.
     */
    public void setExtraRecord(Record record) {
        // With null, writeExtraRecord writes nothing and returns 0.
        extraRecord = record;
    }

    /**
     * Sets the end of the group index value. The end index must be a non-
     * negative value and must be greater than the begin value. Otherwise,
     * the cursor will be set to null.
     *
     * @see ChartGroup#getCursorLength()
     * @see ChartGroup#getCursorStart()
     */
    public void setCursorEnd(int index) {
        // The cursor keeps its start in second and its end in first. An end that is not greater
        // than the start, or is negative, discards the cursor: with start 100, setCursorEnd(160)
        // gives a length of 60, but setCursorEnd(100) leaves hasCursor false. Without an open
        // cursor, the call is ignored.
        if (cursor != null) {
            if (cursor.second < index && index >= 0)
                cursor.first = index;
            else
                cursor = null;
        }
    }

    /**
     * Marks the record position with a given value.
     *
     * @param type The type of marker.
     */
    public void markRecordPosition(int type) {
        // Type 1 fixes the trailing range that writeTrailingRecords writes. It starts at the count
        // saved by markRecordCount and ends at the current last trailing index. With 3 records
        // when markRecordCount ran and 5 now, the range is 3 to 4; with none added in between, it
        // is 3 to 2 and writes nothing. Unknown types are ignored.
        switch (type) {
            case 1:
                startRecordIndex = recordMark;
                endRecordIndex = trailingRecords.size() - 1;
                break;
            case 2:
                headerIndex = recordMark;
                headerIndex = trailingRecords.size() - 1;
                break;
            case 3:
                trailerIndex = recordMark;
                trailerIndex = trailingRecords.size() - 1;
                break;
            default:
                break;
        }
    }

    /**
     * Gets the label at a given position.
     *
     * @param point    The label offset.
     * @param workbook The workbook used to look up the label text.
     * @return The label at the given offset in the document.
     */
    public String getLabel(int point, Workbook workbook) {
        int size;
        String label;

        // The label is chosen in this order: the point's own text; then, when there is no text
        // index, the number through Double.toString (7.5 gives "7.5"); then the workbook string at
        // that index. Placeholder points, and a group with no values at all, get the one-based
        // position, so point 2 gives "3".
        if (values != null) {
            size = values.size();

            if (point >= 0 && point < size) {
                DataValue dataPoint = values.get(point);

                if (dataPoint.hasValue) {
                    if (dataPoint.text != null) {
                        label = dataPoint.text;
                    } else {
                        if (dataPoint.index < 0)
                            label = Double.toString(dataPoint.value);
                        else if (workbook != null)
                            label = workbook.getString(dataPoint.index);
                        else
                            label = dataPoint.text;
                    }
                } else
                    label = "" + (point + 1);
            } else
                label = "" + point;
        } else
            label = "" + (point + 1);

        return label;
    }

    /**
     * Gets the raw data group color.
     *
     * @see ChartGroup#getColor()
     */
    public int getRawColor() {
        // Returns -1 while no color has been set, whereas getColor substitutes the default in that
        // case.
        return color;
    }

    /**
     * Gets the data group color.
     *
     * @see ChartPainter#setColor(int)
     */
    public int getColor() {
        // A fixed color always wins. Otherwise a raw color of -1 means none was set and the
        // default is used. For example, after setColor(5) the result is 5 until setFixedColor is
        // called; from then on the fixed value is returned.
        if (hasFixedColor)
            return defaultColor;
        else
            return (color == -1) ? defaultColor : color;
    }

    /**
     * Gets the color to use for the border
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets the series at a given index. If the series cannot be found, this
     * will be null.
     *
     * @see ChartGroup#getSeriesCount()
     * @see ChartGroup#getLastSeriesIndex()
     */
    public Series getSeries(int seriesIndex) {
        // Returns null both for an index outside the list and when no series has been added.
        if (series != null && seriesIndex >= 0 && seriesIndex < series.size())
            return series.get(seriesIndex);
        else
            return null;
    }

    /**
     * Gets the highest index of the set of series.
     *
     * @see ChartGroup#getSeriesCount()
     * @see ChartGroup#getSeries(int)
     */
    public int getLastSeriesIndex() {
        // With n series this is n - 1, and -1 when none has been added, so a loop up to this index
        // inclusive runs zero times.
        return (series != null) ? series.size() - 1 : -1;
    }

    /**
     * Gets the count of series in the series set.
     *
     * @see ChartGroup#getLastSeriesIndex()
     * @see ChartGroup#getSeries(int)
     */
    public int getSeriesCount() {
        // Counts every series added through addSeries, whichever one is current.
        return series != null ? series.size() : 0;
    }

    /**
     * Gets the chart's minimum, or -0x1000000 if no minimum is set.
     */
    public int getMinimum() {
        return minimum;
    }

    /**
     * Gets the chart's increment, or -0x1000000 if no increment is set.
     */
    public int getIncrement() {
        return increment;
    }

    /**
     * Gets the chart's unit, or the raw color if no unit is set.
     */
    public int getUnit() {
        return !unitSet ? color : unit;
    }

    /**
     * Gets the marker type of the markers to draw.
     *
     * @see ChartGroup#MARKER_NONE
     * @see ChartGroup#MARKER_SQUARE
     * @see ChartGroup#MARKER_DIAMOND
     * @see ChartGroup#MARKER_TRIANGLE
     * @see ChartGroup#MARKER_X
     * @see ChartGroup#MARKER_STAR
     * @see ChartGroup#MARKER_DOT
     */
    public short getMarkerType() {
        return markerType;
    }

    /**
     * Gets the marker size.
     */
    public int getMarkerSize() {
        return markerSize;
    }

    /**
     * Gets the spacing value for formatting the x-axis.
     */
    public int getSpacing() {
        return spacing;
    }

    /**
     * Determines whether the root record exists.
     */
    public boolean hasRootRecord() {
        return rootRecord != null;
    }

    /**
     * Determines whether the begin record exists.
     */
    public boolean hasBeginRecord() {
        return beginRecord != null;
    }

    /**
     * Determines whether the end record exists.
     */
    public boolean hasEndRecord() {
        return endRecord != null;
    }

    /**
     * Determines whether the list contains any records.
     */
    public boolean hasRecords() {
        return records.size() > 0;
    }

    /**
     * Determines whether a range of trailing records has been marked.
     */
    public boolean hasRecordRange() {
        // Becomes true once markRecordPosition(1) has stored a non-negative start; until then
        // writeTrailingRecords writes nothing.
        return startRecordIndex >= 0;
    }

    /**
     * Determines whether the trailer record exists.
     */
    public boolean hasTrailerRecord() {
        return trailerRecord != null;
    }

    /**
     * Determines whether the extra record exists.
     */
    public boolean hasExtraRecord() {
        return extraRecord != null;
    }

    /**
     * Checks the enabled state.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the flag for showing labels for the items on the chart. true if the
     * labels should be shown.
     */
    public boolean isShowLabels() {
        return showLabels;
    }

    /**
     * Gets the flag for showing actual values and labels. true if both should
     * be shown.
     */
    public boolean isShowLabelsAndValues() {
        // Values are only reported as shown when labels are shown as well; showValues alone gives
        // false.
        return showLabels && showValues;
    }

    /**
     * Gets the flag for formatting the chart. true if the chart should be
     * auto-formatted.
     */
    public boolean isAutoFormat() {
        return autoFormat;
    }

    /**
     * Marks the number of contained trailing records as the current record
     * state.
     *
     * @see ChartGroup#addTrailingRecord(Record)
     */
    public void markRecordCount() {
        // Saves the current trailing-record count as the start of the next range. Call it before
        // adding the records that markRecordPosition(1) should cover.
        recordMark = trailingRecords.size();
    }

    /**
     * Sets whether the dataGroup is enabled or not.
     *
     * @param value Whether the data group is enabled or not.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Sets the dataGroup's frame bounds.
     *
     * @param left   The new frame left coordinate.
     * @param top    The new frame top coordinate.
     * @param right  The new frame right coordinate.
     * @param bottom The new frame bottom coordinate.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    /**
     * Sets the color to use for the background
     */
    public void setColor(int color) {
        // A value of -1 is treated by getColor as no color, so setting -1 brings back the default.
        this.color = color;
    }

    /**
     * Sets a fixed color to use for the background, ignoring the extracted
     * color.
     */
    public void setFixedColor(int color) {
        // hasFixedColor is never cleared in this class. Later setColor calls still change
        // getRawColor, but no longer what getColor returns.
        this.defaultColor = color;
        this.hasFixedColor = true;
    }

    /**
     * Sets the color to use for the border
     */
    public void setBorderColor(int color) {
        // Stored as given and returned unchanged by getBorderColor; there is no default
        // substitution as there is for the background.
        this.borderColor = color;
    }

    /**
     * Sets the reference used to show the current series.
     *
     * @param value The index of the current series.
     */
    public void setCurrentSeries(int value) {
        // Clearing first means an out-of-range index leaves no current series. The series setters
        // and setPointColor then do nothing until a valid index is chosen or addSeries runs.
        currentSeries = null;
        if (series != null && value >= 0 && value < series.size())
            this.currentSeries = series.get(value);
    }

    /**
     * Sets the series color.
     *
     * @param value The series color.
     */
    public void setSeriesColor(int value) {
        // The series fill setter also turns off its automatic fill, so isAutoFill reports false
        // afterwards.
        if (currentSeries != null)
            currentSeries.setFillColor(value);
    }

    /**
     * Sets the bounds of the current series.
     */
    public void setSeriesArea(ReferenceParser range) {
        if (currentSeries != null) {
            // Copies into the series' main bounds, which drive getRange and getCellCount; a null
            // range leaves them unchanged.
            currentSeries.setBounds(range);
        }
    }

    /**
     * Sets the series line color.
     *
     * @param value The series line color.
     */
    public void setSeriesFillColor(int value) {
        // Passes the value to the series' line color, which also turns off its automatic line
        // formatting.
        if (currentSeries != null)
            currentSeries.setLineColor(value);
    }

    /**
     * Sets whether the series is hidden.
     *
     * @param value True if the series is hidden; otherwise, false.
     */
    public void setSeriesFlag(boolean value) {
        // Only the current series is affected; with none selected, nothing changes.
        if (currentSeries != null)
            currentSeries.setHidden(value);
    }

    /**
     * Sets the name of the series.
     *
     * @param value The name of the series.
     */
    public void setSeriesName(String value) {
        // The series stores a copy, and null clears the name.
        if (currentSeries != null)
            currentSeries.setName(value);
    }

    /**
     * Sets the cell reference of the series' outer range.
     */
    public void setSeriesOuterArea(ReferenceParser range) {
        if (currentSeries != null) {
            // The outer bounds only feed getOuterRange and getOuterBounds; no count in Series
            // reads them.
            currentSeries.setOuterBounds(range);
        }
    }

    /**
     * Sets the inner cell range of the series.
     */
    public void setSeriesRange(ReferenceParser range) {
        if (currentSeries != null) {
            // When valid, the inner bounds decide what Series.getPointCount returns.
            currentSeries.setInnerBounds(range);
        }
    }

    /**
     * Sets whether labels should be shown.
     */
    public void setShowLabels(boolean value) {
        showLabels = value;
    }

    /**
     * Sets whether values should be shown.
     */
    public void setShowValues(boolean value) {
        showValues = value;
    }

    /**
     * Sets the minimum of the chart.
     *
     * @param min The minimum of the chart.
     */
    public void setMinimum(int min) {
        minimum = min;
    }

    /**
     * Sets the title of the chart.
     *
     * @param value The name of the chart.
     */
    public void setTitle(String value) {
        // A null title is stored as an empty string, so this setter never leaves title null.
        if (value != null)
            title = new String(value);
        else
            title = new String("");
    }

    /**
     * Sets the chart's increment.
     *
     * @param value The increment of the chart.
     */
    public void setIncrement(int value) {
        increment = value;
    }

    /**
     * Sets the chart's unit.
     *
     * @param value The unit of the chart.
     */
    public void setUnit(int value) {
        unit = value;
        // Once this has run, getUnit returns this value instead of the raw color; the flag is not
        // reset anywhere in the class.
        unitSet = true;
    }

    /**
     * Sets the x-axis title for the chart.
     *
     * @param value The x-axis title.
     */
    public void setXTitle(String value) {
        // Same null handling as setTitle, so getXTitle does not return null after this call.
        if (value != null)
            xTitle = new String(value);
        else
            xTitle = new String("");
    }

    /**
     * Sets the y-axis title for the chart.
     *
     * @param value The y-axis title.
     */
    public void setYTitle(String value) {
        // Same null handling as setTitle, so getYTitle does not return null after this call.
        if (value != null)
            yTitle = new String(value);
        else
            yTitle = new String("");
    }

    /**
     * Sets the marker type of the markers to draw.
     *
     * @see ChartGroup#MARKER_NONE
     * @see ChartGroup#MARKER_SQUARE
     * @see ChartGroup#MARKER_DIAMOND
     * @see ChartGroup#MARKER_TRIANGLE
     * @see ChartGroup#MARKER_X
     * @see ChartGroup#MARKER_STAR
     * @see ChartGroup#MARKER_DOT
     */
    public void setMarkerType(short markerType) {
        this.markerType = markerType;
    }

    /**
     * Sets the marker size.
     */
    public void setMarkerSize(int size) {
        markerSize = size;
    }

    /**
     * Sets whether the series should be auto formatted or not.
     */
    public void setAutoFormat(boolean value) {
        autoFormat = value;
    }

    /**
     * Sets the spacing value for formatting the x-axis.
     */
    public void setSpacing(int value) {
        spacing = value;
    }

    /**
     * Sets the index of the current series.
     */
    public void setSeriesIndex(int value) {
        // Stores the series' own index, which is separate from its position in the series list.
        if (currentSeries != null)
            currentSeries.setIndex(value);
    }

    /**
     * Opens the cursor at a given position
     */
    public void openCursor(RandomAccessFile reader, int offset) {
        // Starts a new cursor at the offset, replacing any previous one; the reader is only
        // checked for null. A null reader or a negative offset leaves the existing cursor as it
        // was.
        if (reader != null && offset >= 0) {
            cursor = new IndexPair();
            cursor.second = offset;
        }
    }

    /**
     * Gets the title of the chart.
     */
    public String getTitle() {
        // The null check also covers subclasses, which can assign the protected field directly.
        return title != null ? title : "";
    }

    /**
     * Gets the x-axis title for the chart.
     */
    public String getXTitle() {
        return xTitle;
    }

    /**
     * Gets the y-axis title for the chart.
     */
    public String getYTitle() {
        return yTitle;
    }

    /**
     * Clears the cursor.
     */
    public void clearCursor() {
        cursor = null;
    }

    /**
     * Gets the index of the sub-group.
     *
     * @return The index of the sub-group.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Gets the length of the cursor's range. If the cursor is null, then this
     * will return -1.
     */
    public int getCursorLength() {
        // The length is end minus start, so it is meaningful only after a setCursorEnd call that
        // kept the cursor.
        return cursor != null ? cursor.first - cursor.second : -1;
    }

    /**
     * Get the cursor's starting value. If the cursor is null, then this value
     * is negative, otherwise this will return the cursor's current value.
     */
    public int getCursorStart() {
        return cursor != null ? cursor.second : -1;
    }

    /**
     * Gets the bottom of the dataGroup.
     *
     * @return The bottom of the dataGroup.
     */
    public float getBottom() {
        return bottom;
    }

    /**
     * Gets the left of the dataGroup.
     *
     * @return The left of the dataGroup.
     */
    public float getLeft() {
        return left;
    }

    /**
     * Gets the right of the dataGroup.
     *
     * @return The right of the dataGroup.
     */
    public float getRight() {
        return right;
    }

    /**
     * Gets the top of the dataGroup.
     *
     * @return The top of the dataGroup.
     */
    public float getTop() {
        return top;
    }

    /**
     * Determines whether the cursor exists or not.
     */
    public boolean hasCursor() {
        return cursor != null;
    }

    /**
     * Determines whether the index and the record range have all been set.
     *
     * @see ChartGroup#getEndIndex()
     * @see ChartGroup#getStartIndex()
     * @see ChartGroup#setIndexAndRange(int, int, int)
     */
    public boolean isComplete() {
        // All three default to -1, so the group counts as complete only once setIndexAndRange has
        // given each of them another value.
        return index != -1 && startIndex != -1 && endIndex != -1;
    }

    /**
     * Gets the start index of the record range.
     *
     * @return The start index of the record range.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Gets a value indicating the ending index of the record range.
     *
     * @return The ending index of the record range.
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Sets the record range of the sub-group.
     *
     * @param index      The index of the sub-group.
     * @param startIndex The starting index of the record range.
     * @param endIndex   The ending index of the record range.
     */
    public void setIndexAndRange(int index, int startIndex, int endIndex) {
        // Any argument passed as -1 keeps isComplete false.
        this.index = index;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Writes the root record back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     */
    public int writeRootRecord(OutputStream writer, byte[] toCopy) throws IOException {
        // Each write method serializes into toCopy from offset zero, overwriting what the previous
        // call left there. It returns the number of bytes written, or 0 when its record is absent.
        int total = 0;
        if (rootRecord != null) {
            total += rootRecord.serialize(0, toCopy);
            // Only the serialized length is copied out, so older bytes beyond it in toCopy are
            // ignored.
            writer.write(toCopy, 0, total);
        }

        return total;
    }

    /**
     * Writes the begin record back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     */
    public int writeBeginRecord(OutputStream writer, byte[] toCopy) throws IOException {
        int total = 0;

        if (beginRecord != null) {
            total += beginRecord.serialize(0, toCopy);
            writer.write(toCopy, 0, total);
        }

        return total;
    }

    /**
     * Writes the end record back to the writer.
     *
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     */
    public int writeEndRecord(OutputStream writer, byte[] toCopy) throws IOException {
        int total = 0;

        if (endRecord != null) {
            total = endRecord.serialize(0, toCopy);
            writer.write(toCopy, 0, total);
        }

        return total;
    }

    /**
     * Writes the record objects, except the last one, back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     */
    public int writeRecords(OutputStream writer, byte[] toCopy) throws IOException {
        // Writes the records added through addRecord, in the order they were added.
        return writeRecords(records, writer, toCopy);
    }

    /**
     * Writes the header record back to the writer.
     *
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     * @see ChartGroup#writeRecords(OutputStream, byte[])
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     */
    public int writeHeaderRecord(OutputStream writer, byte[] toCopy) throws IOException {
        int total = 0;

        if (headerRecord != null) {
            total = headerRecord.serialize(0, toCopy);
            writer.write(toCopy, 0, total);
        }

        return total;
    }

    /**
     * Writes the trailing record range back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     * @see ChartGroup#writeRecords(OutputStream, byte[])
     */
    public int writeTrailingRecords(OutputStream writer, byte[] toCopy)
            throws IOException {
        // Uses the range saved by markRecordPosition(1); before that call, startRecordIndex is -1
        // and nothing is written.
        return writeRange(startRecordIndex, endRecordIndex, writer, toCopy);
    }

    /**
     * Writes the trailer record back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeExtraRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     */
    public int writeTrailerRecord(OutputStream writer, byte[] toCopy) throws IOException {
        int total = 0;

        if (trailerRecord != null) {
            total = trailerRecord.serialize(0, toCopy);
            writer.write(toCopy, 0, total);
        }

        return total;
    }

    /**
     * Writes the extra record back to the writer.
     *
     * @see ChartGroup#writeEndRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailerRecord(OutputStream, byte[])
     * @see ChartGroup#writeHeaderRecord(OutputStream, byte[])
     * @see ChartGroup#writeTrailingRecords(OutputStream, byte[])
     * @see ChartGroup#writeRootRecord(OutputStream, byte[])
     * @see ChartGroup#writeBeginRecord(OutputStream, byte[])
     */
    public int writeExtraRecord(OutputStream writer, byte[] toCopy) throws IOException {
        int total = 0;

        if (extraRecord != null) {
            total += extraRecord.serialize(0, toCopy);
            writer.write(toCopy, 0, total);
        }

        return total;
    }
}
