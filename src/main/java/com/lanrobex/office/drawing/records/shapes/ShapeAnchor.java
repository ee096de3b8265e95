package com.lanrobex.office.drawing.records.shapes;

/**
 * The rectangle of a shape's anchor, in master units (576 an inch).
 */
public class ShapeAnchor
{
	public int left;
	public int top;
	public int width;
	public int height;

	public ShapeAnchor(final int left, final int top, final int right, final int bottom)
	{
		this.left = left;
		this.top = top;
		this.width = right - left;
		this.height = bottom - top;
	}
}
