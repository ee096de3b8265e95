/*
 * Parses a container of type 0xF12C. The body after its 8-byte header is split into child records
 * by PptRecordItem.parseRecords, and parseChildren then keeps the fill-style atom and the
 * shape-text container found among them.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class FillStyleContainer extends ContainerRecord
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F12C;
	
	private FillStyleRecord fillStyle;
	private ShapeTextContainer fillAnimation;

	public FillStyleContainer(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// length counts the header, so the parsed body is the length - 8 bytes starting at offset
		// + 8.
		this.children = PptRecordItem.parseRecords(data, offset + 8, length - 8);
		parseChildren();
	}

	/**
	 * Scans children in order, so if a type occurs more than once the last one wins, and a type
	 * that is absent leaves its field null. Calling it again re-reads children but never clears a
	 * field that was already set.
	 */
	public void parseChildren()
	{
		for(int i=0; i!=children.length; i++)
		{
			if(children[i] instanceof FillStyleRecord){
				fillStyle = (FillStyleRecord) children[i];
			} else if(children[i] instanceof ShapeTextContainer){
				fillAnimation = (ShapeTextContainer) children[i];
			} 
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public FillStyleRecord getFillStyle() {
		return fillStyle;
	}

	public void setFillStyle(FillStyleRecord fillStyle) {
		this.fillStyle = fillStyle;
	}

	public ShapeTextContainer getFillAnimation() {
		return fillAnimation;
	}

	public void setFillAnimation(ShapeTextContainer fillAnimation) {
		this.fillAnimation = fillAnimation;
	}
}
