/*
 * Declares a property set whose shared INSTANCE receives no defaults; its class table stays empty
 * and accepts is inherited.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class DefaultProperties extends PropertySet {
	private static final long serialVersionUID = -8769199672637031377L;
	
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final DefaultProperties INSTANCE = new DefaultProperties();
}
