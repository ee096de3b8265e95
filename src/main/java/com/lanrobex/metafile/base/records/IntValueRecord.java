package com.lanrobex.metafile.base.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_SELECTOBJECT: makes the object at an index of the object table current.
 */
public abstract class IntValueRecord extends MetafileRecord {

	protected int objectIndex;

	protected IntValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		RenderObject object = painter.getObject(objectIndex);
		if (object != null) {
			object.attach(painter);
		}
	}
}
