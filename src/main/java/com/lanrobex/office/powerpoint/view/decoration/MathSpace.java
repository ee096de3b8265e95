/*
 * Holds a phantom model element without building any children or painting anything; its size comes
 * from the inherited ShapeNode measuring, with reset called once in the constructor.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math2.MathPhantom;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class MathSpace extends ShapeNode
{

	private MathPhantom space;

	public MathSpace(MathPhantom phantom, RenderContext context,
			ColorScheme colorScheme, int level, FormulaType mathStyle)
	{
		super(context, colorScheme, level, mathStyle);
		space = phantom;
		reset();
	}

	/**
	 * Nothing is painted for the phantom.
	 */
	@Override
	public void draw(float absoluteX, float absoluteY, Canvas canvas)
	{

	}

	public MathPhantom getSpace()
	{
		return space;
	}

	public void setSpace(MathPhantom space)
	{
		this.space = space;
	}

	@Override
	public void buildChildren()
	{

	}

}
