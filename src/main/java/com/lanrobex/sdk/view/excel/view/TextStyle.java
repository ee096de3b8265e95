/*
 * Describes a cell's text look to drawing code: apply methods set colour, font, size, typeface,
 * scale, bold, italic, strike-through, underline and shadow on an Android Paint, background and
 * border also take a target Rect, and getters give indent, alignment, rotation and typeface.
 */
package com.lanrobex.sdk.view.excel.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public interface TextStyle {

	public abstract int getIndent();

	public abstract void applyTextColor(Paint p);
	public abstract void applyFont(Paint p);
	public abstract void applyFontSize(Paint p);
	public abstract void applyTypeface(Paint p);
	public abstract void applyFontScale(Paint p);

	public abstract Typeface getTypeface();

	public abstract void applyBold(Paint p);
	public abstract void applyItalic(Paint p);

	public abstract void applyStrikeThrough(Paint p);

	public abstract void applyUnderline(Paint p);

	public abstract void applyShadow(Paint p);

	public abstract int getHAlign();
	public abstract int getVAlign();

	public abstract int getRotation();
	
	public abstract void applyBackground(Paint p, Rect r);

	public abstract void applyBorder(Paint p, Rect r);

}
