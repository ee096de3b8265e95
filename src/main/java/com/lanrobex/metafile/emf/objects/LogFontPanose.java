/*
 * Extends the logical font with full name, style name, size, pitch, signature, font type and
 * Panose classification, read in that order right after the base font fields. Rendering is left
 * entirely to the base class.
 */
package com.lanrobex.metafile.emf.objects;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class LogFontPanose extends LogFont {
	private String fullName;
	private String styleName;
	private int styleSize;
	private int facePitch;
	private byte[] signature;
	private int fontType;
	private Panose panose;

	public LogFontPanose(RecordReader in, long recordSize) throws IOException {
		// The record size passed in is not used; parsing relies on fixed field widths.
		read(in, 0);
	}

	@Override
	public void prepare(GraphicsSink sink) {
		super.prepare(sink);
	}

	@Override
	public void read(RecordReader in, int recordSize) throws IOException {
		super.read(in, recordSize);
		this.fullName = in.readString(64);
		this.styleName = in.readString(32);
		// Unnamed values are read only to step over them.
		in.readDWord();
		this.styleSize = in.readDWord();
		this.facePitch = in.readDWord();
		in.readDWord();
		this.signature = in.readBytes(4);
		this.fontType = in.readDWord();
		this.panose = new Panose();
		this.panose.read(in, 0);
		// Moves past any padding after the Panose bytes so the stream stays aligned.
		in.skipPadding();
	}

	@Override
	public String toString() {
		return super.toString() + "\nLogFontPanose fullName: " + fullName
				+ "\nstyle: " + styleName + "\nstyleSize: " + styleSize + "\n"
				+ super.toString();
	}
}
