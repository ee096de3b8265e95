package com.lanrobex.metafile.common.records;

import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETVIEWPORTEXT: the viewport extent.
 */
public abstract class BoundsRecordBase extends Record {

	protected Rect bounds;

	protected BoundsRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setViewportExtent(bounds);
		painter.updateViewport();
	}
}
