/*
 * Draws runs of text on a Canvas with the TextPaint and metrics of a shared TextMeasurer, then
 * adds underline and overline strokes drawn with its own Paint. setCanvas must be called before
 * drawing, and CanvasDrawer does this. drawTextRange moves the baseline by script level, draws the
 * text either directly or through drawTextWithEffects, and adds decorations. When the measurer
 * asks for custom measuring, it hands off to drawTextCharByChar, which draws an upper-cased copy
 * in runs. measureText works out how many leading characters fit a pixel width, breaking at spaces
 * or tabs.
 */
package com.lanrobex.sdk.word.demo.office.word.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.sdk.word.demo.search.WhitespaceUtils;
import com.lanrobex.sdk.word.demo.office.units.BreakState;

public class TextDrawer {

	/** Проверки и отладки. */
	static final boolean DEBUG = false;

	private TextMeasurer style;

	private Canvas canvas;
	private Paint paint;

	/**
	 * A null measurer fails at once, since every drawing method reads metrics from it.
	 */
	public TextDrawer(TextMeasurer style) {
		if (style == null) {
			throw new AssertionError();
		}
		this.style = style;
		paint = new Paint();
	}

	private void drawDoubleOverline(float width, float x0, float y0) {
		float delta = style.getXHeight() / 2f;
		float inc = computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		// The two lines are centred on half the x-height above the baseline and are 2 stroke
		// widths apart. With x-height 10 and stroke 1, they sit at y0-6 and y0-4.
		float top0 = y0 - (delta + inc);
		canvas.drawLine(x0, top0, x0 + width, top0, paint);
		top0 += 2.0f * inc;
		canvas.drawLine(x0, top0, x0 + width, top0, paint);
	}

	private void drawOverline(float width, float x0, float y0) {
		float delta = style.getXHeight() / 2f;
		float top0 = y0 - delta;
		// Called for its side effect of setting the paint's stroke width.
		computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x0, top0, x0 + width, top0, paint);
	}

	private void drawUnderline(float width, float x0, float y0) {
		float delta = style.getScriptDescent() / 2f;
		// The line sits half the script descent below the baseline and runs 1 px past the text
		// width.
		float top0 = y0 + delta;
		computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x0, top0, x0 + width + 1.0f, top0, paint);
	}

	private void drawOverlineDecoration(float width, float x0, float y0) {
		paint.setColor(style.getColor());
		// Indent 1 draws one line and 2 draws two; any other value draws nothing.
		switch (style.getIndent()) {
		case 1:
			drawOverline(width, x0, y0);
			break;
		case 2:
			drawDoubleOverline(width, x0, y0);
			break;
		}
	}

	/** Нарисовать линии оформления текста заданной ширины с учётом уровня индекса. */
	public void drawDecorations(float x0, float y0, float width) {
		// Moves the baseline as drawTextRange does, then draws only the overline kind of
		// decoration; no underline is drawn here.
		int script = style.getScriptLevel();
		switch (script) {
		case 0:
		default:
			break;
		case 1:
			y0 += -style.getBaseTop() + style.getScriptAscent();
			break;
		case 2:
			y0 += style.getBaseBottom() - style.getScriptDescent();
			break;
		}
		if (style.getIndent() != 0) {
			drawOverlineDecoration(width, x0, y0);
		}
	}

	public void drawText(CharSequence text, float x0, float y0) {
		if (text != null) {
			drawTextRange(text, 0, text.length(), x0, y0);
		}
	}

	/** Нарисовать часть текста с оформлением. */
	public void drawTextRange(CharSequence text, int start, int end, float x0, float y0) {
		if (text != null) {
			// Custom measuring goes to drawTextCharByChar, which moves the baseline itself, so the
			// shift here is not applied twice.
			if (!style.isCustomMeasure()) {
				int script = style.getScriptLevel();
				switch (script) {
				case 0:
				default:
					break;
				case 1:
					y0 += -style.getBaseTop() + style.getScriptAscent();
					break;
				case 2:
					y0 += style.getBaseBottom() - style.getScriptDescent();
					break;
				}

				TextPaint paint = style.getPaint();

				// The extra effect passes replace the single draw and are not added to it.
				if (style.hasAnyScriptFlag()) {
					drawTextWithEffects(text, paint, start, end, x0, y0);
				} else {
					canvas.drawText(text, start, end, x0, y0, paint);
				}
				// Decorations are drawn after the text, so they appear on top of it, and their
				// width is measured on the same range.
				if (style.getShadowOffset() != 0) {
					drawUnderlineDecoration(style.measureSubWidth(text, start, end), x0, y0);
				}

				if (style.getIndent() != 0) {
					drawOverlineDecoration(style.measureSubWidth(text, start, end), x0, y0);
				}
			} else {
				drawTextCharByChar(text, start, end, x0, y0);
			}
		}

	}

	/** Нарисовать текст заглавными буквами, по отрезкам. */
	private void drawTextCharByChar(CharSequence text, int start, int end, float x0, float y0) {
		int script = style.getScriptLevel();
		switch (script) {
		case 0:
		default:
			break;
		case 1:
			y0 += -style.getBaseTop() + style.getScriptAscent();
			break;
		case 2:
			y0 += style.getBaseBottom() - style.getScriptDescent();
			break;
		}

		TextPaint paint = style.getPaint();

		// Mode 2 draws the whole range in one pass; any other mode splits it into runs.
		int mode = style.getMeasureMode();
		// An upper-cased copy is drawn, while run boundaries are still found against the original
		// text; it is upper-cased one char at a time so its indices match those of text.
		String selects = TextMeasurer.toUpperSameLength(text);

		if (mode != 2) {
			int segstart = start;
			float xpos = x0;

			int counts = 0;
			float segwidth = 0f;
			float textsize = 0f;
			float newWidth = 0;

			// Sized for the whole range, so it fits any single run.
			float[] widths = new float[end - start];
			BreakState state = new BreakState();
			while (start < end) {
				// Each call returns where the run ends and sets state.enabled for that run. The
				// loop ends only because each returned boundary lies past start.
				start = style.compareGlyphRun(selects, text, start, end, state);
				if (!state.enabled) {
					// Этот отрезок рисуется уменьшенным шрифтом (72%).
					textsize = paint.getTextSize();

					// Text size 20 gives 14.4 for this run, and the measuring and drawing below
					// both use it.
					newWidth = 0.72f * textsize;

					counts = start - segstart;
					paint.setTextSize(newWidth);
					segwidth = 0;
					paint.getTextWidths(selects, segstart, segstart + counts, widths);
					for (int i = 0; i < counts; ++i) {
						segwidth += widths[i];
					}

					if (style.hasAnyScriptFlag()) {
						drawTextWithEffects(selects, paint, segstart, start, xpos, y0);
					} else {
						canvas.drawText(selects, segstart, start, xpos, y0, paint);
					}

					xpos += segwidth;

					// The full size is restored before the next run, since the paint is the
					// measurer's own.
					paint.setTextSize(textsize);
					segstart = start;
				} else {
					counts = start - segstart;
					segwidth = 0;
					paint.getTextWidths(selects, segstart, segstart + counts, widths);
					for (int i = 0; i < counts; ++i) {
						segwidth += widths[i];
					}
					if (style.hasAnyScriptFlag()) {
						drawTextWithEffects(selects, paint, segstart, start, xpos, y0);
					} else {
						canvas.drawText(selects, segstart, start, xpos, y0, paint);
					}

					xpos += segwidth;
					segstart = start;

				}

			}

			// The decoration width is the total advance of all runs, including the smaller ones.
			segwidth = xpos - x0;

			if (style.getShadowOffset() != 0) {
				drawUnderlineDecoration(segwidth, x0, y0);
			}

			if (style.getIndent() != 0) {
				drawOverlineDecoration(segwidth, x0, y0);
			}
		} else {
			// The single-pass path measures decoration width on the upper-cased copy.
			if (style.hasAnyScriptFlag()) {
				drawTextWithEffects(selects, paint, start, end, x0, y0);
			} else {
				canvas.drawText(selects, start, end, x0, y0, paint);
			}

			if (style.getShadowOffset() != 0) {
				drawUnderlineDecoration(style.measureSubWidth(selects, start, end), x0, y0);
			}

			if (style.getIndent() != 0) {
				drawOverlineDecoration(style.measureSubWidth(selects, start, end), x0, y0);
			}

		}
	}

	private void drawTextWithEffects(CharSequence text, TextPaint paint, int start, int end, float x0, float y0) {
		// Superscript and subscript each draw a black copy 1 px up-left or down-right, then the
		// text in the style colour over it.
		if (style.isSuperscript()) {
			paint.setColor(0xff000000);
			canvas.drawText(text, start, end, x0 - 1f, y0 - 1f, paint);
			paint.setColor(style.getColor());
			canvas.drawText(text, start, end, x0, y0, paint);
		} else if (style.isSubscript()) {
			paint.setColor(0xff000000);
			canvas.drawText(text, start, end, x0 + 1f, y0 + 1f, paint);
			paint.setColor(style.getColor());
			canvas.drawText(text, start, end, x0, y0, paint);
		} else if (style.isDoubleStrike()) {
			// Double strike draws two copies 1 px apart in the current colour with a white copy
			// between them, then restores the style colour.
			canvas.drawText(text, start, end, x0 - 1f, y0 - 1f, paint);
			canvas.drawText(text, start, end, x0 + 1f, y0 + 1f, paint);
			paint.setColor(0xffFFFFFF);
			canvas.drawText(text, start, end, x0, y0, paint);
			paint.setColor(style.getColor());
		} else {
			canvas.drawText(text, start, end, x0, y0, paint);
		}

	}

	private void drawUnderlineDecoration(float width, float x0, float y0) {
		// Every shadow offset value draws the same single underline, in the highlight colour.
		paint.setColor(style.getHighlightColor());
		switch (style.getShadowOffset()) {
		case 1:
			drawUnderline(width, x0, y0);
			break;
		default:
			drawUnderline(width, x0, y0);
			break;
		}
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Толщина линии оформления: шестая часть нижнего выноса, но не меньше 1. */
	private float computeStrokeWidth() {
		// A descent of 12 gives 2; small fonts are kept at 1 px.
		float width = style.getScriptDescent() / 2.0f / 3.0f;
		if (width < 1.0f) {
			width = 1.0f;
		}
		paint.setStrokeWidth(width);
		return width;
	}

	/** Подобрать число символов, умещающееся в заданную ширину, с разрывом на пробельном символе. */
	public TextMeasure measureText(String text, int widthPixels) {
		TextMeasure out = new TextMeasure();
		if (text != null) {
			int sz = text.length();
			if (sz > 0) {
				float wdt = 0;
				int offset = 0;

				TextPaint out2 = style.getPaint();

				Rect r = new Rect();
				int i;
				// The width is tested only at a space or tab, using the ink bounds of the text
				// before it. offset keeps the last such position that fits, and the loop stops at
				// the first one that does not.
				for (i = 0; i < sz; ++i) {
					if (WhitespaceUtils.isSpaceOrTab(text.charAt(i))) {
						out2.getTextBounds(text, 0, i, r);
						wdt = r.width();
						if (wdt <= widthPixels) {
							offset = i;
						}
					}
					if (wdt > widthPixels) {
						break;
					}
				}
				// Если ширина не превышена, возвращаем весь текст.

				if (i < sz) {
					// If no space fitted, the break is one character before the overflowing space.
					// If that space is at index 0 or 1, charCount stays 0. If no space overflowed,
					// the whole text is returned.
					if (offset != 0) {
					} else if (i > 1) {
						offset = i - 1;
					}
				} else {
					offset = sz;
				}
				// For "aa bbb cc", when "aa" fits but "aa bbb" does not, offset is 2 and width is
				// that of "aa".
				out2.getTextBounds(text, 0, offset, r);
				out.width = r.width();
				out.charCount = offset;
			}
		}

		return out;
	}

	/**
	 * Both fields stay 0 for null or empty text.
	 */
	public static class TextMeasure {

		/** Сколько "заняло" символов. */
		public int charCount = 0;

		/** Ширина, занятая текстом. */
		public float width = 0f;
	}
}
