package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_MOVETO: moves the current position; outside a path the figure drawn so far is ended.
 */
public abstract class ViewOriginRecordBase extends Record {

	protected Point origin;

	protected ViewOriginRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path figure = new Path();
		figure.setFillType(painter.getFillType());
		figure.moveTo(origin.x, origin.y);
		if (painter.isPathOpen() && painter.getPath() != null && painter.getCurrentPath() != null) {
			painter.getPath().addPath(painter.getCurrentPath());
		}
		painter.setCurrentPath(figure);
	}

	/**
	 * The figure that starts at the current position.
	 */
	protected static Path currentFigure(GraphicsSink painter) {
		Path figure = painter.getCurrentPath();
		if (figure == null) {
			figure = new Path();
			figure.setFillType(painter.getFillType());
			figure.moveTo(0, 0);
			painter.setCurrentPath(figure);
		}
		return figure;
	}
}
