package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.BoundsShape;
import com.lanrobex.metafile.EmrRecordType;

public class MoveRecord extends BoundsShape
{
	public MoveRecord()
	{
		super(EmrRecordType.EMR_SETWINDOWEXTEX.getValue());
	}
	
	public MoveRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
			// Uses bounds as the window extent, and updateViewport applies it at once.
			g.setWindowExtent(bounds);
			g.updateViewport();
		
	}
}
