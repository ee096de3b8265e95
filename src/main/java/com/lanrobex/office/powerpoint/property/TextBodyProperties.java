/*
 * Defines keys 3401 to 3406, five IntValue2 slots and one flag, with a class table checked by
 * accepts and defaults stored in the shared INSTANCE.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class TextBodyProperties extends PropertySet {
	private static final long serialVersionUID = -429215054893162055L;

	public static final int PROPERTY_3401 = 3401;
	public static final int PROPERTY_3402 = 3402;
	public static final int PROPERTY_3403 = 3403;
	public static final int PROPERTY_3404 = 3404;
	public static final int PROPERTY_3405 = 3405;
	public static final int PROPERTY_3406 = 3406;

	public static final TextBodyProperties INSTANCE = new TextBodyProperties();
	/**
	 * CLASSES is a blank final assigned in the static block, which runs after INSTANCE is built;
	 * it is therefore still null during INSTANCE construction and is assigned before any
	 * setProperty call.
	 */
	private static final SparseArray<Class<? extends Property>> CLASSES;
	
	static {
		ConstantNameTable.getInstance().registerClass(ShapeProperties.class, 2400);

		CLASSES = new SparseArray<Class<? extends Property>>();

		CLASSES.append(3401, IntValue2.class);
		CLASSES.append(3402, IntValue2.class);
		CLASSES.append(3403, IntValue2.class);
		CLASSES.append(3404, IntValue2.class);
		CLASSES.append(3405, BooleanValue.class);
		CLASSES.append(3406, IntValue2.class);

		// The defaults pair up as 0 and 100 for 3401/3402 and for 3403/3404, with 3406 at 30.
		INSTANCE.setProperty(3401, IntValue2.of(0));
		INSTANCE.setProperty(3402, IntValue2.of(100));
		INSTANCE.setProperty(3403, IntValue2.of(0));
		INSTANCE.setProperty(3404, IntValue2.of(100));
		INSTANCE.setProperty(3405, BooleanValue.valueOf(true));
		INSTANCE.setProperty(3406, IntValue2.of(30));
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		return clazz != null && clazz.isInstance(property);
	}

}
