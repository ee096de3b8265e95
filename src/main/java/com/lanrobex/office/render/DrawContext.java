package com.lanrobex.office.render;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 描述绘图的上下文, 在这里只有画布和画笔
 */
public class DrawContext {

	/**
	 * 画笔
	 */
	public Paint paint;
	/**
	 * 画布
	 */
	public Canvas canvas;
}
