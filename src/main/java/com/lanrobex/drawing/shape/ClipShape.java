/*
 * Base for clipping records that keep a Region.Op and clip the renderer's canvas to a path with
 * it.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Path;
import android.graphics.Region;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;

public abstract class ClipShape extends AbstractRecord {
	protected Region.Op mode;

	protected ClipShape(int type, Region.Op mode) {
		super(type);
		this.mode = mode;
	}

	/**
	 * A null path leaves the canvas clip unchanged.
	 */
	public void clipTo(GraphicsSink renderer, Path path) {
		if (path != null) {
			renderer.getCanvas().clipPath(path, mode);
		}
	}

	/**
	 * Codes 1 to 5 map to INTERSECT, UNION, XOR, DIFFERENCE and REPLACE. Any other code, including
	 * 0, falls back to UNION. The result is only returned; the mode field is left as it was.
	 */
	public Region.Op modeFromCode(int code) {
		Region.Op mode = Region.Op.UNION;
		switch (code) {
		case 1:
			mode = Region.Op.INTERSECT;
			break;
		case 2:
			mode = Region.Op.UNION;
			break;
		case 3:
			mode = Region.Op.XOR;
			break;
		case 4:
			mode = Region.Op.DIFFERENCE;
			break;
		case 5:
			mode = Region.Op.REPLACE;
			break;
		}
		return mode;
	}

	public Region.Op getMode() {
		return mode;
	}

	@Override
	public String toString() {
		return super.toString() + " mode: " + getMode().name();
	}
}
