/*
 * Plain border record that defaults to style 0, width and height 9, and hidden.
 */
package com.lanrobex.sdk.view.excel.parts;

public class BorderInfo {
	public short style;
	public short width;
	public short height;
	public boolean visible;

	{
		style = 0;
		width = 9;
		height = 9;
		visible = false;
	}

}
