package com.lanrobex.metafile.common.records;

import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETWINDOWEXT: the window extent.
 */
public abstract class RectRecordBase extends Record {

	protected Rect rect;

	protected RectRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setWindowExtent(rect);
		painter.updateViewport();
	}
}
