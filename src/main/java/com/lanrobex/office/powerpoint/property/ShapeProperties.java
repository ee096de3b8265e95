/*
 * Defines the property set for keys 501 to 519, with 502 and 505 left out: a static class table
 * that accepts consults, and defaults stored in the shared INSTANCE. The class is registered with
 * ConstantNameTable under 500 before the table is filled. Measures default to the zero-EMU
 * Measure.DEFAULT, six slots to PropertyValue wrappers of TextProperties2.DEFAULT, and the last
 * three keys to horizontal direction, top-left anchor and overflow.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.MergeState;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextAnchor;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextDirection;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextOverflow;

public class ShapeProperties extends PropertySet {
	private static final long serialVersionUID = 5488845497619965606L;

	public static final int PROPERTY_501 = 501;
	public static final int PROPERTY_503 = 503;
	public static final int PROPERTY_504 = 504;
	public static final int PROPERTY_506 = 506;
	public static final int PROPERTY_507 = 507;
	public static final int PROPERTY_508 = 508;
	public static final int PROPERTY_509 = 509;
	public static final int PROPERTY_510 = 510;
	public static final int PROPERTY_511 = 511;
	public static final int PROPERTY_512 = 512;
	public static final int PROPERTY_513 = 513;
	public static final int PROPERTY_514 = 514;
	public static final int PROPERTY_515 = 515;
	public static final int PROPERTY_516 = 516;
	public static final int PROPERTY_517 = 517;
	public static final int PROPERTY_518 = 518;
	public static final int PROPERTY_519 = 519;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final ShapeProperties INSTANCE = new ShapeProperties();
	
	static {
		ConstantNameTable.getInstance().registerClass(ShapeProperties.class, 500);

		// Keys are appended out of numeric order, 509 before 507 and 512 before 511;
		// SparseArray.append falls back to a sorted insert in that case, so lookups are
		// unaffected.
		CLASSES.append(501, Measure.class);
		CLASSES.append(503, EnumValue.class);
		CLASSES.append(504, IntValue2.class);
		CLASSES.append(506, PropertyValue2.class);
		CLASSES.append(509, Measure.class);
		CLASSES.append(507, Measure.class);
		CLASSES.append(510, Measure.class);
		CLASSES.append(508, Measure.class);
		CLASSES.append(512, PropertyValue.class);
		CLASSES.append(511, PropertyValue.class);
		CLASSES.append(514, PropertyValue.class);
		CLASSES.append(513, PropertyValue.class);
		CLASSES.append(515, PropertyValue.class);
		CLASSES.append(516, PropertyValue.class);
		CLASSES.append(517, EnumValue.class);
		CLASSES.append(518, EnumValue.class);
		CLASSES.append(519, EnumValue.class);

		INSTANCE.setProperty(501, Measure.DEFAULT);
		INSTANCE.setProperty(503, EnumValue.of(MergeState.NONE));
		INSTANCE.setProperty(504, IntValue2.ZERO);
		// Key 506 is the only one typed PropertyValue2 and defaults to its NULL constant.
		INSTANCE.setProperty(506, PropertyValue2.NULL);
		// The four Measure keys 507 to 510 share the one Measure.DEFAULT, so their defaults match
		// by identity as well as by value.
		INSTANCE.setProperty(509, Measure.DEFAULT);
		INSTANCE.setProperty(507, Measure.DEFAULT);
		INSTANCE.setProperty(510, Measure.DEFAULT);
		INSTANCE.setProperty(508, Measure.DEFAULT);
		INSTANCE.setProperty(512, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(511, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(514, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(513, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(515, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(516, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(517, EnumValue.of(TextDirection.Horizontal));
		INSTANCE.setProperty(518, EnumValue.of(TextAnchor.TOP_LEFT));
		INSTANCE.setProperty(519, EnumValue.of(TextOverflow.Overflow));
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		// Because the check uses the raw class, key 503 accepts an EnumValue of any enum, not only
		// MergeState.
		return clazz != null && clazz.isInstance(property);
	}

}
