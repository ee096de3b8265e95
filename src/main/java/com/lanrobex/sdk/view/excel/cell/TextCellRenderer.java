/*
 * Draws only the text set by setText, at the top of the rectangle via TextDrawUtil.drawAtTop in
 * the style's text color, with no background fill.
 */
package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.util.TextDrawUtil;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.view.TextStyle;

public class TextCellRenderer implements CellRenderer
{

	private String text = null;
	private TextStyle style = null;

	public TextCellRenderer(TextStyle style){
		this.style = style;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint, Rect rect, TableView tableView)
	{
		// Null text, the initial value, draws nothing.
		if(text != null)
		{
			style.applyTextColor(paint);
			TextDrawUtil.drawAtTop(canvas, paint, text, rect);
		}
	}

	/**
	 * The new text appears on the next draw call.
	 */
	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public CharSequence getText() {
		return text;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Rect rect) {
		
	}

}
