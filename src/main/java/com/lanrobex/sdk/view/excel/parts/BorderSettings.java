/*
 * Holds per-side border styles and width values and copies only the sides that were set onto a
 * CellStyleModel.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;

public class BorderSettings {
	public short leftStyle, topStyle, rightStyle, bottomStyle;
	public short leftWidth, topWidth, rightWidth, bottomWidth;

	public BorderSettings() {
		leftStyle = topStyle = rightStyle = bottomStyle = -1;
		leftWidth = topWidth = rightWidth = bottomWidth = 8;
	}

	public void applyTo(CellStyleModel target) {
		if (null == target)
			throw new AssertionError();
		// Sides whose style is still -1 are skipped; for a set side, the style is written, then
		// the matching width field is passed to that side's border-color setter.
		if (-1 != leftStyle) {
			target.setBorderLeft(leftStyle);
			target.setLeftBorderColor(leftWidth);
		}
		if (-1 != topStyle) {
			target.setBorderTop(topStyle);
			target.setTopBorderColor(topWidth);
		}
		if (-1 != rightStyle) {
			target.setBorderRight(rightStyle);
			target.setRightBorderColor(rightWidth);
		}
		if (-1 != bottomStyle) {
			target.setBorderBottom(bottomStyle);
			target.setBottomBorderColor(bottomWidth);
		}
	}
}
