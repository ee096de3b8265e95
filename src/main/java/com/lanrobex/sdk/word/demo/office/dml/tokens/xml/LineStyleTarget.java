package com.lanrobex.sdk.word.demo.office.dml.tokens.xml;

import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.drawing.theme.LineStyle;

/**
 * Takes the line styles a shape's or theme's line elements are read into; line style references
 * resolve against its theme.
 */
public interface LineStyleTarget extends StyleHolder {
	void addLineStyle(LineStyle style);
}
