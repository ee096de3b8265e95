/*
 * Defines keys 1001 to 1010, registered with ConstantNameTable under 1000: seven flags defaulting
 * to false, a PropertyValue2 slot defaulting to NULL, and key 1010 holding a ProvidedValue.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class TextProperties extends PropertySet {
	private static final long serialVersionUID = -2056541276676507406L;

	public static final int PROPERTY_1001 = 1001;
	public static final int PROPERTY_1002 = 1002;
	public static final int PROPERTY_1003 = 1003;
	public static final int PROPERTY_1004 = 1004;
	public static final int PROPERTY_1005 = 1005;
	public static final int PROPERTY_1006 = 1006;
	public static final int PROPERTY_1007 = 1007;
	public static final int PROPERTY_1008 = 1008;
	public static final int PROPERTY_1009 = 1009;
	public static final int PROPERTY_1010 = 1010;

	public static final TextProperties INSTANCE = new TextProperties();
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		ConstantNameTable.getInstance().registerClass(TextProperties.class, 1000);

		CLASSES.append(1001, BooleanValue.class);
		CLASSES.append(1002, BooleanValue.class);
		CLASSES.append(1003, BooleanValue.class);
		CLASSES.append(1004, BooleanValue.class);
		CLASSES.append(1005, BooleanValue.class);
		CLASSES.append(1006, BooleanValue.class);
		CLASSES.append(1007, BooleanValue.class);
		CLASSES.append(1008, PropertyValue2.class);
		CLASSES.append(1010, ProvidedValue.class);

		INSTANCE.setProperty(1001, BooleanValue.FALSE);
		INSTANCE.setProperty(1002, BooleanValue.FALSE);
		INSTANCE.setProperty(1003, BooleanValue.FALSE);
		INSTANCE.setProperty(1004, BooleanValue.FALSE);
		INSTANCE.setProperty(1005, BooleanValue.FALSE);
		INSTANCE.setProperty(1006, BooleanValue.FALSE);
		INSTANCE.setProperty(1007, BooleanValue.FALSE);
		INSTANCE.setProperty(1008, PropertyValue2.NULL);
		// The provider ignores its context and returns one PropertyValue of
		// BlipProperties.INSTANCE on every call; reading that field here initializes
		// BlipProperties, which in turn initializes PictureProperties.
		INSTANCE.setProperty(1010, ProvidedValue.of(ValueProvider.of(PropertyValue.of(BlipProperties.INSTANCE))));
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		// Any ProvidedValue is accepted for 1010 whatever its type argument, since generics are
		// erased at runtime; keys absent from the table, such as 1009, give false.
		return clazz != null && clazz.isInstance(property);
	}


}
