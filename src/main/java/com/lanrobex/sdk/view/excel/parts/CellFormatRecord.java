package com.lanrobex.sdk.view.excel.parts;

/**
 * One xf entry of the style sheet as read: the alignments and wrap text; the border, fill, font
 * and number format ids and the parent cell style xf (-1 when absent); applyAlignment and
 * hasApplyAlignment the attribute's value and presence, applyBorder to applyNumberFormat whether
 * border, fill, font and number format apply, quotePrefix whether the xf is a quote prefix.
 */
public class CellFormatRecord {
	public int horizontalAlignment;
	public int verticalAlignment = 2;
	public boolean applyAlignment;
	public boolean hasApplyAlignment;
	public boolean applyBorder;
	public boolean applyFill;
	public boolean applyFont;
	public boolean applyNumberFormat;
	public int borderId = -1;
	public int fillId = -1;
	public int fontId = -1;
	public int numFmtId = -1;
	public boolean quotePrefix;
	public boolean wrapText;
	public int xfId = -1;
}
