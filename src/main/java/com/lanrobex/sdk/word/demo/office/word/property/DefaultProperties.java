/*
 * Holds the last-resort paragraph property values and the default spacings used when measuring tab
 * gaps. The static block sets the three spacings, registers the class with PropertyRegistry, then
 * creates the single DEFAULTS group and fills it. ParagraphAttributes.resolveValue reads DEFAULTS
 * only after direct, list, style and style-sheet table properties all lack an id, so its getters
 * that cast and unwrap the result depend on an entry existing here.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class DefaultProperties extends IdGroup {
	/**
	 * Serialization version.
	 */
	private static final long		serialVersionUID	= 1L;
	/**
	 * Default step that ParagraphAttributes.measureBefore passes to measureGap; the static block
	 * replaces the 0 with 720.
	 */
	public static int				defaultColumnWidth	= 0;

	final public static DefaultProperties			DEFAULTS;

	public static final int			PROP_212			= 212;

	public static final int			PROP_200			= 200;

	private static final int		PROP_200_ALT		= 200;

	public static final int			PROP_201			= 201;

	public static final int			PROP_202			= 202;

	public static final int			PROP_203			= 203;

	public static final int			PROP_204			= 204;

	public static final int			PROP_205			= 205;

	public static final int			PROP_206			= 206;

	public static final int			PROP_207			= 207;

	public static final int			PROP_208			= 208;

	public static final int			PROP_209			= 209;

	public static final int			PROP_210			= 210;

	public static final int			PROP_211			= 211;

	public static final int			PROP_213			= 213;

	public static final int			PROP_214			= 214;

	public static final int			PROP_215			= 215;

	public static final int			PROP_216			= 216;

	public static final int			PROP_217			= 217;

	public static final int			PROP_218			= 218;

	public static final int			PROP_219			= 219;

	public static final int			PROP_220			= 220;

	public static final int			PROP_221			= 221;
	/**
	 * Default step for measureAfter. With no tab stops and xPos equal to 1000 units, measureGap
	 * adds the converted 720 until the total reaches xPos, so the result is 1440 − 1000.
	 */
	public static int				defaultTabStop		= 0;
	/**
	 * Minimum gap that measureGap returns. It returns the real distance instead only when that
	 * distance is at least this value and the stop is a default one or has first equal to 1.
	 */
	public static int				defaultHalfGap		= 0;

	static {

		defaultTabStop = 720;
		defaultColumnWidth = 720;
		defaultHalfGap = 360;
		try {
			// The class is registered before DEFAULTS is built. A failed lookup only prints its
			// trace, and the defaults are still created.
			PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties"));
		}
		catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		DEFAULTS = new DefaultProperties();

		// No entry is set for 209, 210 or 221. resolveList treats a missing list id as -1 and a
		// missing offset as 0, and tab stops (221) are never read through DEFAULTS.
		DEFAULTS.setProperty(PROP_200, IntValue.DEFAULT);
		DEFAULTS.setProperty(PROP_201, IntValue.DEFAULT);
		DEFAULTS.setProperty(PROP_202, IntValue.DEFAULT);
		DEFAULTS.setProperty(PROP_208, IntValue.fromValue(0));
		DEFAULTS.setProperty(PROP_203, IntValue.DEFAULT);
		DEFAULTS.setProperty(PROP_204, IntValue.DEFAULT);
		// The 205/206 pair gives the fallback used by getLineSpacingRule and getLineSpacing: rule
		// 0 and value 240.
		DEFAULTS.setProperty(PROP_205, IntValue.fromValue(0));
		DEFAULTS.setProperty(PROP_206, IntValue.fromValue(240));
		DEFAULTS.setProperty(PROP_207, BooleanValue.FALSE_VALUE);
		DEFAULTS.setProperty(PROP_211, ColorValue.AUTO_INSTANCE);
		DEFAULTS.setProperty(PROP_212, ColorValue.AUTO_INSTANCE);
		DEFAULTS.setProperty(PROP_213, IntValue.fromValue(0));
		// All six border ids from 214 to 219 fall back to the same NONE_BORDER value.
		DEFAULTS.setProperty(PROP_214, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_215, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_216, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_217, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_218, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_219, BorderValue.NONE_BORDER);
		DEFAULTS.setProperty(PROP_220, BooleanValue.FALSE_VALUE);
	}
}
