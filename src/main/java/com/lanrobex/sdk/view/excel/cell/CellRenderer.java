/*
 * Contract for a cell drawer: paint the cell into a rectangle, optionally given the table view,
 * and expose its text.
 */
package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

/**
 * 渲染器：去将一个文字单元画出来
 */
public interface CellRenderer
{
	void draw(Canvas canvas, Paint paint, Rect rect, TableView tableView);
	
	void draw(Canvas canvas, Paint paint, Rect rect);

	CharSequence getText();
}
