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
	private int format;
	private int frameWidth, frameHeight;
	private int unitsX, unitsY;
	private int pixelsPerUnit;
	private int reserved;
	private int paletteSize;
	
	

	public MetafileHeader(RecordReader in, boolean noHeader) throws IOException {
		if(noHeader) {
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
			
			format = in.readInt32();
			unitsX = in.readWord();
			unitsY = in.readWord();
			headerSize = in.readWord();
		}
		
		frameWidth = in.readWord();
		frameHeight = in.readWord();
		pixelsPerUnit = in.readWord();
		reserved = in.readWord();
		paletteSize = in.readInt32();
		in.readUnsignedWord();
		
		// skip header words beyond the standard nine
		if(headerSize > 9) {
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
