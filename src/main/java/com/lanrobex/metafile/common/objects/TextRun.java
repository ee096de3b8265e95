package com.lanrobex.metafile.common.objects;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.b.wmf.objects.BitmapData;

import java.io.UnsupportedEncodingException;

/**
 * The text of a WMF text record: the reference point, the bytes of the string, the output options,
 * the optional clipping rectangle and the character spacing.
 */
public class TextRun extends BitmapData {

	private int options;
	private boolean clipped;

	@Override
	protected int getEntrySize() {
		return 1;
	}

	public void setPosition(Point position) {
		setSize(position);
	}

	public void setText(byte[] text) {
		setBytes(text);
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public boolean isClipped() {
		return clipped;
	}

	public void setClipped(boolean clipped) {
		this.clipped = clipped;
	}

	public void setSpacing(int[] spacing) {
		setColors(spacing);
	}

	@Override
	public Rect getBounds() {
		return getClipRect();
	}

	@Override
	public boolean isFitToBounds() {
		return clipped && getClipRect() != null;
	}

	/**
	 * Bytes the renderer did not convert for a font charset are read as Windows Latin 1.
	 */
	@Override
	public String getLabel() {
		if (super.getLabel() == null && getBytes() != null) {
			try {
				return new String(getBytes(), "windows-1252");
			} catch (UnsupportedEncodingException e) {
				return new String(getBytes());
			}
		}
		return super.getLabel();
	}
}
