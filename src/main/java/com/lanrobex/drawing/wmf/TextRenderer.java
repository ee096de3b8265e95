/*
 * Renderer that decodes each text record's bytes by the selected charset before drawing. For text
 * marked fit-to-bounds it shrinks a shared scale so the measured string fits its mapped bounds,
 * then hands the text and that scale to drawTextScaled.
 */
package com.lanrobex.drawing.wmf;

import android.graphics.RectF;

import com.lanrobex.b.a.CanvasRenderer;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.b.DecodeOptions;
import com.lanrobex.b.wmf.objects.BitmapData;
import com.lanrobex.drawing.wmf.gdi.FontCharset;

import java.io.UnsupportedEncodingException;

public class TextRenderer extends CanvasRenderer {
	private int charset;
	/**
	 * Starts at 1 and is only ever lowered, so one wide fitted string shrinks all later text drawn
	 * by this renderer.
	 */
	private float textScale = 1;

	public TextRenderer(RecordReader in, DecodeOptions opts) {
		super(in, opts);
	}

	private void fitTextScale(BitmapData textObject) {
		// The measured width is mapped as the point (width, 0), and the bounds as a rectangle,
		// through the canvas matrix. With an identity matrix, width 200 and bounds 100 wide give
		// 100 / 200 * 0.8 = 0.4. Width 80 leaves the scale at 1.
		float[] pts = new float[] { textPaint.measureText(textObject.getText()), 0 };
		RectF bounds = new RectF(textObject.getBounds()); 
		getCanvas().getMatrix().mapPoints(pts);
		getCanvas().getMatrix().mapRect(bounds);
		
		float scale = 1;
		if (pts[0] > bounds.width()) {
			scale = (bounds.width() / pts[0]) * 0.8f;
		}
		// keep the smallest scale seen so far
		if (scale < textScale) {
			textScale = scale;
		}
	}

	@Override
	public void drawText(BitmapData text, int graphicsMode, float exScale, float eyScale) {
		String str = "";
		// Text with null bytes keeps whatever text it already holds.
		if (text.getBytes() != null) {
			try {
				// ANSI bytes decode as US-ASCII, symbol bytes map one by one through SymbolMap as
				// values 0 to 255, and Russian bytes decode as Cp1251. Any other charset sets the
				// text to an empty string.
				if (FontCharset.ANSI_CHARSET.getValue() == charset) {
					str = new String(text.getBytes(), "US-ASCII");
				} else if(FontCharset.SYMBOL_CHARSET.getValue() == charset) {
					StringBuilder builder = new StringBuilder();
					for(byte b : text.getBytes()) {
						builder.append(SymbolMap.lookup((b & 0xff)));
					}
					str = builder.toString();
				} else if (FontCharset.RUSSIAN_CHARSET.getValue() == charset) {
					str = new String(text.getBytes(), "Cp1251");
				}
				text.setText(str);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (text.isFitToBounds()) {
			fitTextScale(text);
		}
		super.drawTextScaled(text, graphicsMode, exScale, eyScale, textScale);
	}

	/**
	 * The charset is read when drawText runs, so it must be set before the text is drawn.
	 */
	public void setCharset(int charset) {
		this.charset = charset;
	}
}
