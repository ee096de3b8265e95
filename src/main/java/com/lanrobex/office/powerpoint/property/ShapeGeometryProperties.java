/*
 * Declares keys 3301 to 3304 with a class table, but only 3302 receives a default, MinMax scale
 * order. This class neither registers with ConstantNameTable nor overrides accepts, so acceptance
 * follows PropertySet.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.chart.AxisScale;

public class ShapeGeometryProperties extends PropertySet {
	private static final long serialVersionUID = -5878536990338054860L;

	public static final int PROPERTY_3301 = 3301;
	public static final int PROPERTY_3302 = 3302;
	public static final int PROPERTY_3303 = 3303;
	public static final int PROPERTY_3304 = 3304;
	
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final ShapeGeometryProperties INSTANCE = new ShapeGeometryProperties();
	
	static {
		CLASSES.append(3301, DoubleValue.class);
		CLASSES.append(3302, EnumValue.class);
		CLASSES.append(3303, DoubleValue.class);
		CLASSES.append(3304, DoubleValue.class);
		
		// Keys 3301, 3303 and 3304 get no entry in INSTANCE.
		INSTANCE.setProperty(3302, EnumValue.of(AxisScale.ScaleOrder.MinMax));
	}
}
