package com.lanrobex.metafile.common.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_SETTEXTALIGN: how text is placed at its reference point.
 */
public abstract class ShapeRecordBase extends Record {

	protected int textAlign;

	protected ShapeRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setTextAlign(textAlign);
	}
}
