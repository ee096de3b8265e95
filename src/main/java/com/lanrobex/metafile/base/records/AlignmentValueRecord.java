package com.lanrobex.metafile.base.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.RasterOp2;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_SETROP2: the binary raster operation of pen and brush drawing.
 */
public abstract class AlignmentValueRecord extends MetafileRecord {

	protected RasterOp2 rop2;

	protected AlignmentValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		if (rop2 != null) {
			painter.setRop2(rop2);
		}
	}
}
