/*
 * Holds the fields of a logical font, filled by read or left at their defaults, and turns them
 * into a TextPaint when attached. prepare builds that paint once and caches it, so field changes
 * made after the first prepare, including a later read, are not reflected. attach also passes
 * orientation and escapement to the sink, converted to degrees.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class LogFont implements RenderObject {
	private TextPaint paint;
	/**
	 * Defaults to the text size of a freshly created TextPaint until read supplies a value.
	 */
	protected float height = new TextPaint().getTextSize();
	protected int width = 0;
	protected int escapement = 0;
	protected int orientation = 0;
	protected int weight = 400;
	protected boolean italic = false;
	protected boolean underline = false;
	protected boolean strikeOut = false;
	protected int charSet = 0;
	protected int outPrecision = 0;
	protected int clipPrecision = 0;
	protected int quality = 0;
	protected int pitchAndFamily = 0;
	protected String faceName = null;

	public void prepare(GraphicsSink sink) {
		if (paint == null) {
			paint = new TextPaint();
			int style = 0;

			if (italic) {
				// Italic is simulated with a negative horizontal skew rather than an italic
				// typeface.
				paint.setTextSkewX(-0.25f);
			}

			if (underline) {
				paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}

			if (strikeOut) {
				paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// Weights above 450 count as bold; e.g. 400 stays normal and 700 becomes bold.
			if (weight > 450) {
				style |= Typeface.BOLD;
			}

			paint.setTypeface(Typeface.create(faceName, style));
			// Scales height by 72 over the sink's dpi and doubles it; e.g. a height of -12 at 96
			// dpi gives -18, which the negation below turns into a text size of 18.
			float size = (72f * height) * 2 / sink.getDeviceMetrics().getDpi();
			paint.setTextSize(-size);
		}
	}

	@Override
	public void attach(GraphicsSink sink) {
		prepare(sink);
		// Angles are stored in tenths of a degree, so 900 becomes 90.
		sink.setOrientation(orientation / 10f);
		sink.setEscapement(escapement / 10f);
		sink.setTextPaint(paint);
	}

	public void read(RecordReader in, int recordSize) throws IOException {
		height = in.readInt();
		width = in.readInt();
		escapement = in.readInt();
		orientation = in.readInt();
		weight = in.readInt();
		italic = in.readBoolean();
		underline = in.readBoolean();
		strikeOut = in.readBoolean();
		charSet = in.readByte();
		outPrecision = in.readByte();
		clipPrecision = in.readByte();
		quality = in.readByte();
		pitchAndFamily = in.readByte();
		// The face name occupies a fixed 32-character field; trim drops leading and trailing
		// characters at or below the space character.
		faceName = in.readString(32).trim();
	}

	@Override
	public String toString() {
		return "LogFont \n height " + height + "\n width " + width
				+ "\n escapement " + escapement + "\n orientation "
				+ orientation + "\n weight " + weight + "\n italic " + italic
				+ "\n underline " + underline + "\n strikeout " + strikeOut
				+ "\n charSet " + charSet + "\n outPrecision " + outPrecision
				+ "\n clipPrecision " + clipPrecision + "\n quality " + quality
				+ "\n pitchAndFamily " + pitchAndFamily + "\n faceFamily "
				+ faceName;
	}
}
