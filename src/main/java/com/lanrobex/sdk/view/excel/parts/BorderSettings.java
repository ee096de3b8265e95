package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.j;

public class BorderSettings {
	public short leftStyle, topStyle, rightStyle, bottomStyle;
	public short leftWidth, topWidth, rightWidth, bottomWidth;

	/**
	 * A style of -1 means the side is unset, so applyTo skips it; widths start at 8 and only
	 * matter once a style is set.
	 */
	public BorderSettings() {
		leftStyle = topStyle = rightStyle = bottomStyle = -1;
		leftWidth = topWidth = rightWidth = bottomWidth = 8;
	}

	/**
	 * Each set side writes its style and then its width to the target; a null target throws
	 * AssertionError.
	 */
	public void applyTo(j target) {
		if (null == target)
			throw new AssertionError();
		if (-1 != leftStyle) {
			target.f(leftStyle);
			target.j(leftWidth);
		}
		if (-1 != topStyle) {
			target.g(topStyle);
			target.k(topWidth);
		}
		if (-1 != rightStyle) {
			target.h(rightStyle);
			target.l(rightWidth);
		}
		if (-1 != bottomStyle) {
			target.i(bottomStyle);
			target.m(bottomWidth);
		}
	}
}
