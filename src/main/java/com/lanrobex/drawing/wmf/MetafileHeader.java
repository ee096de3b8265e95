package com.lanrobex.drawing.wmf;

import android.graphics.Rect;

import com.lanrobex.drawing.core.HeaderInfo;
import com.lanrobex.drawing.io.RecordReader;

import java.io.IOException;

public class MetafileHeader implements HeaderInfo {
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
}
