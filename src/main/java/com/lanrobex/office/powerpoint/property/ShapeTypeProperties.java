/*
 * Defines the property set for keys 2001 to 2011, registered with ConstantNameTable under 2000:
 * one int, two flags and eight measures. The class table is read by accepts, and the defaults are
 * stored in the shared INSTANCE.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.model.textstyle.TextMarginProperties;

public class ShapeTypeProperties extends PropertySet {
	private static final long serialVersionUID = 7489448544232337064L;

	public static final int PROPERTY_2001 = 2001;
	public static final int PROPERTY_2002 = 2002;
	public static final int PROPERTY_2003 = 2003;
	public static final int PROPERTY_2004 = 2004;
	public static final int PROPERTY_2005 = 2005;
	public static final int PROPERTY_2006 = 2006;
	public static final int PROPERTY_2007 = 2007;
	public static final int PROPERTY_2008 = 2008;
	public static final int PROPERTY_2009 = 2009;
	public static final int PROPERTY_2010 = 2010;
	public static final int PROPERTY_2011 = 2011;
	
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final ShapeTypeProperties INSTANCE = new ShapeTypeProperties();
	// Wraps INSTANCE before its defaults are filled in below.
	public static final TextMarginProperties DEFAULT_MARGINS = new TextMarginProperties(INSTANCE);
	
	static {
		ConstantNameTable.getInstance().registerClass(ShapeTypeProperties.class, 2000);

		CLASSES.append(2001, IntValue.class);
		CLASSES.append(2002, BooleanValue.class);
		CLASSES.append(2003, BooleanValue.class);
		CLASSES.append(2004, Measure.class);
		CLASSES.append(2005, Measure.class);
		CLASSES.append(2006, Measure.class);
		CLASSES.append(2007, Measure.class);
		CLASSES.append(2008, Measure.class);
		CLASSES.append(2009, Measure.class);
		CLASSES.append(2010, Measure.class);
		CLASSES.append(2011, Measure.class);

		// A fresh IntValue is created here rather than a shared constant; the table still accepts
		// it, since only its class is checked.
		INSTANCE.setProperty(2001, new IntValue(0));
		INSTANCE.setProperty(2002, BooleanValue.FALSE);
		INSTANCE.setProperty(2003, BooleanValue.FALSE);
		// All eight measure keys, 2004 to 2011, default to the same Measure.DEFAULT object, zero
		// EMUs.
		INSTANCE.setProperty(2004, Measure.DEFAULT);
		INSTANCE.setProperty(2005, Measure.DEFAULT);
		INSTANCE.setProperty(2006, Measure.DEFAULT);
		INSTANCE.setProperty(2007, Measure.DEFAULT);
		INSTANCE.setProperty(2008, Measure.DEFAULT);
		INSTANCE.setProperty(2009, Measure.DEFAULT);
		INSTANCE.setProperty(2010, Measure.DEFAULT);
		INSTANCE.setProperty(2011, Measure.DEFAULT);
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		// For example, accepts(2004, Measure.AUTO) is true, but accepts(2002, Measure.ZERO) is
		// false because 2002 expects a BooleanValue.
		return clazz != null && clazz.isInstance(property);
	}

}
