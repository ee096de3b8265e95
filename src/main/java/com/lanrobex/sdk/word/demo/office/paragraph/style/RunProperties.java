package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.units.tristate.TriState;

public class RunProperties implements Cloneable {

	/**
	 * Integer.MIN_VALUE means unset; a parsed baseline is the attribute divided by 100, so "30000"
	 * becomes 300 and a subscript's "-25000" becomes -250.
	 */
	public int baseline = Integer.MIN_VALUE;
	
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
