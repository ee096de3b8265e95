package com.lanrobex.metafile.common.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETTEXTCOLOR: the colour of text.
 */
public abstract class OffsetRecordBase extends Record {

	protected int color;

	protected OffsetRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setTextColor(color);
	}
}
