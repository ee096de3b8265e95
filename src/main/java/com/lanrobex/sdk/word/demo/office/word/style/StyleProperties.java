/*
 * Style flag and priority values keyed by ids 1200 to 1207, with a shared DEFAULTS group that both
 * getters fall back to when an id is unset on the instance.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;

public class StyleProperties extends IdGroup {
	public static final int UNHIDE_WHEN_USED_ID = 1203;

	public static final int DEFAULT_ID = 1200;

	public static final int QUICK_STYLE_ID = 1204;

	public static final int PERSONAL_ID = 1206;

	public static final int LOCKED_ID = 1205;

	public static final int UI_PRIORITY_ID = 1201;

	public static final int SEMI_HIDDEN_ID = 1202;

	public static final int EXTRA_ID = 1207;

	private static final int DEFAULT_KEY = 1200;

	private final static long serialVersionUID = 1L;

	/**
	 * Every id has a false default except 1201, which defaults to 99; DEFAULT_KEY is the same id
	 * as DEFAULT_ID.
	 */
	public static final StyleProperties DEFAULTS;

	static {
		DEFAULTS = new StyleProperties();

		DEFAULTS.setProperty(DEFAULT_KEY, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1201, IntValue.fromValue(99));
		DEFAULTS.setProperty(1202, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1203, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1204, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1205, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1206, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(1207, BooleanValue.FALSE_VALUE);
	}

	protected boolean getBoolean(int id) {
		PropertyValue pv = this.getProperty(id);
		if (pv == null)
			pv = DEFAULTS.getProperty(id);
		// An id missing from both groups, e.g. 1300, throws IllegalArgumentException instead of
		// returning a default.
		if (pv == null)
			throw new IllegalArgumentException("Wrong property.");
		if (pv instanceof BooleanValue) {
			BooleanValue bv = (BooleanValue) pv;
			return bv.getFlag();
		}
		// A value of another type yields false, e.g. getBoolean(1201) on an unset group finds
		// IntValue 99 and returns false.
		return false;
	}

	protected int getInteger(int id) {
		PropertyValue pv = this.getProperty(id);
		if (pv == null)
			pv = DEFAULTS.getProperty(id);
		if (pv == null)
			throw new IllegalArgumentException("Wrong property.");

		if (pv instanceof IntValue) {
			IntValue iv = (IntValue) pv;
			return iv.getValue();
		}

		// Same rule for integers: a non-IntValue entry gives -1.
		return -1;
	}

}
