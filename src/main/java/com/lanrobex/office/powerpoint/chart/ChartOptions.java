/*
 * Declares parameterless getters for the fill, line, shade and tint settings of chart parts, each
 * returning either a TypefaceSpec or a FontSpec, plus seven getters that take a series index and
 * count. ChartAxis takes an instance of this interface when resolving its major and minor
 * gridlines.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;

/**
 * Typefaces and fonts used by the parts of a chart.
 */
public interface ChartOptions {
	public TypefaceSpec getTextFill();

	public FontSpec getBackgroundFill();

	public TypefaceSpec getNoFill();

	public FontSpec getNoLine();

	public TypefaceSpec getNoFillSub();

	public FontSpec getNoLineSub();

	public TypefaceSpec getNoFillBase();

	public FontSpec getBackgroundLine();

	public TypefaceSpec getNoFillStrong();

	public FontSpec getNoLineStrong();

	public TypefaceSpec getAccentFill();

	public FontSpec getNoLineAlt();

	public TypefaceSpec getNoFillAlt();

	public FontSpec getNoLineAlt2();

	public TypefaceSpec getTextShade();

	public FontSpec getBackgroundShade();

	public TypefaceSpec getNoFillAlt2();

	public FontSpec getBackgroundTint();

	public TypefaceSpec getAccentTextFill();

	public TypefaceSpec getAccentTextLine();

	/**
	 * Takes a series index together with the total series count, so an implementation can return a
	 * distinct value for each series position; this interface sets no allowed range for either
	 * argument.
	 */
	public TypefaceSpec getSeriesEffect(int index, int count);

	public FontSpec getSeriesFill(int index, int count);

	public TypefaceSpec getSeriesEffectAlt(int index, int count);

	public FontSpec getSeriesLine(int index, int count);

	public TypefaceSpec getSeriesShapeFill(int index, int count);

	public TypefaceSpec getSeriesShapeFillAlt(int index, int count);

	public FontSpec getSeriesFillAlt(int index, int count);

	public TypefaceSpec getNoFillFinal();

	public FontSpec getNoLineFinal();

	public TypefaceSpec getShapeLine();

	public FontSpec getNoFillOuter();

	public TypefaceSpec getSecondaryFill();

	public FontSpec getSecondaryLine();

	public TypefaceSpec getSecondaryFillAlt();

	public FontSpec getSecondaryLineAlt();

	public TypefaceSpec getNoFillInner();

	public FontSpec getNoLineInner();

	/**
	 * The six CommonFill getters, E through J, share the TypefaceSpec return type and take no
	 * arguments.
	 */
	public TypefaceSpec getCommonFillE();

	public TypefaceSpec getCommonFillF();

	public TypefaceSpec getCommonFillG();

	public TypefaceSpec getCommonFillH();

	public TypefaceSpec getCommonFillI();

	public TypefaceSpec getCommonFillJ();

}
