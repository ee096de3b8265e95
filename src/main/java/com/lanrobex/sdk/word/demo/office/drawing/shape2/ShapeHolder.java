/*
 * Holds one shape together with its theme data, a visibility flag and a level, where the flag and
 * level are always set together. replaceShape swaps in a new shape and returns the previous one,
 * which may be null. applyStyles merges paragraph properties into the theme's blip fills, so
 * setFormat must supply a non-null theme before it is called.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape2;

import android.graphics.drawable.shapes.Shape;

import com.lanrobex.sdk.word.demo.office.paragraph.style.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

public class ShapeHolder {
	protected Shape shape;
	protected ThemeData format;
	protected boolean visible;
	private int level;
	public ShapeHolder() {
		
	}
	public void reset() {
		
	}
	public int getLevel() {
		return level;
	}
	public Shape getShape() {
		return shape;
	}
	public ThemeData getFormat() {
		return format;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisibleAndLevel(boolean visible, int level) {
		this.visible = visible;
		this.level = level;
	}
	public Shape replaceShape(Shape shape) {
		Shape result = this.shape;
		this.shape = shape;
		return result;
	}
	/**
	 * Fills only the null slots of the existing array, index for index, so style must be at least
	 * as long as it; e.g. fills [A, null] with style [X, Y] becomes [A, Y]. When there are no
	 * fills, the style array itself is stored.
	 */
	public void applyStyles(ParagraphProperties[] style) {
		ParagraphProperties[] fills = format.getBlipFills();
		if (fills != null) {
			for (int i = 0; i < fills.length; i++) {
				if (fills[i] == null) {
					fills[i] = style[i];
				}
			}
			format.setBlipFills(fills);
		} else {
			format.setBlipFills(style);
		}
	}
	public void setFormat(ThemeData format) {
		this.format = format;
	}
}
