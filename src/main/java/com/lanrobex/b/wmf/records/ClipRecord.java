/*
 * Viewport extent record: attach copies the bounds held by BoundsShape into the sink's viewport
 * extent and calls updateViewport right away so the new extent takes effect.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.BoundsShape;
import com.lanrobex.metafile.EmrRecordType;

public class ClipRecord extends BoundsShape
{
	public ClipRecord()
	{
		super(EmrRecordType.EMR_SETVIEWPORTEXTEX.getValue());
	}
	
	public ClipRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
			g.setViewportExtent(bounds);
			g.updateViewport();
		
	}
}
