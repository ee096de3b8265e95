/*
 * Builds an extended pen from a record: style, width, type, color, join and a list of dash
 * lengths, then turns them into an Android stroke Paint for the sink. The constructor is the only
 * place that fills the dash list; read refreshes the scalar fields and leaves dashes as they were.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.PenStyle;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;
import java.util.Arrays;

public class ExtPen extends LogPen {

	private int penType;
	private int lineJoin;
	private int[] dashes;

	public ExtPen(RecordReader in) throws IOException {
		this.penStyle = in.readDWord();
		this.width = in.readDWord();
		this.penType = in.readUInt();
		this.color = in.readColor();
		this.lineJoin = in.readULong();
		int numStyleEntries = in.readDWord();
		// A negative count would break the array sizing below, so it is rejected.
		if (numStyleEntries < 0) {
			throw new IOException("invalid style entry count: " + numStyleEntries);
		}

		// The first allocation is capped at 16 slots and then doubles as entries are actually
		// read, never past the declared count; e.g. 40 entries go 16, 32, then 40. A count of zero
		// leaves an empty array.
		int[] entries = new int[Math.min(numStyleEntries, 16)];

		for (int i = 0; i < numStyleEntries; i++) {
			if (i == entries.length) {
				entries = Arrays.copyOf(entries,
						(int) Math.min((long) numStyleEntries, entries.length * 2L));
			}
			entries[i] = in.readDWord();
		}
		dashes = entries;
	}

	@Override
	public void attach(GraphicsSink graphicsSink) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		// A zero width makes the pen invisible rather than letting Android draw its hairline
		// stroke.
		if (paint.getStrokeWidth() == 0)
			paint.setColor(Color.TRANSPARENT);
		paint.setStrokeCap(PenStyle.toCap(this.penStyle));
		paint.setStrokeJoin(PenStyle.toJoin(this.penStyle));
		// Dash lengths are copied to floats as they are; nothing here scales them by the width.
		float[] styles = new float[dashes.length];
		for (int i = 0; i < dashes.length; i++)
			styles[i] = dashes[i];
		paint.setPathEffect(PenStyle.toDashEffect(this.penStyle, styles));

		paint.setStyle(Style.STROKE);
		paint.setDither(false);
		graphicsSink.setPenPaint(paint);
	}

	@Override
	public void read(RecordReader in, int length) throws IOException {
		this.penStyle = in.readDWord();
		this.width = in.readDWord();
		this.penType = in.readDWord();
		this.color = in.readColor();
		this.lineJoin = in.readULong();
		// This value is read only to keep the stream position aligned.
		in.readDWord();
		this.color = in.readColor();
	}

	@Override
	public String toString() {
		return super.toString() + " stroke width: " + width + " color: "
				+ String.format("%1$h", this.color)
				+ String.format(" style: %1$h", this.penStyle);
	}
}
