package com.lanrobex.metafile.base.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_RECTANGLE: a rectangle outlined with the pen and filled with the brush.
 */
public abstract class RectangleRecord extends MetafileRecord {

	protected Rect rect;

	protected RectangleRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path path = new Path();
		path.setFillType(painter.getFillType());
		path.addRect(new RectF(rect), Path.Direction.CW);
		painter.drawPath(path, false);
	}
}
