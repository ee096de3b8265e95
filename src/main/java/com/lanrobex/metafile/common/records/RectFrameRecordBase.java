package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_ELLIPSE: an ellipse outlined with the pen and filled with the brush.
 */
public abstract class RectFrameRecordBase extends Record {

	protected Rect frame;

	protected RectFrameRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path path = new Path();
		path.setFillType(painter.getFillType());
		path.addOval(new RectF(frame), Path.Direction.CW);
		painter.drawPath(path, false);
	}
}
