package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math2.MatrixRow;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * Wraps one matrix row and creates one ElementView child per cell that has an element; its own
 * draw paints nothing, since MathMatrixView draws the cells directly.
 */
public class MathRow extends ShapeNode
{

	private MatrixRow row;

	public MathRow(MatrixRow mr, RenderContext context,
			ColorScheme colorScheme, int level, FormulaType mathStyle)
	{
		super(context, colorScheme, level, mathStyle);
		row = mr;
		buildChildren();
	}

	@Override
	public void draw(float absoluteX, float absoluteY, Canvas canvas)
	{

	}

	@Override
	public void buildChildren()
	{
		for (Segment seg : row.getCells())
		{
			// Cells without an element are skipped, so the child count can fall below the column
			// count of the matrix.
			if (seg.getRow() != null)
			{
				addChild(new ElementView(seg.getRow(), renderContext, colorScheme,
						level, mathStyle));
			}
		}
	}

	public MatrixRow getRow()
	{
		return row;
	}

	public void setRow(MatrixRow row)
	{
		this.row = row;
	}

}
