package com.lanrobex.metafile.common.records;

import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETVIEWPORTORG: the viewport origin.
 */
public abstract class PointRecordBase extends Record {

	protected Point point;

	protected PointRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setViewportOrigin(point);
		painter.updateViewport();
	}
}
