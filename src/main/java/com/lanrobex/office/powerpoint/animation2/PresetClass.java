package com.lanrobex.office.powerpoint.animation2;

/**
 * Annotate the animation class
 *
 */
public enum PresetClass {
	/**
	 * The effect categories an animation can belong to.
	 */
	Emphasis, Entrance, Exit, MediaCall, Path, Verb
}
