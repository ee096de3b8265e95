/*
 * Maps int constant values to the names of the fields that declare them, through one shared
 * instance. Registries fill it from their static initializers with registerClass, and getName
 * returns null for any value never registered.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.base.Preconditions;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * This singleton object contains the human-readable name of constants.
 */
public class ConstantNameTable {

	private static final ConstantNameTable INSTANCE = new ConstantNameTable();

	public static ConstantNameTable getInstance() {
		return INSTANCE;
	}

	private SparseArray<String> names;

	private ConstantNameTable() {
		names = new SparseArray<>();
	}

	public void register(int constantValue, String constantName) {
		// A value may be named only once: registering a value already present throws
		// IllegalStateException, so two scanned classes sharing a constant value fail during class
		// initialization.
		Preconditions.checkState(names.get(constantValue) == null);
		names.put(constantValue, constantName);
	}

	public void registerField(Field field) {
		registerField(field, 0);
	}

	public void registerField(Field field, int minimumValue) {
		Class<?> fieldType = field.getType();
		// The modifiers must equal exactly public static final, so a field with any extra
		// modifier, or an Integer field, is skipped.
		if (fieldType.isPrimitive() && fieldType.equals(Integer.TYPE) && field.getModifiers() == (Modifier.FINAL | Modifier.PUBLIC | Modifier.STATIC)) {
			try {
				int constantValue = field.getInt(null);
				if (constantValue >= minimumValue) {
					register(constantValue, field.getName());
				}
			} catch (IllegalArgumentException | IllegalAccessException iae) {
				// A field whose value cannot be read is skipped without registering a name.
				;
			}
		}
	}

	public void registerClass(Class<?> constantsClass) {
		registerClass(constantsClass, 0);
	}

	public void registerClass(Class<?> constantsClass, int minimumValue) {
		for (Field field : constantsClass.getDeclaredFields()) {
			registerField(field, minimumValue);
		}
	}

	public String getName(int constantValue) {
		return names.get(constantValue);
	}

}
