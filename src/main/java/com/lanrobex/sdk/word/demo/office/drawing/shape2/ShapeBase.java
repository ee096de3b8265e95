package com.lanrobex.sdk.word.demo.office.drawing.shape2;

import com.lanrobex.sdk.word.demo.office.chart.series.area.AreaSeriesElement;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.dml.TextStyles;

/**
 * A shape's properties as they are parsed, with the text styles of its body and the holder of
 * the shape it belongs to.
 */
public class ShapeBase extends ShapeContext {
	protected TextStyles styles = new TextStyles(this);
	protected ShapeHolder holder;

	public TextStyles getStyles() {
		return styles;
	}

	/**
	 * Starts the shape afresh on the theme its references resolve against.
	 */
	public void bind(ThemeData theme, ShapeHolder holder) {
		init(theme, new AreaSeriesElement());
		this.holder = holder;
	}
}
