package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;

/**
 * Typefaces and fonts used by the parts of a chart.
 */
public interface ChartOptions {
	// Axis
	public TypefaceSpec getAxisTypeface();

	public FontSpec getAxisFont();

	public TypefaceSpec getLabelTypeface();

	public FontSpec getLabelFont();

	public TypefaceSpec getTitleTypeface();

	public TypefaceSpec getLegendTypeface();

	public TypefaceSpec getDataTypeface();

	public TypefaceSpec getTextTypeface();

	public TypefaceSpec getNoteTypeface();

	public TypefaceSpec getFooterTypeface();

	public TypefaceSpec getDefaultTypeface();

	/**
	 * Lookups by index take a group and an item; the primary and secondary forms take a series and
	 * a point instead.
	 */
	public TypefaceSpec getTypefaceAt(int group, int item);

	public FontSpec getDefaultFont();

	public FontSpec getFontAt(int group, int item);

	// Primary
	public TypefaceSpec getPrimaryTypeface();

	public TypefaceSpec getPrimaryTypefaceAt(int series, int pt);

	public FontSpec getPrimaryFont();

	public FontSpec getPrimaryFontAt(int series, int pt);

	// Secondary, tertiary, etc.
	public TypefaceSpec getSecondaryTypeface();

	public TypefaceSpec getSecondaryTypefaceAt(int series, int pt);

	public FontSpec getSecondaryFont();

	public TypefaceSpec getTertiaryTypefaceAt(int series, int pt);

	/**
	 * The first index is named secondary here, but it plays the same role as series in the other
	 * tertiary lookup.
	 */
	public FontSpec getTertiaryFontAt(int secondary, int pt);

	public TypefaceSpec getTertiaryTypeface();

	public FontSpec getTertiaryFont();

	public TypefaceSpec getQuaternaryTypeface();

	public FontSpec getQuaternaryFont();

	public TypefaceSpec getQuinaryTypeface();

	public FontSpec getQuinaryFont();

	public TypefaceSpec getSenaryTypeface();

	public FontSpec getSenaryFont();

	public TypefaceSpec getSeptenaryTypeface();

	public FontSpec getSeptenaryFont();

	public TypefaceSpec getOctonaryTypeface();

	public FontSpec getOctonaryFont();

	/**
	 * Nonary and denary have a typeface getter but no font getter.
	 */
	public TypefaceSpec getNonaryTypeface();

	public TypefaceSpec getDenaryTypeface();

	public TypefaceSpec getUndenaryTypeface();

	public FontSpec getUndenaryFont();

	public TypefaceSpec getDuodenaryTypeface();

	public FontSpec getDuodenaryFont();

	public TypefaceSpec getTredenaryTypeface();

	public FontSpec getTredenaryFont();

}
