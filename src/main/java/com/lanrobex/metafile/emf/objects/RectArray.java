/*
 * Reads a counted list of 16-bit rectangles and keeps them, but contributes nothing when attached
 * to a sink.
 */
package com.lanrobex.metafile.emf.objects;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class RectArray implements RenderObject {
	private int count;
	private Rect16[] groups;

	public RectArray(RecordReader in) throws IOException {
		// The first word is read only to advance past it; the second gives how many rectangles
		// follow.
		in.readWord();
		this.count = in.readWord();
		groups = new Rect16[count];
		for (int i = 0; i < count; ++i) {
			groups[i] = new Rect16(in);
		}
	}

	@Override
	public void attach(GraphicsSink graphicsSink) {
		// Nothing is applied to the sink.
	}
}
