package com.lanrobex.sdk.view.excel.parts;

/**
 * One xf entry of the style sheet as read: a horizontal and b vertical alignment, n wrap text;
 * the ids i border, j fill, k font, l number format and o the parent cell style xf (-1 when
 * absent); c and d the applyAlignment value and presence, e to h whether border, fill, font and
 * number format apply, m whether the xf is a quote prefix.
 */
public class CellFormatRecord {
	public int a;
	public int b = 2;
	public boolean c;
	public boolean d;
	public boolean e;
	public boolean f;
	public boolean g;
	public boolean h;
	public int i = -1;
	public int j = -1;
	public int k = -1;
	public int l = -1;
	public boolean m;
	public boolean n;
	public int o = -1;
}
