/*
 * Property set that types ids 2101 to 2105 as EnumValue, BooleanValue or IntValue2, with no shared
 * instance or defaults; accepts checks values against that table, so 2103 accepts only IntValue2.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class GroupRegistry extends PropertySet {

	private static final long serialVersionUID = -3888264015685873549L;

	public static final int GROUP_PROP_2101 = 2101;
	public static final int GROUP_PROP_2102 = 2102;
	public static final int GROUP_PROP_2103 = 2103;
	public static final int GROUP_PROP_2104 = 2104;
	public static final int GROUP_PROP_2105 = 2105;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		// Registers the names of ShapeProperties3's public static final int fields whose value is
		// at least 2100.
		ConstantNameTable.getInstance().registerClass(ShapeProperties3.class, 2100);

		CLASSES.append(GROUP_PROP_2101, EnumValue.class);
		CLASSES.append(GROUP_PROP_2102, BooleanValue.class);
		CLASSES.append(GROUP_PROP_2103, IntValue2.class);
		CLASSES.append(GROUP_PROP_2104, EnumValue.class);
		CLASSES.append(GROUP_PROP_2105, BooleanValue.class);
	}

	@Override
	public boolean accepts(int id, Property value) {
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
