/*
 * Property set whose only accepted key is PROPERTY_3101, holding a PropertyValue; DEFAULT is a
 * shared instance preset to EffectRegistry.OUTER.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class DefaultPropertySet extends PropertySet {
	private static final long serialVersionUID = -6798953293092206737L;

	public static final int PROPERTY_3101 = 3101;
	private static final SparseArray<Class<? extends Property>> TYPES = new SparseArray<Class<? extends Property>>();
	public static final DefaultPropertySet DEFAULT = new DefaultPropertySet();

	static {
		ConstantNameTable.getInstance().registerClass(EffectRegistry.class,
				3000);
		// TYPES must be filled before DEFAULT.setProperty runs, since setProperty calls accepts
		// and would throw IllegalArgumentException for an unregistered key.
		TYPES.append(PROPERTY_3101, PropertyValue.class);
		DEFAULT.setProperty(PROPERTY_3101,
				PropertyValue.of(EffectRegistry.OUTER));
	}

	@Override
	public boolean accepts(int key, Property value) {
		Class<? extends Property> type = TYPES.get(key);
		return type != null && type.isInstance(value);
	}
}
