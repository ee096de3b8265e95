/*
 * Defines a one-key property set: key 1101 must hold a Measure and defaults to Measure.DEFAULT, a
 * zero-EMU measure, while accepts refuses every other key and any value that is not a Measure.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ConnectorProperties extends PropertySet {
	private static final long serialVersionUID = -6250394536179673621L;

	public static final int PROPERTY_1101 = 1101;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final ConnectorProperties INSTANCE = new ConnectorProperties();
	
	static {
		ConstantNameTable.getInstance().registerClass(ConnectorProperties.class, 1100);

		CLASSES.append(1101, Measure.class);
		
		INSTANCE.setProperty(1101, Measure.DEFAULT);
	}
	
	@Override
	public boolean accepts(int key, Property property) {
		Class<? extends Property> clazz = CLASSES.get(key);
		return clazz != null && clazz.isInstance(property);
	}

}
