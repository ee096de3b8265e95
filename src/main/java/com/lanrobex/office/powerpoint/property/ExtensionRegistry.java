/*
 * Property set declaring one id, 3201, with an empty type table and a shared INSTANCE created with
 * no properties set.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ExtensionRegistry extends PropertySet {

	private static final long serialVersionUID = 2801277838461928859L;

	public static final int EXT_PROP_3201 = 3201;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

}
