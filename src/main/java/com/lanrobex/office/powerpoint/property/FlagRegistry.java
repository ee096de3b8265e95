/*
 * Property set for five boolean ids, 2701 to 2705, whose shared INSTANCE defaults each one to
 * true. The static block registers names at or above 2700, maps each id to BooleanValue, then
 * fills INSTANCE.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class FlagRegistry extends PropertySet {

	private static final long serialVersionUID = 4609492557585925150L;

	public static final int FLAG_PROP_2701 = 2701;
	public static final int FLAG_PROP_2702 = 2702;
	public static final int FLAG_PROP_2703 = 2703;
	public static final int FLAG_PROP_2704 = 2704;
	public static final int FLAG_PROP_2705 = 2705;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final FlagRegistry INSTANCE;

	static {
		ConstantNameTable.getInstance().registerClass(FlagRegistry.class, 2700);

		// Every id here takes BooleanValue, so accepts rejects any other type and any id outside
		// 2701 to 2705.
		CLASSES.append(FLAG_PROP_2701, BooleanValue.class);
		CLASSES.append(FLAG_PROP_2702, BooleanValue.class);
		CLASSES.append(FLAG_PROP_2703, BooleanValue.class);
		CLASSES.append(FLAG_PROP_2704, BooleanValue.class);
		CLASSES.append(FLAG_PROP_2705, BooleanValue.class);

		INSTANCE = new FlagRegistry();

		INSTANCE.setProperty(FLAG_PROP_2701, BooleanValue.valueOf(true));
		INSTANCE.setProperty(FLAG_PROP_2702, BooleanValue.valueOf(true));
		INSTANCE.setProperty(FLAG_PROP_2703, BooleanValue.valueOf(true));
		INSTANCE.setProperty(FLAG_PROP_2704, BooleanValue.valueOf(true));
		INSTANCE.setProperty(FLAG_PROP_2705, BooleanValue.valueOf(true));
	}

	@Override
	public boolean accepts(int id, Property value) {
		// For an id with no entry, SparseArray.get returns null and accepts returns false.
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
