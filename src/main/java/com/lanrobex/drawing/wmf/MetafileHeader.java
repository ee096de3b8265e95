/*
 * Parses the metafile header. Without a placeable header, bounds is empty and only the common
 * fields are read. With one, a version word, a four-value bounding box, resolution, a reserved
 * value, checksum, type and header size are read first. In both cases the shared fields follow,
 * and then any header words beyond nine are skipped, leaving the stream at the first record.
 */
package com.lanrobex.drawing.wmf;

import android.graphics.Rect;

import com.lanrobex.metafile.MapMode;

import com.lanrobex.b.a.FileHeader;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class MetafileHeader implements FileHeader {
	private Rect bounds;
	private int resolution;
	
	private int version;
	private int headerSize;
	private int placeableReserved;
	private int wmfVersion, sizeLow;
	private int checksum, type;
	private int sizeHigh;
	private int numberOfObjects;
	private int maxRecord;
	
	

	public MetafileHeader(RecordReader in, boolean noPlaceableHeader) throws IOException {
		// headerSize -1 keeps the skip loop below from running when there is no placeable header.
		if(noPlaceableHeader) {
			bounds = new Rect(0, 0, 0, 0);
			headerSize = -1;
		} else {
			version = in.readWord();
			int x1 = in.readShort();
			int y1 = in.readShort();
			int x2 = in.readShort();
			int y2 = in.readShort();
			bounds = new Rect(x1, y1, x2, y2);
			resolution = in.readWord();
			
			placeableReserved = in.readInt32();
			checksum = in.readWord();
			type = in.readWord();
			headerSize = in.readWord();
		}
		
		wmfVersion = in.readWord();
		sizeLow = in.readWord();
		sizeHigh = in.readWord();
		numberOfObjects = in.readWord();
		maxRecord = in.readInt32();
		// This unsigned word is read and discarded so the stream moves past it to the next field.
		in.readUnsignedWord();
		
		// skip header words beyond the standard nine
		if(headerSize > 9) {
			// Example: headerSize 11 reads and discards 2 extra words.
			for(int i = 0; i < headerSize - 9; i++) {
				in.readWord();
			}
		}
	}	
	
	@Override
	public Rect getBounds() {
		return bounds;
	}

	@Override
	public int getResolution() {
		return resolution;
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * A drawing starts in the text mapping mode.
	 */
	@Override
	public int getMapMode() {
		return MapMode.MM_TEXT.getValue();
	}
}
