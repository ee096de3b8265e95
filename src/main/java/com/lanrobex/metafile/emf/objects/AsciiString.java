/*
 * Exposes the stored bytes as text by decoding them as US-ASCII, one byte per entry, unless the
 * base class already holds a label.
 */
package com.lanrobex.metafile.emf.objects;

import java.io.UnsupportedEncodingException;

import com.lanrobex.b.wmf.objects.BitmapData;

public class AsciiString extends BitmapData{
	
	@Override
	protected int getEntrySize() {
		return 1;
	}

	@Override
	public String getLabel() {
		String label;
		// A label already set in the base wins; otherwise the bytes are decoded again on every
		// call.
		if (super.getLabel() == null) {
			try {
				label = new String(getBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				label = super.getLabel();
			}				
		} else {
			label = super.getLabel();
		}
		return label;
	}
	
}
