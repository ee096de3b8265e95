/*
 * Line-style property set keyed 1801 to 1814, each key tied to one value class, with a shared
 * DEFAULT holding a value for every key. accepts only admits registered keys whose value is an
 * instance of the registered class, and NULL refuses all keys through isNull. DEFAULT_DEFINITION
 * wraps DEFAULT in a PropertyChain and is created before the static block fills DEFAULT.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;

public class TextProperties2 extends PropertySet implements Nullable {
	private static final long serialVersionUID = -5464104827360288091L;

	public static final int PROPERTY_1801 = 1801;
	public static final int PROPERTY_1802 = 1802;
	public static final int PROPERTY_1803 = 1803;
	public static final int PROPERTY_1804 = 1804;
	public static final int PROPERTY_1805 = 1805;
	public static final int PROPERTY_1806 = 1806;
	public static final int PROPERTY_1807 = 1807;
	public static final int PROPERTY_1808 = 1808;
	public static final int PROPERTY_1809 = 1809;
	public static final int PROPERTY_1810 = 1810;
	public static final int PROPERTY_1811 = 1811;
	public static final int PROPERTY_1812 = 1812;
	public static final int PROPERTY_1813 = 1813;
	public static final int PROPERTY_1814 = 1814;

	public static final TextProperties2 NULL = new TextProperties2() {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isNull() {
			return true;
		}
	};

	public static final TextProperties2 DEFAULT = new TextProperties2();

	public static final PropertyChain DEFAULT_DEFINITION = new PropertyChain(
			DEFAULT);

	private static final SparseArray<Class<? extends Property>> TYPES = new SparseArray<Class<? extends Property>>();

	static {
		ConstantNameTable.getInstance().registerClass(TextProperties2.class,
				1800);
		TYPES.append(PROPERTY_1801, Measure.class);
		TYPES.append(PROPERTY_1802, EnumValue.class);
		TYPES.append(PROPERTY_1803, IntArrayValue.class);
		TYPES.append(PROPERTY_1804, PropertyValue2.class);
		TYPES.append(PROPERTY_1805, EnumValue.class);
		// Keys are appended out of order here; SparseArray.append falls back to a sorted insert
		// when a key is smaller than the last one, so lookups still work.
		TYPES.append(PROPERTY_1807, EnumValue.class);
		TYPES.append(PROPERTY_1806, EnumValue.class);
		TYPES.append(PROPERTY_1808, EnumValue.class);
		TYPES.append(PROPERTY_1810, EnumValue.class);
		TYPES.append(PROPERTY_1809, EnumValue.class);
		TYPES.append(PROPERTY_1811, EnumValue.class);
		// PROPERTY_1812 takes FixedValue while most others take EnumValue; as a raw class,
		// EnumValue admits enums of any type, so accepts cannot tell an ArrowHead from a LineCap.
		TYPES.append(PROPERTY_1812, FixedValue.class);
		TYPES.append(PROPERTY_1813, EnumValue.class);
		TYPES.append(PROPERTY_1814, EnumValue.class);

		// Runs after TYPES is complete, since each setProperty here goes through accepts and an
		// unregistered key would throw.
		DEFAULT.setProperty(PROPERTY_1801, Measure.ZERO);
		DEFAULT.setProperty(PROPERTY_1802,
				EnumValue.of(CompoundLineType.SINGLE_LINE));
		DEFAULT.setProperty(PROPERTY_1803, IntArrayValue.NONE);
		// PROPERTY_1804 is registered as PropertyValue2, so NoFill and any other PropertyValue2
		// subclass are accepted.
		DEFAULT.setProperty(PROPERTY_1804, PropertyValue2.NoFill.getInstance());
		DEFAULT.setProperty(PROPERTY_1805, EnumValue.of(LineEnums.ArrowHead.NONE));
		DEFAULT.setProperty(PROPERTY_1806, EnumValue.of(LineEnums.ArrowWidth.Small));
		DEFAULT.setProperty(PROPERTY_1807, EnumValue.of(LineEnums.ArrowLength.Small));
		DEFAULT.setProperty(PROPERTY_1808, EnumValue.of(LineEnums.ArrowHead.NONE));
		DEFAULT.setProperty(PROPERTY_1809, EnumValue.of(LineEnums.ArrowWidth.Small));
		DEFAULT.setProperty(PROPERTY_1810, EnumValue.of(LineEnums.ArrowLength.Small));
		DEFAULT.setProperty(PROPERTY_1811, EnumValue.of(LineEnums.LineJoin.Round));
		DEFAULT.setProperty(PROPERTY_1812, FixedValue.of(0));
		DEFAULT.setProperty(PROPERTY_1813, EnumValue.of(LineEnums.LineCap.Flat));
		DEFAULT.setProperty(PROPERTY_1814,
				EnumValue.of(LineEnums.PenAlignment.CENTER));
	}

	@Override
	public boolean accepts(int key, Property value) {
		Class<? extends Property> type;
		// Example: key 1812 with FixedValue.of(0) passes; key 1815 fails because TYPES has no
		// entry for it.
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
