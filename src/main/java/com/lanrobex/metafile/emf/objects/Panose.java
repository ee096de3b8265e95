/*
 * Reads ten single-byte Panose classification values in a fixed sequence; recordSize is ignored,
 * and only xHeight appears in the text form.
 */
package com.lanrobex.metafile.emf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class Panose {
	private int familyType;
	private int serifStyle;
	private int weight;
	private int proportion;
	private int contrast;
	private int strokeVariation;
	private int armStyle;
	private int letterform;
	private int midline;
	private int xHeight;

	public void read(RecordReader in, int recordSize) throws IOException {
		// The read order, not the order the fields are declared in, decides which byte lands in
		// which field.
		this.weight = in.readByte();
		this.armStyle = in.readByte();
		this.strokeVariation = in.readByte();
		this.midline = in.readByte();
		this.serifStyle = in.readByte();
		this.letterform = in.readByte();
		this.familyType = in.readByte();
		this.proportion = in.readByte();
		this.contrast = in.readByte();
		this.xHeight = in.readByte();
	}

	@Override
	public String toString() {
		return "Panose: xHeight" + xHeight;
	}
}
