/*
 * Property set for 29 ids, 2201 to 2229, with one shared INSTANCE holding a default for each. The
 * static block registers names at or above 2200, fills CLASSES with the class each id takes, then
 * creates INSTANCE and sets every id. The last default wraps GeometryRegistry.INSTANCE, so loading
 * this class also loads GeometryRegistry and, through it, FillRegistry.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.PaperSize;
import com.lanrobex.office.powerpoint.common.ShowType;
import com.lanrobex.office.powerpoint.common.ViewType;

public class LineRegistry extends PropertySet {

	private static final long serialVersionUID = 5979821450322359296L;

	public static final int LINE_PROP_2201 = 2201;
	public static final int LINE_PROP_2202 = 2202;
	public static final int LINE_PROP_2203 = 2203;
	public static final int LINE_PROP_2204 = 2204;
	public static final int LINE_PROP_2205 = 2205;
	public static final int LINE_PROP_2206 = 2206;
	public static final int LINE_PROP_2207 = 2207;
	public static final int LINE_PROP_2208 = 2208;
	public static final int LINE_PROP_2209 = 2209;
	public static final int LINE_PROP_2210 = 2210;
	public static final int LINE_PROP_2211 = 2211;
	public static final int LINE_PROP_2212 = 2212;
	public static final int LINE_PROP_2213 = 2213;
	public static final int LINE_PROP_2214 = 2214;
	public static final int LINE_PROP_2215 = 2215;
	public static final int LINE_PROP_2216 = 2216;
	public static final int LINE_PROP_2217 = 2217;
	public static final int LINE_PROP_2218 = 2218;
	public static final int LINE_PROP_2219 = 2219;
	public static final int LINE_PROP_2220 = 2220;
	public static final int LINE_PROP_2221 = 2221;
	public static final int LINE_PROP_2222 = 2222;
	public static final int LINE_PROP_2223 = 2223;
	public static final int LINE_PROP_2224 = 2224;
	public static final int LINE_PROP_2225 = 2225;
	public static final int LINE_PROP_2226 = 2226;
	public static final int LINE_PROP_2227 = 2227;
	public static final int LINE_PROP_2228 = 2228;
	public static final int LINE_PROP_2229 = 2229;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final LineRegistry INSTANCE;

	static {

		// All 29 LINE_PROP values are at least 2200 and get names; a value already named elsewhere
		// would throw IllegalStateException and stop class loading.
		ConstantNameTable.getInstance().registerClass(LineRegistry.class, 2200);

		// The types vary by id and cover IntValue2, Measure, EnumValue, BooleanValue, FixedValue,
		// LocaleValue, StringValue, PropertyValue, ListValue and Color2; a value of any other
		// class for an id is rejected by accepts.
		CLASSES.append(LINE_PROP_2201, IntValue2.class);
		CLASSES.append(LINE_PROP_2202, Measure.class);
		CLASSES.append(LINE_PROP_2203, Measure.class);
		CLASSES.append(LINE_PROP_2204, EnumValue.class);
		CLASSES.append(LINE_PROP_2205, Measure.class);
		CLASSES.append(LINE_PROP_2206, Measure.class);
		CLASSES.append(LINE_PROP_2207, BooleanValue.class);
		CLASSES.append(LINE_PROP_2208, BooleanValue.class);
		CLASSES.append(LINE_PROP_2209, FixedValue.class);
		CLASSES.append(LINE_PROP_2210, BooleanValue.class);
		CLASSES.append(LINE_PROP_2211, BooleanValue.class);
		CLASSES.append(LINE_PROP_2212, BooleanValue.class);
		CLASSES.append(LINE_PROP_2213, BooleanValue.class);
		CLASSES.append(LINE_PROP_2214, BooleanValue.class);
		CLASSES.append(LINE_PROP_2215, BooleanValue.class);
		CLASSES.append(LINE_PROP_2216, BooleanValue.class);
		CLASSES.append(LINE_PROP_2217, IntValue2.class);
		CLASSES.append(LINE_PROP_2218, LocaleValue.class);
		CLASSES.append(LINE_PROP_2219, StringValue.class);
		CLASSES.append(LINE_PROP_2220, StringValue.class);
		CLASSES.append(LINE_PROP_2221, PropertyValue.class);
		CLASSES.append(LINE_PROP_2222, PropertyValue.class);
		CLASSES.append(LINE_PROP_2223, PropertyValue.class);
		CLASSES.append(LINE_PROP_2224, EnumValue.class);
		CLASSES.append(LINE_PROP_2225, ListValue.class);
		CLASSES.append(LINE_PROP_2226, Color2.class);
		CLASSES.append(LINE_PROP_2227, PropertyValue.class);
		CLASSES.append(LINE_PROP_2228, EnumValue.class);
		CLASSES.append(LINE_PROP_2229, PropertyValue.class);

		INSTANCE = new LineRegistry();

		INSTANCE.setProperty(LINE_PROP_2201, IntValue2.of(1));
		// Ids 2202 and 2206 share 9144000 and ids 2203 and 2205 share 6858000, so the two pairs
		// carry the same numbers in swapped order.
		INSTANCE.setProperty(LINE_PROP_2202, Measure.of(2, 9144000));
		INSTANCE.setProperty(LINE_PROP_2203, Measure.of(2, 6858000));
		INSTANCE.setProperty(LINE_PROP_2204, EnumValue.of(PaperSize.CUSTOM));
		INSTANCE.setProperty(LINE_PROP_2205, Measure.of(2, 6858000));
		INSTANCE.setProperty(LINE_PROP_2206, Measure.of(2, 9144000));
		// Among the booleans from 2207 to 2216, only 2211, 2212, 2214 and 2216 default to true;
		// the rest default to false.
		INSTANCE.setProperty(LINE_PROP_2207, BooleanValue.FALSE);
		INSTANCE.setProperty(LINE_PROP_2208, BooleanValue.FALSE);
		// FixedValue counts thousandths of a percent, so this 50000 reads back as 50.0 from
		// getScaledValue.
		INSTANCE.setProperty(LINE_PROP_2209, FixedValue.of(50000));
		INSTANCE.setProperty(LINE_PROP_2210, BooleanValue.FALSE);
		INSTANCE.setProperty(LINE_PROP_2211, BooleanValue.TRUE);
		INSTANCE.setProperty(LINE_PROP_2212, BooleanValue.TRUE);
		INSTANCE.setProperty(LINE_PROP_2213, BooleanValue.FALSE);
		INSTANCE.setProperty(LINE_PROP_2214, BooleanValue.TRUE);
		INSTANCE.setProperty(LINE_PROP_2215, BooleanValue.FALSE);
		INSTANCE.setProperty(LINE_PROP_2216, BooleanValue.TRUE);
		INSTANCE.setProperty(LINE_PROP_2217, IntValue2.of(1));
		// Id 2218 takes the shared default locale, and ids 2219 and 2220 take the shared EMPTY
		// string instead of new instances.
		INSTANCE.setProperty(LINE_PROP_2218, LocaleValue.DEFAULT_LOCALE);
		INSTANCE.setProperty(LINE_PROP_2219, StringValue.EMPTY);
		INSTANCE.setProperty(LINE_PROP_2220, StringValue.EMPTY);
		INSTANCE.setProperty(LINE_PROP_2221, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(LINE_PROP_2222, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(LINE_PROP_2223, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(LINE_PROP_2224, EnumValue.of(ShowType.Browse));
		INSTANCE.setProperty(LINE_PROP_2225, Property.NULL_VALUE);
		INSTANCE.setProperty(LINE_PROP_2226, Color2.RED);
		INSTANCE.setProperty(LINE_PROP_2227, Property.NULL_VALUE);
		INSTANCE.setProperty(LINE_PROP_2228, EnumValue.of(ViewType.SlideView));
		// Reading GeometryRegistry.INSTANCE runs GeometryRegistry's static block if it has not yet
		// run, so this default wraps a set already holding its ten defaults.
		INSTANCE.setProperty(LINE_PROP_2229, PropertyValue.of(GeometryRegistry.INSTANCE));
	}

	@Override
	public boolean accepts(int id, Property value) {
		// An id below 2201 or above 2229 has no entry and is rejected; for example, 2226 accepts
		// Color2.RED but not a StringValue.
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
