/*
 * Wraps a list of series renderers and answers questions across all of them: the overall maximum
 * and minimum, a matrix of values, and per-series name arrays. Most methods cast each entry to
 * DataSeries, so the list must hold only DataSeries for those methods to work.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.SeriesRenderer;

import java.util.List;

public class SeriesCollection {
    private List<SeriesRenderer> series;

    public SeriesCollection(List<SeriesRenderer> seriesList) {
        this.series = seriesList;
    }

    public List<SeriesRenderer> getSeries() {
        return series;
    }

    /**
     * An empty list returns -Double.MAX_VALUE. A renderer that wins has getMax called twice, and
     * for a DataSeries each call rescans its table.
     */
    public double getMax() {
        double max = -Double.MAX_VALUE;
        for (int index = 0; index < series.size(); index++) {
            SeriesRenderer renderer = series.get(index);
            if (max < renderer.getMax()) {
                max = renderer.getMax();
            }
        }
        return max;
    }

    public double getMin() {
        double min = Double.MAX_VALUE;
        for (int index = 0; index < series.size(); index++) {
            SeriesRenderer renderer = series.get(index);
            if (min > renderer.getMin()) {
                min = renderer.getMin();
            }
        }
        return min;
    }

    /**
     * Rows follow list order and keep each series' own length, so rows may differ in length, or be
     * null for a series without values.
     */
    public double[][] getValueMatrix() {
        double[][] matrix = new double[series.size()][];
        for (int index = 0; index < series.size(); index++) {
            matrix[index] = ((DataSeries) series.get(index)).getValues();
        }
        return matrix;
    }

    /**
     * Picks the series whose getNames array is longest, keeping the earliest on ties, and returns
     * that array. If no series has names, the first series' result is returned, possibly null; an
     * empty list throws.
     */
    public String[] getLongestCategories() {
        int popularIndex = 0;
        int catLength = 0;
        for (int index = 0; index < series.size(); index++) {
            String[] categoryNames = ((DataSeries) series.get(index)).getNames();
            if (categoryNames != null && catLength < categoryNames.length) {
                catLength = categoryNames.length;
                popularIndex = index;
            }
        }
        return ((DataSeries) series.get(popularIndex)).getNames();
    }

    /**
     * Each slot holds the first entry of that series' categories, or null when it has none.
     */
    public String[] getSeriesNames() {
        String[] seriesName = new String[series.size()];
        for (int index = 0; index < series.size(); index++) {
            String[] names = ((DataSeries) series.get(index)).getCategories();
            if (names != null) {
                seriesName[index] = names[0];
            }
        }
        return seriesName;
    }

    /**
     * Returns Integer.MIN_VALUE for an empty list.
     */
    public int getMaxIndex() {
        int max = Integer.MIN_VALUE;
        for (SeriesRenderer renderer : series) {
            renderer = (DataSeries) renderer;
            if (max < ((DataSeries)renderer).getIndex()) {
                max = ((DataSeries)renderer).getIndex();
            }
        }
        return max;
    }
}
