/*
 * Exposes the stored bytes as text decoded as UTF-16 little-endian, two bytes per entry, unless
 * the base class already holds a label.
 */
package com.lanrobex.metafile.emf.objects;

import java.io.UnsupportedEncodingException;

import com.lanrobex.b.wmf.objects.BitmapData;

public class Utf16String extends BitmapData {

	@Override
	protected int getEntrySize() {
		return 2;
	}

	@Override
	public String getLabel() {
		String label;
		if (super.getLabel() == null)
			try {
				label = new String(getBytes(), "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				// If that charset is unavailable, the bytes are decoded with the platform default
				// charset instead.
				label = new String(getBytes());
			}
		else {
			label = super.getLabel();
		}
		return label;
	}

}
