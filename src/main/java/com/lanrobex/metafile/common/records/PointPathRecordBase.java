package com.lanrobex.metafile.common.records;

import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETWINDOWORG: the window origin.
 */
public abstract class PointPathRecordBase extends Record {

	protected Point point;

	protected PointPathRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setWindowOrigin(point);
	}
}
