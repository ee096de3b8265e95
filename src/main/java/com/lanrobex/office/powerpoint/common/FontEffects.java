/*
 * Groups the enums for font effects: capital letters, strike-through and underline style. The
 * private constructor keeps the class from being instantiated.
 */
package com.lanrobex.office.powerpoint.common;

public final class FontEffects {

	private FontEffects() {
	}

	public enum CapitalsMode {
		None,
		Small,
		All
	}

	public enum StrikeMode {
		None,
		Single,
		Double
	}


	public enum UnderlineStyle  {
		NONE,
		SINGLE,
		DOUBLE,
		THICK,
		DOTTED,
		DASHED,
		DOT_DASH,
		DOT_DOT_DASH,
		DASHED_LONG,
		WAVE,
		WAVE_DOUBLE,
		WAVE_THICK,
		DOT_DOT_DASH_THICK,
		DOT_DASH_THICK,
		DASHED_THICK,
		DASHED_LONG_THICK,
		DOTTED_THICK,
		WORDS,
	}
}
