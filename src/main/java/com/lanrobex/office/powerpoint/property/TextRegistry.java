/*
 * Property set for text ids 101 to 132 plus id 11, with one shared INSTANCE of defaults and
 * DEFAULT_MAP, a SpanFallbackProperties over that instance. The static block creates INSTANCE
 * first so DEFAULT_MAP can wrap it, then registers names, fills CLASSES with the class each id
 * takes, and finally sets every default. accepts checks values against CLASSES.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.model.textstyle.HorizontalPercentBlock;
import com.lanrobex.office.powerpoint.model.textstyle.SpanFallbackProperties;

public class TextRegistry extends PropertySet {

	private static final long serialVersionUID = -5256063305618508721L;

	public static final int TEXT_PROP_101 = 101;
	public static final int TEXT_PROP_11 = 11;
	public static final int TEXT_PROP_102 = 102;
	public static final int TEXT_PROP_103 = 103;
	public static final int TEXT_PROP_104 = 104;
	public static final int TEXT_PROP_105 = 105;
	public static final int TEXT_PROP_106 = 106;
	public static final int TEXT_PROP_107 = 107;
	public static final int TEXT_PROP_108 = 108;
	public static final int TEXT_PROP_109 = 109;
	public static final int TEXT_PROP_110 = 110;
	public static final int TEXT_PROP_112 = 112;
	public static final int TEXT_PROP_113 = 113;
	public static final int TEXT_PROP_114 = 114;
	public static final int TEXT_PROP_115 = 115;
	public static final int TEXT_PROP_116 = 116;
	public static final int TEXT_PROP_117 = 117;
	public static final int TEXT_PROP_118 = 118;
	public static final int TEXT_PROP_119 = 119;
	public static final int TEXT_PROP_120 = 120;
	public static final int TEXT_PROP_121 = 121;
	public static final int TEXT_PROP_122 = 122;
	public static final int TEXT_PROP_123 = 123;
	public static final int TEXT_PROP_124 = 124;
	public static final int TEXT_PROP_125 = 125;
	public static final int TEXT_PROP_126 = 126;
	public static final int TEXT_PROP_127 = 127;
	public static final int TEXT_PROP_128 = 128;
	public static final int TEXT_PROP_129 = 129;
	public static final int TEXT_PROP_130 = 130;
	public static final int TEXT_PROP_131 = 131;
	public static final int TEXT_PROP_132 = 132;

	public static final TextRegistry INSTANCE;

	public static final HorizontalPercentBlock DEFAULT_MAP;

	/**
	 * The table is initialized at its declaration, which runs before the static block below, so
	 * the appends there see a live table.
	 */
	private static final SparseArray<Class<? extends Property>> CLASSES = new SparseArray<Class<? extends Property>>();

	static {
		INSTANCE = new TextRegistry();

		// Wraps INSTANCE before any default is set, so DEFAULT_MAP holds the same object that the
		// rest of this block fills.
		DEFAULT_MAP = new SpanFallbackProperties(INSTANCE);

		// Floor 100 admits the 31 ids from 101 to 132 but skips TEXT_PROP_11, so getName(11)
		// returns null unless another class registers 11.
		ConstantNameTable.getInstance().registerClass(TextRegistry.class, 100);

		CLASSES.append(TEXT_PROP_101, BooleanValue.class);
		CLASSES.append(TEXT_PROP_102, LocaleValue.class);
		CLASSES.append(TEXT_PROP_103, LocaleValue.class);
		CLASSES.append(TEXT_PROP_104, Measure.class);
		CLASSES.append(TEXT_PROP_105, BooleanValue.class);
		CLASSES.append(TEXT_PROP_106, BooleanValue.class);
		// Ids 107 and 112 take PropertyValue2, while 108, 109, 11 and 126 to 131 take
		// PropertyValue.
		CLASSES.append(TEXT_PROP_107, PropertyValue2.class);
		CLASSES.append(TEXT_PROP_108, PropertyValue.class);
		CLASSES.append(TEXT_PROP_109, PropertyValue.class);
		CLASSES.append(TEXT_PROP_110, EnumValue.class);
		// Appending key 11 after 110 breaks ascending order; SparseArray.append then falls back to
		// a sorted insert, so lookups still find it.
		CLASSES.append(TEXT_PROP_11, PropertyValue.class);
		CLASSES.append(TEXT_PROP_112, PropertyValue2.class);
		CLASSES.append(TEXT_PROP_113, EnumValue.class);
		CLASSES.append(TEXT_PROP_114, Color2.class);
		CLASSES.append(TEXT_PROP_115, Measure.class);
		CLASSES.append(TEXT_PROP_116, EnumValue.class);
		CLASSES.append(TEXT_PROP_117, Measure.class);
		CLASSES.append(TEXT_PROP_118, BooleanValue.class);
		CLASSES.append(TEXT_PROP_119, Measure.class);
		CLASSES.append(TEXT_PROP_120, BooleanValue.class);
		CLASSES.append(TEXT_PROP_121, BooleanValue.class);
		CLASSES.append(TEXT_PROP_122, BooleanValue.class);
		CLASSES.append(TEXT_PROP_123, BooleanValue.class);
		CLASSES.append(TEXT_PROP_124, IntValue2.class);
		CLASSES.append(TEXT_PROP_125, StringValue.class);
		CLASSES.append(TEXT_PROP_126, PropertyValue.class);
		CLASSES.append(TEXT_PROP_127, PropertyValue.class);
		CLASSES.append(TEXT_PROP_128, PropertyValue.class);
		CLASSES.append(TEXT_PROP_129, PropertyValue.class);
		CLASSES.append(TEXT_PROP_130, PropertyValue.class);
		CLASSES.append(TEXT_PROP_131, PropertyValue.class);
		CLASSES.append(TEXT_PROP_132, EnumValue.class);

		// Of the boolean ids, only 120 defaults to true; 101, 105, 106, 118, 121, 122 and 123
		// default to false.
		INSTANCE.setProperty(TEXT_PROP_101, BooleanValue.FALSE);
		INSTANCE.setProperty(TEXT_PROP_102, LocaleValue.DEFAULT_LOCALE);
		INSTANCE.setProperty(TEXT_PROP_103, LocaleValue.DEFAULT_LOCALE);
		INSTANCE.setProperty(TEXT_PROP_104, Measure.of(3, 1800));
		INSTANCE.setProperty(TEXT_PROP_105, BooleanValue.FALSE);
		INSTANCE.setProperty(TEXT_PROP_106, BooleanValue.FALSE);
		// Id 107 gets a ColorReference to Color2.BLACK, while id 114 gets Color2.BLACK_TRANSPARENT
		// directly as a Color2.
		INSTANCE.setProperty(TEXT_PROP_107, new PropertyValue2.ColorReference(Color2.BLACK));
		INSTANCE.setProperty(TEXT_PROP_108, PropertyValue.of(TextProperties2.DEFAULT));
		INSTANCE.setProperty(TEXT_PROP_109, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_110, EnumValue.of(FontEffects.UnderlineStyle.NONE));
		// Id 108 wraps TextProperties2.DEFAULT and id 11 wraps TextProperties2.NULL, while id 109
		// uses PropertyValue.NULL_VALUE.
		INSTANCE.setProperty(TEXT_PROP_11, PropertyValue.of(TextProperties2.NULL));
		INSTANCE.setProperty(TEXT_PROP_112, PropertyValue2.NULL);
		INSTANCE.setProperty(TEXT_PROP_113, EnumValue.of(FontEffects.StrikeMode.None));
		INSTANCE.setProperty(TEXT_PROP_114, Color2.BLACK_TRANSPARENT);
		// Id 115 defaults to Measure.AUTO, while ids 104, 117 and 119 get explicit Measure.of
		// values.
		INSTANCE.setProperty(TEXT_PROP_115, Measure.AUTO);
		INSTANCE.setProperty(TEXT_PROP_116, EnumValue.of(FontEffects.CapitalsMode.None));
		INSTANCE.setProperty(TEXT_PROP_117, Measure.of(3, 0));
		INSTANCE.setProperty(TEXT_PROP_118, BooleanValue.FALSE);
		INSTANCE.setProperty(TEXT_PROP_119, Measure.of(1, 0));
		INSTANCE.setProperty(TEXT_PROP_120, BooleanValue.TRUE);
		INSTANCE.setProperty(TEXT_PROP_121, BooleanValue.FALSE);
		INSTANCE.setProperty(TEXT_PROP_122, BooleanValue.FALSE);
		INSTANCE.setProperty(TEXT_PROP_123, BooleanValue.FALSE);
		// Ids 124 to 131 start as the shared Property.NULL_VALUE rather than a value of their
		// mapped class.
		INSTANCE.setProperty(TEXT_PROP_124, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_125, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_126, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_127, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_128, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_129, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_130, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_131, Property.NULL_VALUE);
		INSTANCE.setProperty(TEXT_PROP_132, EnumValue.of(TextRunKind.None));
	}

	@Override
	public boolean accepts(int id, Property value) {
		// Accepts only an id present in CLASSES paired with an instance of its class, so 104
		// accepts a Measure, and 11 accepts a PropertyValue but not a StringValue.
		Class<? extends Property> valueClass = CLASSES.get(id);
		return valueClass != null && valueClass.isInstance(value);
	}

}
