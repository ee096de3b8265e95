package com.lanrobex.sdk.word.demo.office.dml.tokens.xml;

import com.lanrobex.sdk.word.demo.office.drawing.theme.LineStyle;

/**
 * Takes the line styles a shape's or theme's line elements are read into.
 */
public interface LineStyleTarget {
	void addLineStyle(LineStyle style);
}
