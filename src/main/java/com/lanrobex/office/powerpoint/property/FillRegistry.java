/*
 * Property set for ids 201 to 221 with one shared INSTANCE of defaults. Its static block registers
 * field names at or above 200, maps each id to the Property class it takes, then creates INSTANCE
 * and sets a default for every id. accepts reads the same table.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;

import java.util.ArrayList;

public class FillRegistry extends PropertySet {

	private static final long serialVersionUID = 7902328278466495872L;

	public static final int FILL_PROP_201 = 201;
	public static final int FILL_PROP_202 = 202;
	public static final int FILL_PROP_203 = 203;
	public static final int FILL_PROP_204 = 204;
	public static final int FILL_PROP_205 = 205;
	public static final int FILL_PROP_206 = 206;
	public static final int FILL_PROP_207 = 207;
	public static final int FILL_PROP_208 = 208;
	public static final int FILL_PROP_209 = 209;
	public static final int FILL_PROP_210 = 210;
	public static final int FILL_PROP_211 = 211;
	public static final int FILL_PROP_212 = 212;
	public static final int FILL_PROP_213 = 213;
	public static final int FILL_PROP_214 = 214;
	public static final int FILL_PROP_215 = 215;
	public static final int FILL_PROP_216 = 216;
	public static final int FILL_PROP_217 = 217;
	public static final int FILL_PROP_218 = 218;
	public static final int FILL_PROP_219 = 219;
	public static final int FILL_PROP_220 = 220;
	public static final int FILL_PROP_221 = 221;

	public static final FillRegistry INSTANCE;

	/**
	 * Declared after INSTANCE, but its initializer still runs before the static block, so the
	 * table exists when the block appends to it.
	 */
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		// Floor 200 registers the 21 FILL_PROP names; a value already named by another class would
		// throw here.
		ConstantNameTable.getInstance().registerClass(FillRegistry.class, 200);

		CLASSES.append(FILL_PROP_201, Measure.class);
		CLASSES.append(FILL_PROP_202, Measure.class);
		CLASSES.append(FILL_PROP_203, IntValue2.class);
		CLASSES.append(FILL_PROP_204, Measure.class);
		CLASSES.append(FILL_PROP_205, EnumValue.class);
		CLASSES.append(FILL_PROP_206, Measure.class);
		CLASSES.append(FILL_PROP_207, BooleanValue.class);
		CLASSES.append(FILL_PROP_208, BooleanValue.class);
		CLASSES.append(FILL_PROP_209, EnumValue.class);
		CLASSES.append(FILL_PROP_210, BooleanValue.class);
		CLASSES.append(FILL_PROP_211, BooleanValue.class);
		CLASSES.append(FILL_PROP_212, Measure.class);
		CLASSES.append(FILL_PROP_213, Measure.class);
		CLASSES.append(FILL_PROP_214, Measure.class);
		CLASSES.append(FILL_PROP_215, Color2.class);
		CLASSES.append(FILL_PROP_216, Measure.class);
		// Ids 217, 220 and 221 map to PropertyValue, 218 to AbstractPropertyValue and 219 to
		// TabStopList.
		CLASSES.append(FILL_PROP_217, PropertyValue.class);
		CLASSES.append(FILL_PROP_218, AbstractPropertyValue.class);
		CLASSES.append(FILL_PROP_219, TabStopList.class);
		CLASSES.append(FILL_PROP_220, PropertyValue.class);
		CLASSES.append(FILL_PROP_221, PropertyValue.class);

		INSTANCE = new FillRegistry();

		INSTANCE.setProperty(FILL_PROP_201, Measure.of(2, 0));
		INSTANCE.setProperty(FILL_PROP_202, Measure.of(2, 0));
		INSTANCE.setProperty(FILL_PROP_203, IntValue2.ZERO);
		INSTANCE.setProperty(FILL_PROP_204, Measure.of(2, 0));
		INSTANCE.setProperty(FILL_PROP_205, EnumValue.of(ParagraphEnums.TextAlignment.Left));
		INSTANCE.setProperty(FILL_PROP_206, Measure.of(2, 376300));
		INSTANCE.setProperty(FILL_PROP_207, BooleanValue.FALSE);
		INSTANCE.setProperty(FILL_PROP_208, BooleanValue.TRUE);
		INSTANCE.setProperty(FILL_PROP_209, EnumValue.of(ParagraphEnums.FontAlignment.Automatic));
		INSTANCE.setProperty(FILL_PROP_210, BooleanValue.TRUE);
		INSTANCE.setProperty(FILL_PROP_211, BooleanValue.FALSE);
		INSTANCE.setProperty(FILL_PROP_212, Measure.of(1, 100000));
		INSTANCE.setProperty(FILL_PROP_213, Measure.of(3, 0));
		INSTANCE.setProperty(FILL_PROP_214, Measure.of(3, 0));
		INSTANCE.setProperty(FILL_PROP_215, Color2.fromScheme(SchemeColor.TextColor));
		// The bullet size follows the text unless a paragraph sets one (its reader takes no EMUs).
		INSTANCE.setProperty(FILL_PROP_216, Measure.AUTO);

		// The property-typed ids each get a distinct default: 217 wraps ShapeProperties3.NULL, 218
		// takes the shared singleton, 219 a new empty tab-stop list, and 220 and 221 the shared
		// Property.NULL_VALUE.
		INSTANCE.setProperty(FILL_PROP_217, new PropertyValue(ShapeProperties3.NULL));

		INSTANCE.setProperty(FILL_PROP_218, AbstractPropertyValue.SingletonValue.getInstance());

		INSTANCE.setProperty(FILL_PROP_219, new TabStopList(new ArrayList<>()));

		INSTANCE.setProperty(FILL_PROP_220, Property.NULL_VALUE);
		INSTANCE.setProperty(FILL_PROP_221, Property.NULL_VALUE);

	}

	/**
	 * Returns the same 376300 passed to Measure.of for the FILL_PROP_206 default; changing one
	 * without the other makes them disagree.
	 */
	public static final int defaultWidth() {
		return 376300;
	}

	@Override
	public boolean accepts(int id, Property value) {
		// An id is accepted only if it is in CLASSES and the value is an instance of its class, so
		// 215 accepts a Color2 and 216 rejects a BooleanValue.
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
