package com.lanrobex.metafile.common.records;

import com.lanrobex.b.a.RenderObject;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_CREATEPENINDIRECT: a pen put into the object table.
 */
public abstract class BrushRecordBase extends Record {

	protected RenderObject brush;
	protected int index;

	protected BrushRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		index = painter.addObject(brush);
	}
}
