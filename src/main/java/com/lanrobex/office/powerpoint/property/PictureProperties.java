/*
 * Defines the property set for keys between 2501 and 2514 in the same way as the other sets: a
 * class table checked by accepts, and defaults stored in the shared INSTANCE by the static block.
 * Keys 2501 to 2504 hold two flags, a null value and a color, while 2505 to 2513 hold
 * PropertyReference defaults that wrap ConstantSource objects.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PictureProperties extends PropertySet {
	private static final long serialVersionUID = -7455037725952603293L;

	public static final int PROPERTY_2501 = 2501;
	public static final int PROPERTY_2502 = 2502;
	public static final int PROPERTY_2503 = 2503;
	public static final int PROPERTY_2504 = 2504;
	public static final int PROPERTY_2505 = 2505;
	public static final int PROPERTY_2506 = 2506;
	public static final int PROPERTY_2507 = 2507;
	public static final int PROPERTY_2508 = 2508;
	public static final int PROPERTY_2509 = 2509;
	public static final int PROPERTY_2510 = 2510;
	public static final int PROPERTY_2511 = 2511;
	public static final int PROPERTY_2512 = 2512;
	public static final int PROPERTY_2513 = 2513;
	public static final int PROPERTY_2514 = 2514;
	
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final PictureProperties INSTANCE = new PictureProperties();
	
	static {
		ConstantNameTable.getInstance().registerClass(ShapeProperties.class, 2500);

		CLASSES.append(2501, BooleanValue.class);
		CLASSES.append(2502, BooleanValue.class);
		CLASSES.append(2503, PropertyReference.class);
		CLASSES.append(2504, Color2.class);
		CLASSES.append(2505, PropertyReference.class);
		CLASSES.append(2506, PropertyReference.class);
		CLASSES.append(2507, PropertyReference.class);
		CLASSES.append(2508, PropertyReference.class);
		CLASSES.append(2509, PropertyReference.class);
		CLASSES.append(2510, PropertyReference.class);
		CLASSES.append(2511, PropertyReference.class);
		CLASSES.append(2512, PropertyReference.class);
		CLASSES.append(2513, PropertyReference.class);

		INSTANCE.setProperty(2501, BooleanValue.FALSE);
		INSTANCE.setProperty(2502, BooleanValue.FALSE);
		INSTANCE.setProperty(2503, Property.NULL_VALUE);
		INSTANCE.setProperty(2504, Color2.BLACK);
		// One reference object is shared by keys 2505 to 2512, and PropertyReference.matches
		// compares accessors by identity, so those eight defaults match each other; 2513 gets its
		// own reference and matches none of them.
		PropertyReference<PropertyValue<TextProperties2>> propertyReference = PropertyReference.of(ConstantSource.of(PropertyValue.of(TextProperties2.DEFAULT)));
		INSTANCE.setProperty(2505, propertyReference);
		INSTANCE.setProperty(2506, propertyReference);
		INSTANCE.setProperty(2507, propertyReference);
		INSTANCE.setProperty(2508, propertyReference);
		INSTANCE.setProperty(2509, propertyReference);
		INSTANCE.setProperty(2510, propertyReference);
		INSTANCE.setProperty(2511, propertyReference);
		INSTANCE.setProperty(2512, propertyReference);
		INSTANCE.setProperty(2513, PropertyReference.of(ConstantSource.of(PropertyValue2.NULL)));
	}	
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		// A PropertyReference with any type argument passes this check, since isInstance sees only
		// the erased class.
		return clazz != null && clazz.isInstance(property);
	}

}
