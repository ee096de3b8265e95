/*
 * File header that reads a declared size and a bounding rectangle, skips any header bytes beyond
 * 24, and reports version 0, resolution 0 and the text mapping mode.
 */
package com.lanrobex.metafile.wmf;

import android.graphics.Rect;

import com.lanrobex.metafile.MapMode;

import com.lanrobex.b.a.FileHeader;

import java.io.IOException;

public class BoundsHeader implements FileHeader {

	private Rect bounds;

	public BoundsHeader(WmfReader data) throws IOException,
			IllegalArgumentException {
		// Read through readUInt, so the byte order follows the reader's bigEndian flag.
		int headerSize = data.readUInt();

		bounds = data.readRect();

		// skip the rest of a header longer than 24 bytes
		if (24 < headerSize) {
			data.skip(headerSize - 24);
		}
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public Rect getBounds() {
		return bounds;
	}

	@Override
	public int getResolution() {
		return 0;
	}

	/**
	 * A drawing starts in the text mapping mode.
	 */
	@Override
	public int getMapMode() {
		return MapMode.MM_TEXT.getValue();
	}
}
