package com.lanrobex.sdk.word.demo.office.dml.tokens;

import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

/**
 * The geometry of a shape: the theme its paths are drawn with, and whether the shape has a custom
 * geometry instead of a preset one.
 */
public class PathSet {
	protected ThemeData style;
	protected boolean customGeometry;

	public void setStyle(ThemeData style) {
		this.style = style;
	}

	public void setCustomGeometry(boolean customGeometry) {
		this.customGeometry = customGeometry;
	}
}
