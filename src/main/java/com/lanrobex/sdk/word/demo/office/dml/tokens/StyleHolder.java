/*
 * Single accessor for the ThemeData an implementation styles with.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

public interface StyleHolder

{
	public abstract ThemeData getStyle();
}
