package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.units.tristate.TriState;

public class RunProperties implements Cloneable {

	/**
	 * Negative means unset; a parsed baseline is the attribute divided by 100, so "30000" becomes
	 * 300.
	 */
	public int baseline = -1;
	
	public TriState bold = TriState.UNSET;

	public int size = -1;
	
	public TriState italic = TriState.UNSET;

	/**
	 * 0 ..... no strike
	 * 1 ..... single strike
	 * 2 ..... double strike
	 */
	public int strike = -1;

	public TriState underline = TriState.UNSET;

	public Color color;

	public Color highlightColor;
	
	public String typeface;

	public String pitchFamily;

	/**
	 * Shallow copy: color, highlightColor and the strings are shared with the source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
