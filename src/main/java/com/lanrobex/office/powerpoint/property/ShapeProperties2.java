/*
 * Holds shape-level property defaults. classByType maps keys 2601 to 2613 to the Property class
 * each may hold, and the shared INSTANCE gets a default for most of them. accepts checks values
 * against that table. The class is registered with ConstantNameTable under 0x0A28, which is 2600,
 * just below its keys.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ShapeProperties2 extends PropertySet {

	private static final long serialVersionUID = -4664544190068698916L;
	
	/**
	 * PROPERTY_2614 to PROPERTY_2616 have no entry in classByType, so accepts rejects every value
	 * for them.
	 */
	public static final int PROPERTY_2601 = 2601;
	public static final int PROPERTY_2602 = 2602;
	public static final int PROPERTY_2603 = 2603;
	public static final int PROPERTY_2604 = 2604;
	public static final int PROPERTY_2605 = 2605;
	public static final int PROPERTY_2606 = 2606;
	public static final int PROPERTY_2607 = 2607;
	public static final int PROPERTY_2608 = 2608;
	public static final int PROPERTY_2609 = 2609;
	public static final int PROPERTY_2610 = 2610;
	public static final int PROPERTY_2611 = 2611;
	public static final int PROPERTY_2612 = 2612;
	public static final int PROPERTY_2613 = 2613;
	public static final int PROPERTY_2614 = 2614;
	public static final int PROPERTY_2615 = 2615;
	public static final int PROPERTY_2616 = 2616;

	private static final SparseArray<Class<? extends Property>> classByType;
	
	public static final ShapeProperties2 INSTANCE = new ShapeProperties2();
	
	static {
		ConstantNameTable t = ConstantNameTable.getInstance();
		t.registerClass(ShapeProperties2.class, 0x0A28);
		
		// Keys are appended in ascending order, which SparseArray.append handles as a plain append
		// at the end.
		classByType = new SparseArray<Class<? extends Property>>();
		classByType.append(PROPERTY_2601, BooleanValue.class);
		classByType.append(PROPERTY_2602, StringValue.class);
		classByType.append(PROPERTY_2603, BooleanValue.class);
		
		classByType.append(PROPERTY_2604, IntValue2.class);
		classByType.append(PROPERTY_2605, PropertyValue.class);
		classByType.append(PROPERTY_2606, PropertyValue.class);
		classByType.append(PROPERTY_2607, PropertyValue.class);
		classByType.append(PROPERTY_2608, PropertyValue.class);
		classByType.append(PROPERTY_2609, PropertyValue.class);
		classByType.append(PROPERTY_2610, PropertyValue.class);
		classByType.append(PROPERTY_2611, PropertyValue.class);
		classByType.append(PROPERTY_2612, PropertyValue2.class);
		classByType.append(PROPERTY_2613, PropertyValue.class);
		
		INSTANCE.setProperty(PROPERTY_2601, BooleanValue.valueOf(true));
		INSTANCE.setProperty(PROPERTY_2602, StringValue.EMPTY);
		INSTANCE.setProperty(PROPERTY_2603, BooleanValue.valueOf(true));
		
		INSTANCE.setProperty(PROPERTY_2604, IntValue2.NULL_VALUE);
		
		// PROPERTY_2605 and PROPERTY_2606 get no default. PROPERTY_2607 to 2611 hold the
		// NULL_VALUE marker, which reads back as null. PROPERTY_2612 defaults to the NoFill
		// instance, and PROPERTY_2613 to a wrapper around TextProperties2.DEFAULT.
		INSTANCE.setProperty(PROPERTY_2607, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2608, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2609, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2610, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2611, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(PROPERTY_2612, PropertyValue2.NoFill.getInstance());
		INSTANCE.setProperty(PROPERTY_2613, PropertyValue.of(TextProperties2.DEFAULT));
	}

	/**
	 * An exact key lookup followed by isInstance, so subclasses of the mapped class pass and null
	 * values fail.
	 */
	@Override
	public boolean accepts(int key, Property value) {
		final Class<? extends Property> type = classByType.get(key);
		return type != null && type.isInstance(value);
	}
}
