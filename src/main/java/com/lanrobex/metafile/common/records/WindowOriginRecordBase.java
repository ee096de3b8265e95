package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_LINETO: a line from the current position, drawn with the pen outside a path.
 */
public abstract class WindowOriginRecordBase extends Record {

	protected Point origin;

	protected WindowOriginRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path figure = ViewOriginRecordBase.currentFigure(painter);
		figure.lineTo(origin.x, origin.y);
		if (!painter.isPathOpen()) {
			painter.strokePath(new Path(figure));
		}
	}
}
