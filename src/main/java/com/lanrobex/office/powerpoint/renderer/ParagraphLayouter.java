/*
 * Breaks one paragraph of a text source into lines and inserts a LineMetrics for each line into a
 * layout tree. layoutParagraph stores the per-paragraph state and loads the paragraph properties.
 * addLines then builds lines one at a time, and layoutLine walks the text runs of each line. For
 * each run, breakLine reports how many characters fit in the width that is left, and fitPrefix
 * splits a single word character by character when the line has no earlier break point.
 * SpacingParams turns the paragraph's spacing settings into pixel heights. The fields hold state
 * for one paragraph at a time, so calls must not interleave, while tabStops carries over between
 * paragraphs.
 */
package com.lanrobex.office.powerpoint.renderer;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.model.textstyle.ParagraphLayout;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.SpanProperties;
import com.lanrobex.office.powerpoint.source.BooleanHolder;
import com.lanrobex.office.powerpoint.source.FloatHolder;
import com.lanrobex.office.powerpoint.source.IntHolder;
import com.lanrobex.office.powerpoint.source.TextBreaks;
import com.lanrobex.office.powerpoint.source.TextMetrics;
import com.lanrobex.office.powerpoint.view.layout.IndentLevels;
import com.lanrobex.office.powerpoint.view.layout.LayoutNode;
import com.lanrobex.office.powerpoint.view.layout.LayoutNodeIterator;
import com.lanrobex.office.powerpoint.view.layout.LineMetrics;
import com.lanrobex.office.powerpoint.view.render.BreakResult;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

class ParagraphLayouter {

	/**
	 * Copies the paragraph's three spacing values and their unit codes once, so every line of the
	 * paragraph reuses them without reloading properties.
	 */
	private static class SpacingParams {

		private int lineSpacingUnit;
		private int lineSpacing;
		private int spaceBeforeUnit;
		private int spaceBefore;
		private int spaceAfterUnit;
		private int spaceAfter;

		public SpacingParams(ParagraphLayout p) {
			lineSpacingUnit = p.getLineSpacingUnit();
			lineSpacing = p.getLineSpacing();
			spaceBeforeUnit = p.getSpaceBeforeUnit();
			spaceBefore = p.getSpaceBefore();
			spaceAfterUnit = p.getSpaceAfterUnit();
			spaceAfter = p.getSpaceAfter();
		}

		public float computeLineSpacing(float baseline, RenderContext context) {
			return resolveSpacing(baseline, this.lineSpacingUnit, this.lineSpacing, context);
		}

		public float computeSpaceBefore(float baseline, RenderContext context) {
			return resolveSpacing(baseline, this.spaceBeforeUnit, this.spaceBefore, context);
		}

		public float computeSpaceAfter(float baseline, RenderContext context) {
			return resolveSpacing(baseline, this.spaceAfterUnit, this.spaceAfter, context);
		}

		/**
		 * Unit code 3 converts the value directly through the render context. Any other code
		 * treats 100000 as 1x the baseline height, so a value of 150000 with a baseline of 20
		 * gives 30.
		 */
		private float resolveSpacing(float baseline, int type, int value, RenderContext context) {
			if (type == 3) {
				return context.toPixels(value);
			} else {
				return value / 100000.0F * baseline;
			}
		}

	}

	private RenderContext measurer;
	private ColorScheme textSource;
	private TextSource context;
	private ParagraphLayout metrics;
	private SpanProperties textRuns;
	/**
	 * Kept across paragraphs, because buildTabStops reads the previous list levels from it to
	 * continue numbering.
	 */
	private IndentLevels tabStops = null;
	private int maxWidth;
	public boolean canBreak;

	public ParagraphLayouter(RenderContext measurer) {
		super();
		this.measurer = measurer;
	}

	/**
	 * Must run before any other layout method, since it sets the fields they read; the text source
	 * reference is cleared again when the paragraph is done.
	 */
	public void layoutParagraph(LayoutNode parent, ColorScheme colors, PropertyResolver context,
			TextSource textSource, int globalRendererStart, int paragraphStart, int paragraphLength,
			int maxWidth) {
		this.metrics = new ParagraphLayout(context);
		this.textRuns = new SpanProperties(context);
		this.textSource = colors;
		this.maxWidth = maxWidth;
		this.context = textSource;
		this.canBreak = false;

		metrics.load(textSource, paragraphStart);
		addLines(parent, globalRendererStart, paragraphStart, paragraphLength);

		this.context = null;
	}

	/**
	 * Returns how many leading characters of s fit in maxWidth and writes their width to width.
	 * The holders for trailing whitespace count and width are accumulated across calls for one
	 * line. leftMargin is the absolute x position of s, which tab stops are measured from.
	 */
	private final int breakLine(CharSequence s, float maxWidth, float leftMargin, TextPainter paint,
			FloatHolder width, IntHolder lastWhiteSpace, FloatHolder lastWhiteSpaces,
			FloatHolder lastTabWidth, BooleanHolder canBreak) {
		float w = 0;
		int len = s.length();
		int i = 0;

		// True only while no break point has yet been passed on this line, carried in from earlier
		// runs; in that case an overflowing word is split instead of pushed to the next line.
		boolean canBreakBeforeNextWord = canBreak.value;
		while (i < len) {
			int end;
			if (s.charAt(i) != '\t') {
				end = TextBreaks.nextBreak(s, i);
				if (end == -1)
					end = len;
				if (end > i) {
					// Once the width is already over the limit, the word is not measured, because
					// the overflow test below fails anyway.
					float ww = w > maxWidth ? 0 : paint.measureText(s, i, end);
					if (w + ww > maxWidth) {
						// A lone word that is too wide is cut with fitPrefix rather than returning
						// zero characters, so the line still advances.
						if (canBreakBeforeNextWord) {
							BreakResult r = fitPrefix(paint, s, end, maxWidth);
							width.value = r.width;
							return r.index;
						}
						break;
					}
					w += ww;
					lastWhiteSpaces.value = 0;
					lastWhiteSpace.value = 0;
				} else {
					end = i;
				}
			} else {
				// A tab's width is the distance from its absolute position to the next tab stop,
				// so it depends on everything placed before it on the line.
				float tabWidth = metrics.computeTabOffset(leftMargin + w, measurer);
				end = i + 1;
				if (w + tabWidth > maxWidth) {
					// With no earlier break, the overflowing tab and the spaces after it stay on
					// this line. Otherwise i is still at the tab, so the tab starts the next line.
					if (canBreakBeforeNextWord) {
						lastWhiteSpaces.value = 0;
						lastWhiteSpace.value = 0;
						w += tabWidth;

						for (i = end; i < len; i++) {
							char e = s.charAt(i);
							if (e != ' ' && e != '\n') {
								break;
							}
						}
						if (i > end) {
							float ww = paint.measureText(s, end, i);
							lastWhiteSpaces.value += ww;
							lastWhiteSpace.value += i - end;
							w += ww;
						} else {
							i = end;
						}
					}
					break;
				}
				w += tabWidth;
				lastWhiteSpaces.value = 0;
				lastWhiteSpace.value = 0;
			}
			// After a word or tab with more text behind it, later overflow breaks before the next
			// word instead of splitting it.
			if (end < len) {
				canBreakBeforeNextWord = false;
			}

			// trailing spaces and line feeds stay on this line
			for (i = end; i < len; i++) {
				char e = s.charAt(i);
				if (e != ' ' && e != '\n') {
					break;
				}
			}
			// Whitespace is added to the line width but also tallied separately; the tallies reset
			// whenever a word or tab follows, so they only cover whitespace at the line end.
			if (i > end) {
				float ww = paint.measureText(s, end, i);
				lastWhiteSpaces.value += ww;
				lastWhiteSpace.value += i - end;
				w += ww;
			} else {
				i = end;
			}
		}

		// Example: limit 50, "ab" is 20 wide, the space 5, "cd" 30. The width after "ab " is 25
		// with 5 trailing, "cd" would reach 55, so 3 is returned with width 25.
		width.value = w;
		canBreak.value = canBreakBeforeNextWord;
		return i;
	}

	/**
	 * Measures each character alone from the start of s and stops before the first one that would
	 * pass maxWidth. With characters 12 wide and a limit of 30 it returns index 2 and width 24.
	 */
	private final BreakResult fitPrefix(TextPainter paint, CharSequence s, int end, float maxWidth) {
		int i = 0;
		float currentWidth = 0;
		while (i < end) {
			float w = paint.measureText(s, i, i + 1);
			if (currentWidth + w <= maxWidth) {
				currentWidth += w;
				i++;
				continue;
			}
			// at least one character is always taken
			if (i == 0) {
				currentWidth += w;
				i++;
			}
			break;
		}
		return new BreakResult(i, currentWidth);
	}

	/**
	 * Adds lines until paragraphLength characters are used; each line's length moves both the text
	 * index and the loop counter.
	 */
	private void addLines(LayoutNode parent, int globalRendererStart, int paragraphStart,
			int paragraphLength) {
		// Positions are relative to the start of the parent's text, which is why
		// globalRendererStart is subtracted.
		final LayoutNodeIterator lineIterator = parent.iteratorAt(paragraphStart - globalRendererStart);
		boolean firstLine = true;
		SpacingParams spacings = new SpacingParams(metrics);
		ParagraphLayout.BulletIndentSpec indents = new ParagraphLayout.BulletIndentSpec(metrics);

		int index = paragraphStart;
		for (int i = 0; i < paragraphLength;) {
			LineMetrics line = new LineMetrics();
			textRuns.load(context, metrics, index);

			// Only the first line can carry a bullet, and not when the paragraph is a single
			// empty-text character.
			boolean listItem = firstLine && (paragraphLength > 1 || textRuns.getCaseMode() != TextRunKind.EmptyText);
			if (listItem) {
				metrics.applyToView(measurer, textSource);
				tabStops = buildTabStops();
				if (tabStops != null) {
					line.setListItemInfo(tabStops);
					float w = TextMetrics.measureBullet(tabStops, measurer, metrics);
					// The measured bullet width becomes the explicit indent, so the first line's
					// text starts after the bullet.
					indents.setExplicitIndent(measurer.toPixelsRounded(w));
				}
			} else {
				// Continuation lines have no bullet, so any indent left from the first line is
				// cleared.
				indents.setExplicitIndent(null);
			}
			layoutLine(line, firstLine, paragraphStart + paragraphLength, index, spacings, indents);

			int len = line.getLength();
			lineIterator.add(line);
			lineIterator.previous();
			lineIterator.next();
			firstLine = false;
			// Each line length is positive, because breakLine always takes at least one character
			// on a fresh line and a break run counts one, so the loop always advances.
			index += len;
			i += len;
			lineIterator.adjustSize(line.getWidth(), 0);
		}
	}

	/**
	 * Builds one line from startPos by feeding successive runs to breakLine until a run does not
	 * fit fully, a break run appears or the paragraph ends, then sets length, widths, height and
	 * baseline.
	 */
	private final void layoutLine(LineMetrics line, boolean firstLine, int paragraphEnd, int startPos,
			SpacingParams spacings, ParagraphLayout.BulletIndentSpec indents) {
		int index = startPos;
		int totalLen = 0;

		float textOffset, bulletEnd;
		// textOffset serves as the width available to the line and bulletEnd as its starting x;
		// the first line and later lines take these from different indent values.
		if (firstLine) {
			textOffset = indents.getRelativeTextOffset(maxWidth, measurer);
			bulletEnd = indents.getBulletStartPx(measurer);
		} else {
			textOffset = indents.getRelativeBulletOffset(maxWidth, measurer);
			bulletEnd = indents.getBulletRightPx(measurer);
		}

		IntHolder lastSpace = new IntHolder();
		FloatHolder lastWhiteSpaces = new FloatHolder();
		FloatHolder lastTabLength = new FloatHolder();
		BooleanHolder canBreakInChunk = new BooleanHolder();
		// A new line may split its first word, so breakLine can always place something.
		canBreakInChunk.value = true;

		float width = 0;
		float ascent = 0;
		float descent = 0;
		while (index < paragraphEnd) {
			textRuns.load(context, metrics, index);

			// A run can extend past the paragraph, so its length is clipped to the paragraph end.
			int spanLen = textRuns.getSpanEnd() - index + 1;
			if (spanLen > paragraphEnd - index) {
				spanLen = paragraphEnd - index;
			}

			textRuns.applyToView(measurer, textSource);
			TextPainter p = measurer.getTextPainter();
			// A break run uses one character and ends the line. Its font metrics set the height
			// only when no text came before it, so an empty line still gets a height.
			if (textRuns.getCaseMode() == TextRunKind.Br) {
				totalLen += 1;
				if (ascent == 0 && descent == 0) {
					ascent = p.getAscent();
					descent = p.getDescent();
				}
				break;
			}

			CharSequence word = context.subText(index, spanLen);
			FloatHolder w1 = new FloatHolder();
			// The remaining width and the absolute x both move with the width already used by
			// earlier runs on this line.
			int len = breakLine(word, textOffset - width, width + bulletEnd, p, w1, lastSpace,
					lastWhiteSpaces, lastTabLength, canBreakInChunk);

			totalLen += len;
			width += w1.value;
			if (len > 0) {
				ascent = Math.max(p.getAscent(), ascent);
				descent = Math.max(p.getDescent(), descent);
			}

			// Fewer characters than the run means the line filled up inside this run.
			if (len < spanLen)
				break;

			index += spanLen;
		}
		float height = descent + ascent;

		// Since height is ascent plus descent, this value is the descent.
		float above = height - ascent;

		// Example: ascent 16, descent 4, spacing 150000 gives a line height of 30 and a baseline
		// 30 - 1.5 * 4 = 24 from the top.
		float lineHeight = spacings.computeLineSpacing(height, measurer);
		// Scales the descent share of the line height by the line spacing to place the baseline.
		above = lineHeight - (lineHeight / height) * above;
		float h = lineHeight;

		// Space before goes above the first line, so it shifts the baseline down as well as adding
		// height.
		if (firstLine) {
			float spaceBefore = spacings.computeSpaceBefore(lineHeight, measurer);
			h += spaceBefore;
			above += spaceBefore;
		}
		// index reaches the paragraph end only when every remaining run fit whole, so only that
		// line gets space after.
		if (index == paragraphEnd) {
			h += spacings.computeSpaceAfter(lineHeight, measurer);
		}

		float lastWhiteSpaceWidth = lastWhiteSpaces.value;

		line.setLength(totalLen);
		line.setLengthWithoutSpaces(totalLen - lastSpace.value);

		line.setHeight((int) h);

		// The reported width leaves out trailing whitespace: a width of 25.4 with 5 trailing gives
		// (int)26.4 - 5 + 1 = 22.
		line.setWidth((int) ((int) (width + 1.0) - lastWhiteSpaceWidth + 1.0));
		line.setWidthLastSpaces((int) (width + 1.0));
		line.setBaselineOffset((int) above);
	}

	/**
	 * Returns null for a SingletonValue bullet style. Otherwise it returns an IndentLevels, whose
	 * levels array is filled only for enum bullets, holding one entry per indent level up to the
	 * current one.
	 */
	private IndentLevels buildTabStops() {
		IndentLevels tabs;
		AbstractPropertyValue bullet = metrics.getBulletStyle();
		if (!AbstractPropertyValue.SingletonValue.class.isInstance(bullet)) {
			tabs = new IndentLevels();
			int index = metrics.getIndentLevel();
			if (bullet instanceof AbstractPropertyValue.EnumPropertyValue) {
				int code = ((AbstractPropertyValue.EnumPropertyValue) bullet).getIntValue();
				// Lower levels are copied from the previous paragraph. If the previous array
				// already had this level, the entry is at least one more than before, so previous
				// [1, 3] with level 1 and code 1 gives [1, 4].
				int[] levels = new int[index + 1];
				if (tabStops != null) {
					if (tabStops.levels != null) {
						if (index > tabStops.levels.length - 1) {
							System.arraycopy(tabStops.levels, 0, levels, 0, tabStops.levels.length);
							levels[index] = code;
						} else {
							System.arraycopy(tabStops.levels, 0, levels, 0, index);
							levels[index] = Math.max(code, tabStops.levels[index] + 1);
						}
					} else {
						levels[index] = code;
					}
				} else {
					levels[index] = code;
				}
				tabs.levels = levels;
			}
		} else {
			tabs = null;
		}
		return tabs;
	}

}
