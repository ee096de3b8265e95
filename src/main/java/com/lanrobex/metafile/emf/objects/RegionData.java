/*
 * Reads a region header, its bounding rectangle and a counted list of rectangles, and exposes both
 * through getters.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Rect;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegionData {
	private int count;
	private Rect bounds;
	private Rect[] rects;

	public RegionData(RecordReader in) throws IOException {
		in.readDWord();
		in.readDWord();
		this.count = in.readDWord();
		in.readDWord();
		this.bounds = in.readRect();
		// The count is checked only after the bounds are read; a negative value aborts with an
		// IOException.
		if (count < 0) {
			throw new IOException("invalid rectangle count: " + count);
		}
		// Initial capacity is capped at 16, so a large declared count allocates nothing until
		// rectangles are actually read.
		List<Rect> list = new ArrayList<>(Math.min(count, 16));
		for (int i = 0; i < count; ++i) {
			list.add(in.readRect());
		}
		rects = list.toArray(new Rect[0]);
	}

	public Rect getBounds() {
		return bounds;
	}

	public Rect[] getRects() {
		return rects;
	}
}
