/*
 * Property set for effect ids 3001 to 3009, plus two prebuilt instances, OUTER and INNER. The
 * static block first registers the id names, then fills CLASSES, the id-to-value-class table that
 * accepts consults, and finally builds and fills both presets.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.EdgeFactorMode;
import com.lanrobex.office.powerpoint.common.ShadowPlacement;

public class EffectRegistry extends PropertySet {

	private static final long serialVersionUID = -4167641493977111497L;

	public static final int EFFECT_PROP_3001 = 3001;
	public static final int EFFECT_PROP_3002 = 3002;
	public static final int EFFECT_PROP_3003 = 3003;
	public static final int EFFECT_PROP_3004 = 3004;
	public static final int EFFECT_PROP_3005 = 3005;
	public static final int EFFECT_PROP_3006 = 3006;
	public static final int EFFECT_PROP_3007 = 3007;
	public static final int EFFECT_PROP_3008 = 3008;
	public static final int EFFECT_PROP_3009 = 3009;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final EffectRegistry OUTER;
	public static final EffectRegistry INNER;

	static {
		// Floor 3000 admits the nine EFFECT_PROP fields; serialVersionUID is a private long and
		// the presets are not ints, so they are skipped.
		ConstantNameTable.getInstance().registerClass(EffectRegistry.class, 3000);

		// Ids 3001 to 3005 take EnumValue and 3006 to 3009 take DoubleValue; any id missing from
		// this table is rejected by accepts.
		CLASSES.append(EFFECT_PROP_3001, EnumValue.class);
		CLASSES.append(EFFECT_PROP_3002, EnumValue.class);
		CLASSES.append(EFFECT_PROP_3003, EnumValue.class);
		CLASSES.append(EFFECT_PROP_3004, EnumValue.class);
		CLASSES.append(EFFECT_PROP_3005, EnumValue.class);
		CLASSES.append(EFFECT_PROP_3006, DoubleValue.class);
		CLASSES.append(EFFECT_PROP_3007, DoubleValue.class);
		CLASSES.append(EFFECT_PROP_3008, DoubleValue.class);
		CLASSES.append(EFFECT_PROP_3009, DoubleValue.class);

		OUTER = new EffectRegistry();

		OUTER.setProperty(EFFECT_PROP_3001, EnumValue.of(ShadowPlacement.Outer));
		OUTER.setProperty(EFFECT_PROP_3002, EnumValue.of(EdgeFactorMode.Factor));
		OUTER.setProperty(EFFECT_PROP_3003, EnumValue.of(EdgeFactorMode.Factor));
		OUTER.setProperty(EFFECT_PROP_3004, EnumValue.of(EdgeFactorMode.Factor));
		OUTER.setProperty(EFFECT_PROP_3005, EnumValue.of(EdgeFactorMode.Factor));
		OUTER.setProperty(EFFECT_PROP_3006, DoubleValue.ZERO);
		OUTER.setProperty(EFFECT_PROP_3007, DoubleValue.ZERO);
		OUTER.setProperty(EFFECT_PROP_3008, DoubleValue.ZERO);
		OUTER.setProperty(EFFECT_PROP_3009, DoubleValue.ZERO);

		// INNER sets only seven of the nine ids: 3006 and 3007 stay unset, while OUTER sets all
		// nine.
		INNER = new EffectRegistry();

		INNER.setProperty(EFFECT_PROP_3001, EnumValue.of(ShadowPlacement.Inner));
		INNER.setProperty(EFFECT_PROP_3002, EnumValue.of(EdgeFactorMode.Edge));
		INNER.setProperty(EFFECT_PROP_3003, EnumValue.of(EdgeFactorMode.Edge));
		INNER.setProperty(EFFECT_PROP_3004, EnumValue.of(EdgeFactorMode.Factor));
		INNER.setProperty(EFFECT_PROP_3005, EnumValue.of(EdgeFactorMode.Factor));
		INNER.setProperty(EFFECT_PROP_3008, DoubleValue.of(0.7220346128608924));
		INNER.setProperty(EFFECT_PROP_3009, DoubleValue.of(0.8208934547244094));
	}

	@Override
	public boolean accepts(int id, Property value) {
		// Returns true only when id has an entry in CLASSES and value is an instance of that
		// class; a null value gives false because isInstance(null) is false. For example, 3006
		// with DoubleValue.ZERO is accepted, but 3006 with an EnumValue is not.
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}
}
