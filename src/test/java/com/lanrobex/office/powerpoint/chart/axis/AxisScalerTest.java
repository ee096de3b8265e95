package com.lanrobex.office.powerpoint.chart.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;
import com.lanrobex.office.powerpoint.chart.cache.SparseCache;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.ShapeGeometryProperties;
import com.lanrobex.office.powerpoint.view.chart.ChartSeries;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AxisScalerTest {

	private static SeriesCollection series(double... values) {
		SparseCache<NumberData> table = new SparseCache<NumberData>();
		for (int i = 0; i < values.length; i++) {
			table.put(i, new NumberData(values[i]));
		}
		ChartSeries.Builder builder = new ChartSeries.Builder(0, 0);
		builder.setValues(new CacheProviderImpl<NumberData>(table));
		return new SeriesCollection(Collections.<SeriesRenderer> singletonList(builder.build()));
	}

	private static AxisScaler.ScaleResult valueAxisRange(ShapeGeometryProperties scaling, double... values) {
		RangeSeries.RangeSeriesBuilder axis = new RangeSeries.RangeSeriesBuilder(1, 2, ChartAxis.AxisPosition.Left);
		axis.setScale(new AxisScaler(scaling));
		RangeSeries range = (RangeSeries) axis.build();
		return (AxisScaler.ScaleResult) range.render(series(values));
	}

	/** Values 12..95 give a value axis from 0 (span over a sixth of the max) to 100 in steps of 10. */
	@Test
	public void valueAxisStartsAtZeroAndRoundsUpToTheStep() {
		AxisScaler.ScaleResult range = valueAxisRange(new ShapeGeometryProperties(), 12, 47, 95);
		assertEquals(0, range.getMin(), 0);
		assertEquals(100, range.getMax(), 0);
		assertEquals(11, range.getMajorTicks().size());
		assertEquals(10, range.getMajorTicks().get(1) - range.getMajorTicks().get(0), 1e-9);
	}

	/** A narrow band of values keeps a floor below the data instead of starting at zero. */
	@Test
	public void narrowValuesKeepAFloorBelowTheData() {
		AxisScaler.ScaleResult range = valueAxisRange(new ShapeGeometryProperties(), 90, 100);
		assertEquals(89, range.getMin(), 0);
		assertEquals(101, range.getMax(), 0);
	}

	/** A series without values (an empty cache) gives a flat axis at 0 instead of hanging. */
	@Test
	public void seriesWithoutValuesGivesAFlatAxis() throws Exception {
		final AxisScaler.ScaleResult[] range = new AxisScaler.ScaleResult[1];
		Thread scaling = new Thread(new Runnable() {
			@Override
			public void run() {
				range[0] = valueAxisRange(new ShapeGeometryProperties());
			}
		});
		scaling.setDaemon(true);
		scaling.start();
		scaling.join(10000);
		assertNotNull("the axis is scaled", range[0]);
		assertEquals(0, range[0].getMin(), 0);
		assertEquals(0, range[0].getMax(), 0);
	}

	/** A fixed maximum (c:max) is kept as given. */
	@Test
	public void fixedMaximumIsKept() {
		ShapeGeometryProperties scaling = new ShapeGeometryProperties();
		scaling.setProperty(3303, DoubleValue.of(250));
		AxisScaler.ScaleResult range = valueAxisRange(scaling, 12, 47, 95);
		assertEquals(250, range.getMax(), 0);
		assertEquals(0, range.getMin(), 0);
	}
}
