package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.NumberCache;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;
import com.lanrobex.office.powerpoint.model.chart.data.NumberLiteral;
import com.lanrobex.office.powerpoint.chart.cache.StringCache;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.model.chart.data.StringLiteral;
import com.lanrobex.office.powerpoint.chart.data.NumberReference;
import com.lanrobex.office.powerpoint.model.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.chart.axis.ItemEntry;
import com.lanrobex.office.powerpoint.chart.axis.ItemTable;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.schema.drawing.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.schema.drawing.chart.BarChart;
import com.lanrobex.office.powerpoint.chart.model.BarSeries;
import com.lanrobex.office.powerpoint.chart.model.DataPointElement;
import com.lanrobex.office.powerpoint.chart.model.Legend;
import com.lanrobex.office.powerpoint.chart.model.LineChart;
import com.lanrobex.office.powerpoint.chart.model.LineSeries;
import com.lanrobex.office.powerpoint.chart.model.NumData;
import com.lanrobex.office.powerpoint.chart.model.OfPieChart;
import com.lanrobex.office.powerpoint.chart.model.Pie3DChart;
import com.lanrobex.office.powerpoint.schema.drawing.chart.PieChart;
import com.lanrobex.office.powerpoint.chart.model.PieSeries;
import com.lanrobex.office.powerpoint.chart.model.UnsignedIntElement;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.FileBytesEntity;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChartView;
import com.lanrobex.office.powerpoint.view.chart.BarChartView;
import com.lanrobex.office.powerpoint.view.chart.BarSeriesView;
import com.lanrobex.office.powerpoint.view.chart.DataPointView;
import com.lanrobex.office.powerpoint.view.chart.LineChartView;
import com.lanrobex.office.powerpoint.view.chart.LineSeriesView;
import com.lanrobex.office.powerpoint.view.chart.OfPieChartView;
import com.lanrobex.office.powerpoint.view.chart.Pie3DChartView;
import com.lanrobex.office.powerpoint.view.chart.PieChartView;
import com.lanrobex.office.powerpoint.view.chart.PieSeriesView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Converts parsed chart elements into chart model data and view builders.
public abstract class AbstractPptConverter {


    protected PPTContext context;

    protected EntityStore partStore;

    public CacheProvider convertPieCategories(PieSeries series, PartName partName) {
        if (series.categories == null) {
            return null;
        }

        // Multi-level string references are not converted.
        if (series.categories.multiLevelStrRef != null) {
            return null;
        }

        // Checked in this order: a number reference wins over a number literal, then a string
        // reference, then a string literal; the first one present is returned and the rest are
        // ignored.
        if (series.categories.numRef != null) {
            // The resolved file is not used here; the call only runs for its side effect on the
            // part store lookup, and it fails with a cast error if the stored entity for this part
            // is not a FileBytesEntity.
            resolveFile(partName);
            String formula = series.categories.numRef.formulaRef.formula;
            CacheProviderImpl numberCacheProvider = null;
            // Without cached numbers the reference is built with a null cache provider, so only
            // the formula is carried.
            if (series.categories.numRef.numData != null) {
                NumData numData = series.categories.numRef.numData;
                NumberCache numberCache;
                // The format code on the whole cache becomes the default; a point's own format
                // code, when present, is passed to that point instead.
                if (numData.formatCode != null) {
                    numberCache = new NumberCache(numData.formatCode.value);
                } else {
                    numberCache = new NumberCache();
                }
                for (int i = 0; i < numData.points.size(); i++) {
                    NumberData numberData;
                    if (numData.points.get(i).formatCode != null) {
                        // Values are parsed with Double.parseDouble, so a non-numeric or missing
                        // value in a point throws and stops the whole conversion.
                        numberData = new NumberData(numData.points.get(i).formatCode, Double.parseDouble(numData.points.get(i).valueNode.value));
                    } else {
                        numberData = new NumberData(Double.parseDouble(numData.points.get(i).valueNode.value));
                    }
                    // Points are keyed by their declared index, not by list position; an index
                    // cast to int keeps gaps, and a repeated index goes to the same key in the
                    // cache.
                    numberCache.put((int) numData.points.get(i).index, numberData);
                }
                numberCacheProvider = new CacheProviderImpl<>(numberCache);
            }
            // The first argument is left null; the reference is identified only by its formula and
            // cache.
            return new NumberReference(null, formula, numberCacheProvider);
        }

        // A literal has no formula and no file, so no part is resolved for it.
        if (series.categories.numLit != null) {
            NumberCache numberCache;
            if (series.categories.numLit.formatCode != null) {
                numberCache = new NumberCache(series.categories.numLit.formatCode.value);
            } else {
                numberCache = new NumberCache();
            }
            for (int i = 0; i < series.categories.numLit.points.size(); i++) {
                NumberData numberData;
                if (series.categories.numLit.points.get(i).formatCode != null) {
                    numberData = new NumberData(series.categories.numLit.points.get(i).formatCode, Double.parseDouble(series.categories.numLit.points.get(i).valueNode.value));
                } else {
                    numberData = new NumberData(Double.parseDouble(series.categories.numLit.points.get(i).valueNode.value));
                }
                numberCache.put((int) series.categories.numLit.points.get(i).index, numberData);
            }
            return new NumberLiteral(numberCache);
        }

        // String categories keep every value as text; nothing is parsed, so odd values cannot fail
        // here.
        if (series.categories.strRef != null) {
            resolveFile(partName);
            String formula = series.categories.strRef.formulaRef.formula;
            if (series.categories.strRef.strCache != null) {
                StringCache cache = new StringCache();
                for(int i = 0 ; i < series.categories.strRef.strCache.points.size(); i++) {
                    StringData sData = new StringData(series.categories.strRef.strCache.points.get(i).valueNode.value);
                    cache.put((int)series.categories.strRef.strCache.points.get(i).index, sData);
                }
                CacheProviderImpl stringCacheProvider = new CacheProviderImpl<>(cache);
                return new StringReference(null, formula, stringCacheProvider);
            } else {
                // With no string cache the reference carries only its formula, unlike the number
                // branch which passes an explicit null provider.
                return new StringReference(null, formula);
            }
        }

        if (series.categories.strLit != null) {
            StringCache cache = new StringCache();
            for(int i = 0 ; i < series.categories.strLit.points.size(); i++) {
                StringData sData = new StringData(series.categories.strLit.points.get(i).valueNode.value);
                cache.put((int)series.categories.strLit.points.get(i).index, sData);
            }
            return new StringLiteral(cache);
        }
        // Reached when the categories element holds none of the four supported forms.
        return null;
    }

    /**
     * Builds one view per data point in list order; an empty list gives an empty result, never
     * null.
     */
    public List<DataPointView> convertDataPoints(List<DataPointElement> dPt, FillConverter fillConverter){
        List<DataPointView> dataPoints = new ArrayList<DataPointView>();
        for (DataPointElement dataPointElement : dPt) {
            // Each data point is keyed by its own index value narrowed to int, so the point
            // applies to that category rather than to its list position.
            DataPointView.Builder dataPoint = new DataPointView.Builder((int)dataPointElement.index.value);
            if (dataPointElement.invertIfNegative != null){
                dataPoint.setInvertIfNegative(BooleanValue.valueOf(dataPointElement.invertIfNegative.value));
            }
            if (dataPointElement.bubble3D != null){
                dataPoint.setBubble3D(BooleanValue.valueOf(dataPointElement.bubble3D.value));
            }
            if (dataPointElement.explosion != null){
                dataPoint.setExplosion(IntValue.of((int) dataPointElement.explosion.value));
            }
            if (dataPointElement.shapeProperties != null){
                // Fill is converted whenever shape properties exist, even when they hold only a
                // line; the line is set only when line properties are present.
                dataPoint.setFill(fillConverter.convertFill(dataPointElement.shapeProperties));
                if (dataPointElement.shapeProperties.lineProperties != null){
                    dataPoint.setLine(LineStyleConverter.toLineProperties(dataPointElement.shapeProperties.lineProperties));
                }
            }
            dataPoints.add(dataPoint.build());
        }
        return dataPoints;
    }

    /**
     * Bar direction and the first two axis ids are read without null checks, so a bar chart
     * missing either, or with fewer than two axis ids, throws here.
     */
    public void applyBarChart(BarChartView.Builder barChartBuilder, BarChart barChart,FillConverter fillConverter, PartName entry) {
        barChartBuilder.setBarDirection(EnumValue.of(AttributeParser.parseBarDirection(barChart.barDirection.value)));
        if (barChart.grouping != null){
            barChartBuilder.setGrouping(EnumValue.of(AttributeParser.parseBarGrouping(barChart.grouping.value)));
        }
        if (barChart.varyColors != null){
            barChartBuilder.setVaryColors(BooleanValue.valueOf(barChart.varyColors.value));
        }
        // With no series the builder's series are left unset rather than set to an empty
        // collection.
        if (barChart.series.size() != 0){
            List<SeriesRenderer> barSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < barChart.series.size(); i++){
                BarSeries barSer = barChart.series.get(i);
                // Series index and order are narrowed to int from the parsed values.
                BarSeriesView.Builder barSeriesBuilder = new BarSeriesView.Builder((int) barSer.index.value,(int) barSer.order.value);
                // Each optional part is set to null when absent, so the builder always receives an
                // explicit value for text, values and categories.
                barSeriesBuilder.setText((barSer.text) != null ? convertSeriesText(barSer.text, entry) : null);
                if (barSer.shapeProperties != null){
                    barSeriesBuilder.setFill(fillConverter.convertFill(barSer.shapeProperties));
                    if (barSer.shapeProperties.lineProperties != null){
                        barSeriesBuilder.setLine(LineStyleConverter.toLineProperties(barSer.shapeProperties.lineProperties));
                    }
                }
                barSeriesBuilder.setValues((barChart.series.get(i).values) != null ? convertBarValues(barChart.series.get(i), entry) : null);
                barSeriesBuilder.setCategories((barChart.series.get(i).categories) != null ? convertBarCategories(barChart.series.get(i), entry) : null);
                barSeries.add(barSeriesBuilder.build());
            }
            barChartBuilder.setSeries(new SeriesCollection(barSeries));
        }
        if (barChart.overlap != null){
            barChartBuilder.setOverlap(IntValue.of((int) barChart.overlap.value));
        }
        if (barChart.gapWidth != null){
            // Unlike overlap, the gap width value is passed without an int cast.
            barChartBuilder.setGapWidth(IntValue.of(barChart.gapWidth.value));
        }
        // Only the first two axis ids are used; any further ids are ignored.
        barChartBuilder.setAxisIds(IntValue.of((int) barChart.axIds.get(0).value),IntValue.of((int) barChart.axIds.get(1).value));
    }

    /**
     * Only the first chart in the list is read; later entries are ignored, and an empty list
     * throws.
     */
    public void applyBar3DChart(final Bar3DChartView.Builder bar3DChartBuilder, List<Bar3DChart> bar3DCharts,FillConverter fillConverter,PartName entry) {
        bar3DChartBuilder.setBarDirection(EnumValue.of(AttributeParser.parseBarDirection(bar3DCharts.get(0).barDirection.value)));
        if (bar3DCharts.get(0).grouping != null){
            bar3DChartBuilder.setGrouping(EnumValue.of(AttributeParser.parseBarGrouping(bar3DCharts.get(0).grouping.value)));
        }
        if (bar3DCharts.get(0).varyColors != null){
            bar3DChartBuilder.setVaryColors(BooleanValue.valueOf(bar3DCharts.get(0).varyColors.value));
        }
        if (bar3DCharts.get(0).series.size() != 0){
            List<SeriesRenderer> barSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < bar3DCharts.get(0).series.size(); i++){
                BarSeries barSer = bar3DCharts.get(0).series.get(i);
                BarSeriesView.Builder barSeriesBuilder = new BarSeriesView.Builder((int) barSer.index.value,(int) barSer.order.value);
                barSeriesBuilder.setText((barSer.text) != null ? convertSeriesText(barSer.text, entry) : null);
                if (barSer.shapeProperties != null){
                    barSeriesBuilder.setFill(fillConverter.convertFill(barSer.shapeProperties));
                    if (barSer.shapeProperties.lineProperties != null){
                        barSeriesBuilder.setLine(LineStyleConverter.toLineProperties(barSer.shapeProperties.lineProperties));
                    }
                }
                barSeriesBuilder.setValues((bar3DCharts.get(0).series.get(i).values) != null ? convertBarValues(bar3DCharts.get(0).series.get(i), entry) : null);
                barSeriesBuilder.setCategories((bar3DCharts.get(0).series.get(i).categories) != null ? convertBarCategories(bar3DCharts.get(0).series.get(i), entry) : null);
                barSeries.add(barSeriesBuilder.build());
            }
            bar3DChartBuilder.setSeries(new SeriesCollection(barSeries));
        }
        if (bar3DCharts.get(0).overlap != null){
            bar3DChartBuilder.setOverlap(IntValue.of((int) bar3DCharts.get(0).overlap.value));
        }
        if (bar3DCharts.get(0).gapWidth != null){
            bar3DChartBuilder.setGapWidth(IntValue.of((int) bar3DCharts.get(0).gapWidth.value));
        }
        if (bar3DCharts.get(0).shape != null){
            bar3DChartBuilder.setShape(EnumValue.of(AttributeParser.parseShapeType(bar3DCharts.get(0).shape.value)));
        }
        // Two axis ids are required; a third, when exactly three are present, becomes the third
        // axis id.
        bar3DChartBuilder.setFirstAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(0).value));
        bar3DChartBuilder.setSecondAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(1).value));
        if (bar3DCharts.get(0).axisIds.size() == 3){
            bar3DChartBuilder.setThirdAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(2).value));

        }
    }

    public void applyLineChart(final LineChartView.Builder lineChartBuilder, LineChart lineChart,FillConverter fillConverter,PartName entry) {
        // Grouping is read without a null check, so a line chart missing it throws.
        lineChartBuilder.setGrouping(EnumValue.of(AttributeParser.parseLineGrouping(lineChart.grouping.value)));
        if (lineChart.varyColors != null){
            lineChartBuilder.setVaryColors(BooleanValue.valueOf(lineChart.varyColors.value));
        }
        if (lineChart.series.size() != 0){
            List<SeriesRenderer> lineSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < lineChart.series.size(); i++){
                LineSeries lineSer = lineChart.series.get(i);
                LineSeriesView.Builder lineSeriesBuilder = new LineSeriesView.Builder((int) lineSer.index.value,(int) lineSer.order.value);
                lineSeriesBuilder.setText((lineSer.text) != null ? convertSeriesText(lineSer.text, entry) : null);
                if (lineSer.shapeProperties != null){
                    lineSeriesBuilder.setFill(fillConverter.convertFill(lineSer.shapeProperties));
                    if (lineSer.shapeProperties.lineProperties != null){
                        lineSeriesBuilder.setLine(LineStyleConverter.toLineProperties(lineSer.shapeProperties.lineProperties));
                    }
                }
                lineSeriesBuilder.setValues((lineChart.series.get(i).values) != null ? convertLineValues(lineChart.series.get(i),entry) : null);
                lineSeriesBuilder.setCategories((lineChart.series.get(i).categories) != null ? convertLineCategories(lineChart.series.get(i), entry) : null);
                lineSeries.add(lineSeriesBuilder.build());
            }
            lineChartBuilder.setSeries(new SeriesCollection(lineSeries));
        }
        // When drop lines exist without shape properties, a shared default line style is used so
        // the lines still render.
        if (lineChart.dropLines != null){
            if (lineChart.dropLines.shapeProperties != null){
                lineChartBuilder.setDropLinesFill(fillConverter.convertFill(lineChart.dropLines.shapeProperties));
                if (lineChart.dropLines.shapeProperties.lineProperties != null){
                    lineChartBuilder.setDropLinesLine(LineStyleConverter.toLineProperties(lineChart.dropLines.shapeProperties.lineProperties));
                }
            } else {
                lineChartBuilder.setDropLinesLine(AttributeParser.properties);
            }
        }
        if (lineChart.hiLowLines != null){
            // The flag is set as soon as the element exists, whatever styling it carries.
            lineChartBuilder.setHiLowLines(true);
            if (lineChart.hiLowLines.shapeProperties != null){
                lineChartBuilder.setHiLowLinesFill(fillConverter.convertFill(lineChart.hiLowLines.shapeProperties));
                if (lineChart.hiLowLines.shapeProperties.lineProperties != null){
                    lineChartBuilder.setHiLowLinesLine(LineStyleConverter.toLineProperties(lineChart.hiLowLines.shapeProperties.lineProperties));
                }
            } else {
                // Same fallback as drop lines: a present element with no shape properties takes
                // the shared default line style.
                lineChartBuilder.setHiLowLinesLine(AttributeParser.properties);
            }
        }
        if (lineChart.upDownBars != null){
            // Up and down bars are styled separately; either side may be missing and is then left
            // unstyled.
            lineChartBuilder.setUpDownBars(true);
            if (lineChart.upDownBars.gapWidth != null){
                lineChartBuilder.setUpDownBarsGapWidth(IntValue.of((int) lineChart.upDownBars.gapWidth.value));
            }
            if (lineChart.upDownBars.upBars != null){
                if (lineChart.upDownBars.upBars.shapeProperties != null){
                    lineChartBuilder.setUpBarsFill(fillConverter.convertFill(lineChart.upDownBars.upBars.shapeProperties));
                    if (lineChart.upDownBars.upBars.shapeProperties.lineProperties != null){
                        lineChartBuilder.setUpBarsLine(LineStyleConverter.toLineProperties(lineChart.upDownBars.upBars.shapeProperties.lineProperties));
                    }
                }
            }
            if (lineChart.upDownBars.downBars != null){
                if (lineChart.upDownBars.downBars.shapeProperties != null){
                    lineChartBuilder.setDownBarsFill(fillConverter.convertFill(lineChart.upDownBars.downBars.shapeProperties));
                    if (lineChart.upDownBars.downBars.shapeProperties.lineProperties != null){
                        lineChartBuilder.setDownBarsLine(LineStyleConverter.toLineProperties(lineChart.upDownBars.downBars.shapeProperties.lineProperties));
                    }
                }
            }
        }
        if (lineChart.marker != null){
            lineChartBuilder.setMarker(BooleanValue.valueOf(lineChart.marker.value));
        }
        if (lineChart.smooth != null){
            lineChartBuilder.setSmooth(BooleanValue.valueOf(lineChart.smooth.value));
        }
        // Only the first two axis ids are used, and fewer than two throws.
        lineChartBuilder.setAxisIds(IntValue.of((int) lineChart.axIds.get(0).value),IntValue.of((int) lineChart.axIds.get(1).value));
    }

    public void applyPieChart(PieChartView.Builder pieBuilder, PieChart pieChart,FillConverter fillConverter,PartName entry) {
        if (pieChart.varyColors != null){
            pieBuilder.setVaryColors(BooleanValue.valueOf(pieChart.varyColors.value));
        }
        if (pieChart.series.size() != 0){
            List<SeriesRenderer> pieSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < pieChart.series.size(); i++){
                PieSeries pieSer = pieChart.series.get(i);
                PieSeriesView.Builder pieSeriesBuilder = new PieSeriesView.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                pieSeriesBuilder.setText((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    pieSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.lineProperties != null){
                        pieSeriesBuilder.setLine(LineStyleConverter.toLineProperties(pieSer.shapeProperties.lineProperties));
                    }
                }
                if (pieSer.explosion != null){
                    pieSeriesBuilder.setExplosion(IntValue.of((int) pieSer.explosion.value));
                }
                // Per-point overrides are set only when at least one data point is present.
                if (pieSer.dataPoints.size() != 0){
                    pieSeriesBuilder.setDataPoints(convertDataPoints(pieSer.dataPoints, fillConverter));
                }
                pieSeriesBuilder.setValues((pieChart.series.get(i).values) != null ? convertPieValues(pieChart.series.get(i), entry) : null);
                pieSeriesBuilder.setCategories((pieChart.series.get(i).categories) != null ? convertPieCategories(pieChart.series.get(i), entry) : null);
                pieSeries.add(pieSeriesBuilder.build());
            }
            SeriesCollection cht = new SeriesCollection(pieSeries);
            // The first slice angle is applied only when there are series; a pie with no series
            // keeps the builder's default angle.
            if (pieChart.firstSliceAngle != null){
                pieBuilder.setFirstSliceAngle(IntValue.of((int) pieChart.firstSliceAngle.value));
            }
            pieBuilder.setSeries(cht);
        }
    }

    /**
     * Unlike the 2D and of-pie forms, series explosion and per-point overrides are not carried
     * over for 3D pies.
     */
    public void applyPie3DChart(final Pie3DChartView.Builder pie3DBuilder, Pie3DChart pie3DChart,FillConverter fillConverter,PartName entry) {
        if (pie3DChart.varyColors != null){
            pie3DBuilder.setVaryColors(BooleanValue.valueOf(pie3DChart.varyColors.value));
        }
        if (pie3DChart.series.size() != 0){
            List<SeriesRenderer> pie3DSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < pie3DChart.series.size(); i++){
                PieSeries pieSer = pie3DChart.series.get(i);
                PieSeriesView.Builder pie3DSeriesBuilder = new PieSeriesView.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                pie3DSeriesBuilder.setText((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    pie3DSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.lineProperties != null){
                        pie3DSeriesBuilder.setLine(LineStyleConverter.toLineProperties(pieSer.shapeProperties.lineProperties));
                    }
                }
                pie3DSeriesBuilder.setValues((pie3DChart.series.get(i).values) != null ? convertPieValues(pie3DChart.series.get(i), entry) : null);
                pie3DSeriesBuilder.setCategories((pie3DChart.series.get(i).categories) != null ? convertPieCategories(pie3DChart.series.get(i), entry) : null);
                pie3DSeries.add(pie3DSeriesBuilder.build());
            }
            SeriesCollection cht = new SeriesCollection(pie3DSeries);
            pie3DBuilder.setSeries(cht);
        }
    }

    public void applyOfPieChart(OfPieChartView.Builder pieChartBuilder, OfPieChart ofPieChart,FillConverter fillConverter, PartName entry) {
        // The of-pie type is read without a null check, so a chart missing it throws.
        pieChartBuilder.setOfPieType(EnumValue.of(AttributeParser.parseOfPieType(ofPieChart.ofPieType.value)));
        if (ofPieChart.series.size() != 0){
            List<SeriesRenderer> ofPieSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < ofPieChart.series.size(); i++){
                PieSeries pieSer = ofPieChart.series.get(i);
                PieSeriesView.Builder ofPieSeriesBuilder = new PieSeriesView.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                ofPieSeriesBuilder.setText((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    ofPieSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.lineProperties != null){
                        ofPieSeriesBuilder.setLine(LineStyleConverter.toLineProperties(pieSer.shapeProperties.lineProperties));
                    }
                }
                if (pieSer.explosion != null){
                    ofPieSeriesBuilder.setExplosion(IntValue.of((int) pieSer.explosion.value));
                }
                if (pieSer.dataPoints.size() != 0){
                    ofPieSeriesBuilder.setDataPoints(convertDataPoints(pieSer.dataPoints, fillConverter));
                }
                ofPieSeriesBuilder.setValues((ofPieChart.series.get(i).values) != null ? convertPieValues(ofPieChart.series.get(i), entry) : null);
                ofPieSeriesBuilder.setCategories((ofPieChart.series.get(i).categories) != null ? convertPieCategories(ofPieChart.series.get(i), entry) : null);
                ofPieSeries.add(ofPieSeriesBuilder.build());
            }
            pieChartBuilder.setSeries(new SeriesCollection(ofPieSeries));
        }
        if (ofPieChart.gapWidth != null){
            pieChartBuilder.setGapWidth(IntValue.of((int) ofPieChart.gapWidth.value));
        }
        if (ofPieChart.splitType != null){
            pieChartBuilder.setSplitType(EnumValue.of(AttributeParser.parseSplitType(ofPieChart.splitType.value)));
        }
        if (ofPieChart.splitPos != null){
            pieChartBuilder.setSplitPosition(DoubleValue.of(ofPieChart.splitPos.value));
        }
        if (ofPieChart.custSplit != null){
            // Custom split points are kept in document order, each narrowed to int.
            List<IntValue>  custSplitList = new ArrayList<IntValue>();
            for (UnsignedIntElement split : ofPieChart.custSplit.points){
                custSplitList.add(IntValue.of((int)split.value));
            }
            pieChartBuilder.setCustomSplitPoints(custSplitList);
        }
        if (ofPieChart.secondPieSize != null){
            pieChartBuilder.setSecondPieSize(IntValue.of((int)ofPieChart.secondPieSize.value));
        }
    }

    /**
     * Copies legend position, per-entry text styling and manual layout onto the legend builder;
     * absent parts are left unset.
     */
    public void applyLegend(ItemTable.ItemTableBuilder legendBuilder, Legend legend) {
        if (legend.legendPosition != null){
            legendBuilder.setLegendPosition(EnumValue.of(AttributeParser.parseLegendPosition(legend.legendPosition.value)));
        }
        if (legend.legendEntries.size() != 0){
            List<ItemEntry> items = new ArrayList<ItemEntry>();
            for (int i = 0; i < legend.legendEntries.size(); i++){
                // Each entry keeps its own index so its styling applies to the matching legend
                // item.
                ItemEntry.ItemEntryBuilder itemEntryBuilder = new ItemEntry.ItemEntryBuilder((int)legend.legendEntries.get(i).index.value);
                if (legend.legendEntries.get(i).textProperties != null){
                    // Only the first paragraph's default run properties are used; an entry whose
                    // text properties hold no paragraph throws here.
                    if (legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties != null){
                        if (legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties != null){
                            TextRegistry registry;
                            registry = new TextRegistry();
                            writeCharacterProperties(legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties, registry);
                            itemEntryBuilder.setData(registry);
                        }
                    }
                }
                // An entry is added even when it carries no styling, so every listed entry index
                // appears in the result.
                items.add(itemEntryBuilder.build());
            }
            legendBuilder.setItems(items);
        }
        if (legend.layout != null){
            // Only a manual layout is converted; a layout element without one leaves the legend
            // layout unset.
            if (legend.layout.manualLayout != null){
                legendBuilder.setLayout(convertLayout(legend.layout.manualLayout));
            }
        }
    }

    /**
     * Returns the backing file for a part, or null for a null part name; a missing part or a
     * non-file entity fails instead of returning null.
     */
    public File resolveFile(PartName resolved) {
        if (resolved != null) {
            File file = ((FileBytesEntity) partStore.get(resolved)).getFile();
            return file;
        } else {
            return null;
        }
    }

    /**
     * Subclasses load the document named by docName from the given store; the shared converters
     * above read parts through partStore.
     */
    public abstract void loadFromStorage(EntityStore partStore, PartName docName);
}
