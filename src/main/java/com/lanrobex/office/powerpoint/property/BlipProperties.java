/*
 * Defines the property set for keys between 2401 and 2417. A static table maps each key to the
 * Property class it accepts, and the shared INSTANCE is filled with a default per key. accepts
 * looks the key up in that table and requires the value to be an instance of the listed class, so
 * unlisted keys and null values are refused. Most keys default to a PropertyValue wrapping
 * PictureProperties.INSTANCE, so the first use of this class also initializes PictureProperties.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import java.util.UUID;

public class BlipProperties extends PropertySet {
	private static final long serialVersionUID = 8988576260095651658L;

	public static final int PROPERTY_2401 = 2401;
	public static final int PROPERTY_2402 = 2402;
	public static final int PROPERTY_2403 = 2403;
	public static final int PROPERTY_2404 = 2404;
	public static final int PROPERTY_2405 = 2405;
	public static final int PROPERTY_2406 = 2406;
	public static final int PROPERTY_2407 = 2407;
	public static final int PROPERTY_2408 = 2408;
	public static final int PROPERTY_2409 = 2409;
	public static final int PROPERTY_2411 = 2411;
	public static final int PROPERTY_2410 = 2410;
	public static final int PROPERTY_2415 = 2415;
	public static final int PROPERTY_2412 = 2412;
	public static final int PROPERTY_2413 = 2413;
	public static final int PROPERTY_2414 = 2414;
	public static final int PROPERTY_2416 = 2416;
	public static final int PROPERTY_2417 = 2417;

	public static final BlipProperties INSTANCE = new BlipProperties();
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		ConstantNameTable.getInstance().registerClass(ShapeProperties.class, 2400);

		// append keeps the keys sorted even when they arrive out of order, as 2411 before 2410
		// does here, so lookups by key still work.
		CLASSES.append(2401, UuidValue.class);
		CLASSES.append(2402, StringValue.class);
		CLASSES.append(2403, PropertyReference.class);
		CLASSES.append(2405, PropertyValue.class);
		CLASSES.append(2406, PropertyValue.class);
		CLASSES.append(2407, PropertyValue.class);
		CLASSES.append(2408, PropertyValue.class);
		CLASSES.append(2409, PropertyValue.class);
		CLASSES.append(2411, PropertyValue.class);
		CLASSES.append(2410, PropertyValue.class);
		CLASSES.append(2415, PropertyValue.class);
		CLASSES.append(2412, PropertyValue.class);
		CLASSES.append(2413, PropertyValue.class);
		CLASSES.append(2414, PropertyValue.class);
		CLASSES.append(2416, PropertyValue.class);
		CLASSES.append(2417, PropertyValue.class);

		// The UUID is drawn once, at class initialization, so every reader of this INSTANCE
		// default sees the same id; UuidValue.matches compares ids with equals.
		INSTANCE.setProperty(2401, new UuidValue(UUID.randomUUID()));
		INSTANCE.setProperty(2402, StringValue.EMPTY);
		INSTANCE.setProperty(2403, PropertyReference.of(ConstantSource.of(PropertyValue2.NULL)));
		INSTANCE.setProperty(2405, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2406, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2407, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2408, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2409, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2411, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2410, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2415, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2412, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2413, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2414, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2416, PropertyValue.of(PictureProperties.INSTANCE));
		INSTANCE.setProperty(2417, PropertyValue.of(PictureProperties.INSTANCE));
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		// SparseArray.get yields null for an absent key, and isInstance(null) is false, so
		// accepts(2402, StringValue.EMPTY) is true while accepts(2402, null) and any value under
		// an unlisted key are false.
		Class<? extends Property> clazz = CLASSES.get(key);
		return clazz != null && clazz.isInstance(property);
	}

}
