/*
 * Property set for ids 804 to 813, each defaulting to a PropertyValue that wraps
 * FillRegistry.INSTANCE, plus DEFAULT_NODE, a PropertyResolver over INSTANCE. CHILD_IDS lists 805
 * to 813 so the static block can type and fill them in loops, with 804 handled on its own.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;

public class GeometryRegistry extends PropertySet {

	private static final long serialVersionUID = 829882828369722999L;

	public static final int SHAPE_PROP_804 = 804;
	public static final int SHAPE_PROP_805 = 805;
	public static final int SHAPE_PROP_806 = 806;
	public static final int SHAPE_PROP_807 = 807;
	public static final int SHAPE_PROP_808 = 808;
	public static final int SHAPE_PROP_809 = 809;
	public static final int SHAPE_PROP_810 = 810;
	public static final int SHAPE_PROP_811 = 811;
	public static final int SHAPE_PROP_812 = 812;
	public static final int SHAPE_PROP_813 = 813;

	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	public static final GeometryRegistry INSTANCE;
	public static final PropertyResolver DEFAULT_NODE;

	public static final int CHILD_IDS[];

	static {
		INSTANCE = new GeometryRegistry();

		// Built before any property is set, so it holds INSTANCE while that set is still empty;
		// the anonymous class's initializer block calls setParent(null) after the PropertyResolver
		// constructor has run.
		DEFAULT_NODE = new PropertyResolver(INSTANCE) {
			{
				this.setParent(null);
			}
		};

		ConstantNameTable.getInstance().registerClass(FillRegistry.class, 800);

		CHILD_IDS = new int[] { SHAPE_PROP_805, SHAPE_PROP_806, SHAPE_PROP_807,
				SHAPE_PROP_808, SHAPE_PROP_809, SHAPE_PROP_810,
				SHAPE_PROP_811, SHAPE_PROP_812, SHAPE_PROP_813 };

		CLASSES.append(SHAPE_PROP_804, PropertyValue.class);

		for (int i : CHILD_IDS) {
			CLASSES.append(i, PropertyValue.class);
		}

		// Reading FillRegistry.INSTANCE here loads FillRegistry if it is not yet loaded, which
		// runs its static block first.
		INSTANCE.setProperty(SHAPE_PROP_804, PropertyValue.of(FillRegistry.INSTANCE));

		for (int i : CHILD_IDS) {
			INSTANCE.setProperty(i, PropertyValue.of(FillRegistry.INSTANCE));
		}
	}

	@Override
	public boolean accepts(int id, Property value) {
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
