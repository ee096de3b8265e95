/*
 * Property set restricted to thirteen keys, 1701 to 1713, each tied to one value class in TYPES.
 * accepts admits a value only if its key is registered and the value is an instance of that class;
 * NULL overrides isNull, so its accepts refuses every key and setProperty on it throws unless the
 * value is matched by Property.NULL_VALUE.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ShapeProperties3 extends PropertySet implements Nullable {
	private static final long serialVersionUID = 1289161048118342378L;

	public static final int PROPERTY_1701 = 1701;
	public static final int PROPERTY_1702 = 1702;
	public static final int PROPERTY_1703 = 1703;// Panose
	public static final int PROPERTY_1704 = 1704;
	public static final int PROPERTY_1705 = 1705;
	public static final int PROPERTY_1706 = 1706;
	public static final int PROPERTY_1707 = 1707;
	public static final int PROPERTY_1708 = 1708;
	public static final int PROPERTY_1709 = 1709;
	public static final int PROPERTY_1710 = 1710;
	public static final int PROPERTY_1711 = 1711;
	public static final int PROPERTY_1712 = 1712;
	public static final int PROPERTY_1713 = 1713;

	public static final ShapeProperties3 NULL = new ShapeProperties3() {
		private static final long serialVersionUID = -1L;

		@Override
		public boolean isNull() {
			return true;
		}
	};

	private static final SparseArray<Class<? extends Property>> TYPES = new SparseArray<Class<? extends Property>>();

	static {
		ConstantNameTable.getInstance().registerClass(ShapeProperties3.class,
				1700);

		TYPES.append(PROPERTY_1701, StringValue.class);
		TYPES.append(PROPERTY_1702, IntValue2.class);
		TYPES.append(PROPERTY_1703, PanoseValue.class);
		// EnumValue is registered as a raw class, and isInstance cannot see type arguments, so an
		// EnumValue of any enum type passes.
		TYPES.append(PROPERTY_1704, EnumValue.class);
		TYPES.append(PROPERTY_1705, IntValue2.class);
		TYPES.append(PROPERTY_1706, PathData.class);
		TYPES.append(PROPERTY_1707, StringValue.class);
		TYPES.append(PROPERTY_1708, BooleanValue.class);
		TYPES.append(PROPERTY_1709, BooleanValue.class);
		TYPES.append(PROPERTY_1710, BooleanValue.class);
		TYPES.append(PROPERTY_1711, BooleanValue.class);
		TYPES.append(PROPERTY_1712, BooleanValue.class);
		TYPES.append(PROPERTY_1713, StringValue.class);
	}

	@Override
	public boolean accepts(int key, Property value) {
		Class<? extends Property> type;
		// Checked in order: a null placeholder rejects first, then unknown keys, then values of
		// the wrong class; e.g. key 1702 with an IntValue2 passes, with a StringValue fails.
		if (isNull() || (type = TYPES.get(key)) == null
				|| !type.isInstance(value))
			return false;
		return true;
	}

	@Override
	public boolean isNull() {
		return false;
	}
}
