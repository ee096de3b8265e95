package com.lanrobex.metafile.common.records;

import android.graphics.Rect;
import android.graphics.Region;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_INTERSECTCLIPRECT: narrows the clip to a rectangle.
 */
public abstract class FrameRecordBase extends Record {

	protected Rect frame;

	protected FrameRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.getCanvas().clipRect(frame, Region.Op.INTERSECT);
	}
}
