/*
 * Defines the property set for keys 1901 to 1921. The static block registers the class with
 * ConstantNameTable under 1900, maps each key to the Property class it accepts, then stores a
 * default for each key in the shared INSTANCE. accepts checks a value against that table by class
 * only, so generic wrappers such as EnumValue pass whatever enum they carry. Static initializers
 * run in textual order, so INSTANCE and CELL_DEFAULTS are constructed before the table and the
 * defaults exist.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.model.textstyle.CellProperties;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.AutoFitMode;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextAnchor;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextDirection;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextOverflow;

public class ParagraphProperties extends PropertySet {
	private static final long serialVersionUID = -647008727310806331L;

	public static final int PROPERTY_1901 = 1901;
	public static final int PROPERTY_1902 = 1902;
	public static final int PROPERTY_1903 = 1903;
	public static final int PROPERTY_1904 = 1904;
	public static final int PROPERTY_1905 = 1905;
	public static final int PROPERTY_1906 = 1906;
	public static final int PROPERTY_1907 = 1907;
	public static final int PROPERTY_1908 = 1908;
	public static final int PROPERTY_1909 = 1909;
	public static final int PROPERTY_1910 = 1910;
	public static final int PROPERTY_1911 = 1911;
	public static final int PROPERTY_1912 = 1912;
	public static final int PROPERTY_1913 = 1913;
	public static final int PROPERTY_1914 = 1914;
	public static final int PROPERTY_1915 = 1915;
	public static final int PROPERTY_1916 = 1916;
	public static final int PROPERTY_1917 = 1917;
	public static final int PROPERTY_1918 = 1918;
	public static final int PROPERTY_1919 = 1919;
	public static final int PROPERTY_1920 = 1920;
	public static final int PROPERTY_1921 = 1921;

	public static final ParagraphProperties INSTANCE = new ParagraphProperties();
	// Wraps INSTANCE before its defaults are filled in below.
	public static final CellProperties CELL_DEFAULTS = new CellProperties(INSTANCE);
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		ConstantNameTable.getInstance().registerClass(ParagraphProperties.class, 1900);

		// Keys here must stay in step with the setProperty calls below, since accepts refuses any
		// key missing from this table.
		CLASSES.append(1901, IntValue.class); 
		CLASSES.append(1902, BooleanValue.class);
		CLASSES.append(1903, EnumValue.class);
		CLASSES.append(1904, EnumValue.class);
		CLASSES.append(1905, EnumValue.class);
		CLASSES.append(1906, BooleanValue.class);
		CLASSES.append(1907, Measure.class);
		CLASSES.append(1908, Measure.class);
		CLASSES.append(1909, Measure.class);
		CLASSES.append(1910, Measure.class);
		CLASSES.append(1911, IntValue2.class);
		CLASSES.append(1912, Measure.class);
		CLASSES.append(1913, BooleanValue.class);
		CLASSES.append(1914, BooleanValue.class);
		CLASSES.append(1915, EnumValue.class);
		CLASSES.append(1916, BooleanValue.class);
		CLASSES.append(1917, BooleanValue.class);
		CLASSES.append(1918, BooleanValue.class);
		CLASSES.append(1919, EnumValue.class);
		CLASSES.append(1920, FixedValue.class);
		CLASSES.append(1921, FixedValue.class);

		// Keys 1901 and 1911 use different classes, IntValue and IntValue2, and accepts enforces
		// that split.
		INSTANCE.setProperty(1901, IntValue.ZERO2); 
		INSTANCE.setProperty(1902, BooleanValue.FALSE);
		INSTANCE.setProperty(1903, EnumValue.of(TextOverflow.Overflow));
		INSTANCE.setProperty(1904, EnumValue.of(TextOverflow.Overflow));
		INSTANCE.setProperty(1905, EnumValue.of(TextDirection.Horizontal));
		INSTANCE.setProperty(1906, BooleanValue.TRUE);
		// At 914400 EMUs per inch, 91440 is a tenth of an inch and 45720 a twentieth; the pattern
		// 91440, 45720, 91440, 45720 runs over 1907 to 1910.
		INSTANCE.setProperty(1907, Measure.of(Measure.EMUS, 91440));
		INSTANCE.setProperty(1908, Measure.of(Measure.EMUS, 45720));
		INSTANCE.setProperty(1909, Measure.of(Measure.EMUS, 91440));
		INSTANCE.setProperty(1910, Measure.of(Measure.EMUS, 45720));
		INSTANCE.setProperty(1911, IntValue2.of(1));
		// Measure.of with EMUS and 0 returns the shared Measure.ZERO rather than a new object.
		INSTANCE.setProperty(1912, Measure.of(Measure.EMUS, 0));
		INSTANCE.setProperty(1913, BooleanValue.FALSE);
		INSTANCE.setProperty(1914, BooleanValue.FALSE);
		INSTANCE.setProperty(1915, EnumValue.of(TextAnchor.TOP_LEFT));
		INSTANCE.setProperty(1916, BooleanValue.FALSE);
		INSTANCE.setProperty(1917, BooleanValue.FALSE);
		INSTANCE.setProperty(1918, BooleanValue.FALSE);
		INSTANCE.setProperty(1919, EnumValue.of(AutoFitMode.ShapeFix));
		INSTANCE.setProperty(1920, FixedValue.FULL);
		INSTANCE.setProperty(1921, FixedValue.FULL);
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		// For example, accepts(1907, Measure.AUTO) is true and accepts(1907, BooleanValue.TRUE) is
		// false; a key outside the table, such as 1922, gets null from SparseArray.get and so
		// false.
		return clazz != null && clazz.isInstance(property);
	}

}
