/*
 * Receives a finished gradient FillStyle and, through StyleHolder, supplies the ThemeData that
 * handlers use to resolve colours.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;

public interface GradientConsumer extends StyleHolder
{
	void applyGradient(FillStyle gradient);
}
