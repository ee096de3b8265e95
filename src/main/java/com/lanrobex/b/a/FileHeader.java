package com.lanrobex.b.a;

import android.graphics.Rect;

/**
 * The header of a vector drawing file: the bounds of the drawing and how its units map.
 */
public interface FileHeader {

	Rect getBounds();

	int getMapMode();

	int getVersion();

	int getResolution();
}
