/*
 * Represents one chart series backed by cached tables of values, categories and names, plus an
 * optional fill and outline. Every value query reads the values table again when called. getMax
 * and getMin scan every key, getValues lays the numbers out by index, and the string getters read
 * entries in index order. Instances come from a subclass of ChartPlotBuilder, whose build creates
 * the concrete type and then fills in the shared fields.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import com.lanrobex.office.powerpoint.chart.cache.CacheTable;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;

import java.io.Serializable;

public class DataSeries implements SeriesRenderer {
    private PropertyValue2 fill;
    private TextProperties2 outline;
    private CacheProvider<Serializable> categories;
    private CacheProvider<NumberData> values;
    private CacheProvider<Serializable> names;

    @Override
    public double getMax() {
        // Starts at the lowest finite double, so a series with no values, or whose table read
        // fails, reports -Double.MAX_VALUE and never wins when series are combined.
        double max = -Double.MAX_VALUE;
        if (values != null) {
            try {
                CacheTable<NumberData> table = values.getTable();
                for (int i : table.keys()) {
                    NumberData element = table.get(i);
                    max = max < element.getValue() ? element.getValue() : max;

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return max;
    }

    @Override
    public double getMin() {
        // Mirrors getMax: with no values or a failed read the result stays Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        if (values != null) {
            try {
                CacheTable<NumberData> table = values.getTable();
                for (int i : table.keys()) {
                    NumberData element = table.get(i);
                    min = min > element.getValue() ? element.getValue() : min;

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return min;
    }

    /**
     * Returns null when no values table is set; any failure, including an empty key set, is
     * rethrown unchecked.
     */
    public double[] getValues() {
        double[] result = null;
        CacheProvider<NumberData> values = this.values;
        try {
            if (values != null) {
                // one slot per index up to the highest cached index; gaps become NaN
                result = new double[maxOf(this.values.getTable().keys()) + 1];
                // For keys {0, 2} holding 5 and 7 the array has length 3 and reads [5, NaN, 7];
                // the table is fetched again on every lookup.
                for (int i = 0; i < result.length; i++) {
                    if (this.values.getTable().get(i) != null) {
                        result[i] = this.values.getTable().get(i).getValue();
                    } else {
                        result[i] = Double.NaN;
                    }
                }
            }
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads values[0] first, so an empty array throws ArrayIndexOutOfBoundsException, which
     * getValues wraps in a RuntimeException.
     */
    private int maxOf(int[] values) {
        int max = values[0];
        for (int index = 0; index < values.length; index++) {
            if (max < values[index]) {
                max = values[index];
            }
        }
        return max;
    }

    /**
     * Expects the names table to hold StringData at every index from 0 to size-1. On any failure
     * the trace is printed and the partly filled array is returned, with null in the slots not yet
     * reached.
     */
    public String[] getNames() {
        String[] result = null;
        if (names != null) {
            try {
                result = new String[names.getTable().size()];
                for (int index = 0; index < names.getTable().size(); index++) {
                    result[index] = ((StringData) names.getTable().get(index)).getValue();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the categories table the same way getNames reads the names table.
     */
    public String[] getCategories() {
        String[] result = null;
        if (categories != null) {
            try {
                result = new String[categories.getTable().size()];
                for (int index = 0; index < categories.getTable().size(); index++) {
                    result[index] = ((StringData) categories.getTable().get(index)).getValue();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public DataSeries(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public PropertyValue2 getFill() {
        return fill;
    }

    /**
     * Wraps the explicit outline in a new PropertyChain on each call, or returns the shared
     * default definition when no outline was set.
     */
    public PropertyChain getOutlineChain() {
        return outline != null ? new PropertyChain(Preconditions.checkNotNull(outline)) : TextProperties2
                .DEFAULT_DEFINITION;
    }

    /**
     * An explicit fill always wins. Otherwise the theme base supplies the fill for this series'
     * index and the given matrix, resolved against the font scheme; with no base the result is
     * null.
     */
    @Override
    public PropertyValue2 resolveFill(
            ThemeStyleMatrix base, int matrix, FontScheme fontScheme) {
        return fill != null ? fill
                : (base != null ? base.getSeriesFill(
                getIndex(),
                matrix).resolve(fontScheme) : null);
    }

    public abstract static class ChartPlotBuilder<T extends DataSeries> {
        private PropertyValue2 fill;
        private TextProperties2 outline;

        private CacheProvider<Serializable> categories;
        private CacheProvider<NumberData> values;
        private CacheProvider<Serializable> names;

        private int index;
        private int count;

        public ChartPlotBuilder(int index, int count) {
            this.index = index;
            this.count = count;
        }

        public ChartPlotBuilder<T> setFill(PropertyValue2 fill) {
            this.fill = fill;
            return this;
        }

        public ChartPlotBuilder<T> setOutline(TextProperties2 outline) {
            this.outline = outline;
            return this;
        }


        public ChartPlotBuilder<T> setCategories(
                CacheProvider<Serializable> categories) {
            this.categories = categories;
            return this;
        }

        public ChartPlotBuilder<T> setValues(CacheProvider<NumberData> values) {
            this.values = values;
            return this;
        }

        public ChartPlotBuilder<T> setNames(CacheProvider<Serializable> names) {
            this.names = names;
            return this;
        }

        /**
         * Lets the subclass hook create the instance with index and count, then copies the data
         * fields in. The casts to DataSeries are needed because private fields cannot be reached
         * through the type variable T. Fields not set on the builder stay null.
         */
        public T build() {
            T series = createInstance(index, count);
            ((DataSeries) series).fill = this.fill;
            ((DataSeries) series).outline = this.outline;

            ((DataSeries) series).categories = categories;
            ((DataSeries) series).values = values;
            ((DataSeries) series).names = names;
            return series;
        }

        /**
         * Subclasses return their concrete series type here; build overwrites the data fields of
         * whatever instance this returns.
         */
        public abstract T createInstance(int index, int count);
    }
}
