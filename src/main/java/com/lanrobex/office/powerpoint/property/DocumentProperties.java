/*
 * Holds document-level property defaults. classByType maps each key from 2801 to 2812 to the
 * Property class it may hold, and the shared INSTANCE gets a default for each of those keys.
 * accepts checks a candidate value against that table. The class is registered with
 * ConstantNameTable under 0x0AF0, which is 2800, the base just below its keys.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.DisplayBlanks;

public class DocumentProperties extends PropertySet {
	
	public static final int PROPERTY_2801 = 2801;
	
	public static final int PROPERTY_2802_A = 2802;
	public static final int PROPERTY_2802_B = 2803;
	public static final int PROPERTY_2802_C = 2804;
	public static final int PROPERTY_2802_D = 2805;
	public static final int PROPERTY_2802_E = 2806;
	public static final int PROPERTY_2802_F = 2807;
	public static final int PROPERTY_2802_G = 2808;
	public static final int PROPERTY_2802_H = 2809;
	public static final int PROPERTY_2802_I = 2810;
	public static final int PROPERTY_2802_J = 2811;
	public static final int PROPERTY_2802_K = 2812;
	
	private static final long serialVersionUID = 3647116393510548456L;
	/**
	 * Maps each key to its allowed Property class; accepts rejects keys missing from this map.
	 */
	private static final SparseArray<Class<? extends Property>> classByType;
	
	public static final DocumentProperties INSTANCE = new DocumentProperties();

	static {
		// The INSTANCE field initializer runs before this block, so INSTANCE exists here but holds
		// nothing until the setProperty calls below.
		ConstantNameTable.getInstance().registerClass(DocumentProperties.class, 0x0AF0);
		
		classByType = new SparseArray<Class<? extends Property>>();
		classByType.append(PROPERTY_2801, PropertyValue.class);	
		classByType.append(PROPERTY_2802_A, BooleanValue.class);
		classByType.append(PROPERTY_2802_B, PropertyValue.class);
		classByType.append(PROPERTY_2802_C, PropertyValue.class);
		classByType.append(PROPERTY_2802_D, PropertyValue.class);
		classByType.append(PROPERTY_2802_E, PropertyValue.class);
		classByType.append(PROPERTY_2802_F, PropertyValue.class);
		classByType.append(PROPERTY_2802_G, PropertyValue.class);
		classByType.append(PROPERTY_2802_H, PropertyValue.class);
		classByType.append(PROPERTY_2802_I, BooleanValue.class);
		classByType.append(PROPERTY_2802_J, EnumValue.class);
		classByType.append(PROPERTY_2802_K, BooleanValue.class);
		
		// PropertyValue.NULL_VALUE is the Property.NULL_VALUE constant inherited from the
		// interface, which PropertyContainer.getProperty turns into null. PROPERTY_2802_J defaults
		// to DisplayBlanks.Zero.
		INSTANCE.setProperty(PROPERTY_2801, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_A, BooleanValue.valueOf(true));
		INSTANCE.setProperty(PROPERTY_2802_B, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_C, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_D, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_E, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_F, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_G, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_H, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2802_I, BooleanValue.valueOf(true));
		INSTANCE.setProperty(PROPERTY_2802_J, EnumValue.of(DisplayBlanks.Zero));
		INSTANCE.setProperty(PROPERTY_2802_K, BooleanValue.valueOf(true));
	}
	
	/**
	 * The key must be an exact hit, and the value must be an instance of the mapped class or a
	 * subclass. A null value fails isInstance, and any key outside 2801 to 2812 is rejected.
	 */
	@Override
	public boolean accepts(int key, Property value) {
		final Class<? extends Property> type = classByType.get(key);
		return type != null && type.isInstance(value);
	}
}
