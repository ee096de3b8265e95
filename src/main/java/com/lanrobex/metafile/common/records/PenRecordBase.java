package com.lanrobex.metafile.common.records;

import com.lanrobex.metafile.wmf.objects.Pen;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_CREATEBRUSHINDIRECT: a brush put into the object table.
 */
public abstract class PenRecordBase extends Record {

	protected Pen pen;
	protected int index;

	protected PenRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		index = painter.addObject(pen);
	}
}
