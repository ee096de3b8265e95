package com.lanrobex.metafile.wmf.objects;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.drawing.wmf.TextRenderer;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * The font of META_CREATEFONTINDIRECT: a 16-bit LOGFONT and its face name.
 */
public class Font implements RenderObject {

	private int height;
	private int escapement;
	private int orientation;
	private int weight;
	private boolean italic;
	private boolean underline;
	private boolean strikeOut;
	private int charset;
	private String faceName;

	public Font(RecordReader reader, int size) throws IOException {
		height = reader.readInt16();
		reader.readInt16();
		escapement = reader.readInt16();
		orientation = reader.readInt16();
		weight = reader.readInt16();
		italic = reader.readBoolean();
		underline = reader.readBoolean();
		strikeOut = reader.readBoolean();
		charset = reader.readUnsignedByte();
		// precision, quality, pitch and family
		reader.skip(4);
		int nameLength = size - 18;
		if (nameLength > 0) {
			byte[] name = reader.readBytes(nameLength);
			int end = 0;
			while (end < name.length && name[end] != 0) {
				end++;
			}
			faceName = new String(name, 0, end, "ISO-8859-1");
		}
	}

	@Override
	public void attach(GraphicsSink painter) {
		TextPaint paint = new TextPaint();
		paint.setTypeface(Typeface.create(faceName, weight > 450 ? Typeface.BOLD : Typeface.NORMAL));
		paint.setTextSize(Math.abs(height));
		if (italic) {
			paint.setTextSkewX(-0.25f);
		}
		if (underline) {
			paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		if (strikeOut) {
			paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		if (painter instanceof TextRenderer) {
			((TextRenderer) painter).setCharset(charset);
		}
		painter.setEscapement(escapement / 10f);
		painter.setOrientation(orientation / 10f);
		painter.setTextPaint(paint);
	}

	@Override
	public String toString() {
		return faceName + " " + height;
	}
}
