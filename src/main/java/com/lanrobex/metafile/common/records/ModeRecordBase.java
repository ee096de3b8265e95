package com.lanrobex.metafile.common.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_DELETEOBJECT: frees the slot of the object table at an index.
 */
public abstract class ModeRecordBase extends Record {

	protected int objectIndex;

	protected ModeRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.putObject(objectIndex, null);
	}
}
