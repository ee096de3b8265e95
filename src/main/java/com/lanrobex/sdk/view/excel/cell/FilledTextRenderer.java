/*
 * Fills a cell rectangle with paint prepared by a TextStyle, then centers the text from setContent
 * over it in the style's text color.
 */
package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.util.TextDrawUtil;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.view.TextStyle;

public class FilledTextRenderer implements CellRenderer
{

	private TextStyle style;
	private String text;
	private boolean highlighted;
	private boolean selected;

	public FilledTextRenderer(TextStyle style)
	{
		this.style = style;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Rect rect, TableView tableView)
	{
		// Exactly one style call prepares the paint before the fill: unselected cells use italic
		// or border, selected ones font scale or background, chosen by the highlighted flag.
		if (!selected) {
			if (highlighted)
				style.applyItalic(paint);
			else
				style.applyBorder(paint, rect);
		} else {
			if (highlighted){
				style.applyFontScale(paint);
			}
			else{
				style.applyBackground(paint, rect);
			}
		}
		canvas.drawRect(rect, paint);

		// Null text leaves only the filled rectangle.
		if(text != null)
		{
			style.applyTextColor(paint);
			TextDrawUtil.drawCentered(canvas, paint, text, rect);
		}
	}

	public void setContent(String text, boolean highlighted, boolean selected)
	{
		this.text = text;
		this.highlighted = highlighted;
		this.selected = selected;
	}

	@Override
	public CharSequence getText() {
		return text;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Rect rect) {
		
	}

}
