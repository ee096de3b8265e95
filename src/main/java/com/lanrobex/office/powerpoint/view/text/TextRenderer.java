package com.lanrobex.office.powerpoint.view.text;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;
import com.lanrobex.office.powerpoint.model.textstyle.ParagraphLayout;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.SpanProperties;
import com.lanrobex.office.powerpoint.source.BooleanHolder;
import com.lanrobex.office.powerpoint.source.TextMetrics;
import com.lanrobex.office.powerpoint.view.layout.BlockLayout;
import com.lanrobex.office.powerpoint.view.layout.IndentLevels;
import com.lanrobex.office.powerpoint.view.layout.LayoutNode;
import com.lanrobex.office.powerpoint.view.layout.LineMetrics;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.render.TextDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the lines of a text frame, including bullets, tabs, justified
 * spacing, highlights and underline decorations.
 */
public class TextRenderer<T extends TextSource> {

	protected final static int NO_COLOR = -1;
	protected final static int BLACK = 0xFF000000;
	protected final static String SPACE = " ";

	/**
	 * A space or tab found in the line that is drawn on its own instead of as text.
	 */
	private static class TabMark {
		public static final int TYPE_SPACE = 0;
		public static final int TYPE_TAB = 1;

		/** Index of this tab among the tabs of the scanned text */
		protected int tabIndex = 0;
		/** Position in the text string of the mark's character */
		protected int position = 0;
		/** One of the TYPE_* constants to indicate the type of mark */
		protected int type = TYPE_SPACE;
	}

	/**
	 * Keeps track of tab and space marks in the text.
	 */
	private static class TabTracker {
		/** Tracks index of the current mark. */
		private int nextIndex;
		/** List of marks that need positioning */
		private List<TabMark> marks = new ArrayList<TabMark>();
		/**
		 * Whether to space words to spread them out to fit to the container
		 * margins. Only enabled for justified paragraphs.
		 */
		private boolean spacingEnabled;
		/** How many pixels each space should be spaced out by */
		private float spaceWidth;
		/** How much pixels to spread out the spaces */
		private float spacingOffset;

		protected TabTracker() {
			super();
		}

		/**
		 * Called once per line so marks and spacing from the previous line do not carry over.
		 */
		protected void reset() {
			marks.clear();

			spacingEnabled = false;
			nextIndex = 0;
			spaceWidth = 0;
			spacingOffset = 0f;
		}

		/**
		 * Scans the text for tabs and stores them in this buffer.
		 */
		public void scan(int spanIndex, int spanLength, TextSource source) {
			CharSequence spanContent = source.subText(spanIndex, spanLength);

			spaceWidth = 0f;
			int spaceCount = 0;
			int tabCount = 0;

			for (int idx = 0; idx < spanContent.length(); idx++) {
				char ch = spanContent.charAt(idx);
				// Spaces become marks only for justified lines; tabs are always marked.
				if (spacingEnabled && ch == ' ') {
					TabMark mark = new TabMark();
					mark.position = spanIndex + idx;
					mark.type = TabMark.TYPE_SPACE;
					marks.add(mark);

					spaceCount++;

				} else if (ch == '\t') {
					TabMark mark = new TabMark();
					mark.position = spanIndex + idx;
					mark.type = TabMark.TYPE_TAB;
					mark.tabIndex = tabCount;
					tabCount++;
					marks.add(mark);
				}
			}

			// Extra pixels are shared evenly between the counted spaces, e.g. an offset of 12 over
			// 4 spaces widens each by 3.
			spaceWidth = spacingOffset / spaceCount;
		}

		/**
		 * @return offset into text of the next tab. Returns -1 if there are no
		 *         more.
		 */
		protected int nextPosition() {
			return marks.size() > nextIndex ? marks.get(nextIndex).position
					: -1;
		}

		/**
		 * Turns on the space resizing feature. This affects how the scan
		 * function works.
		 * 
		 * @param en
		 */
		protected void setEnabled(boolean en) {
			spacingEnabled = en;
		}

		/**
		 * Rewinds the iterator next() will return to the first mark once more.
		 */
		protected void rewind() {
			nextIndex = 0;
		}

		/**
		 * @return next mark. Returns null if there are no more.
		 */
		protected TabMark next() {
			TabMark mark = null;
			if (marks.size() > nextIndex) {
				mark = marks.get(nextIndex);
				nextIndex++;
			}
			return mark;
		}

		protected void setOffset(float off) {
			spacingOffset = off;
		}
		
	}
	
	/**
	 * Writes the unit normal of the line (x1, y1)-(x2, y2).
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param out normal vector is written to out[0] and out[1]
	 */
	private static void normalizeDirection(float x1, float y1, float x2,
			float y2, float[] out) {
		// Normal of the direction (dx, dy) is (dy, -dx); with screen y pointing down, (0,0)-(10,0)
		// gives out = (0, 1).
		float dy = y1 - y2;
		float dx = x2 - x1;

		// Axis-aligned lines only need a sign, so the hypot call is avoided for them.
		if (dy == 0) {
			dx = Math.signum(dx);

		} else if (dx == 0) {
			dy = Math.signum(dy);

		} else {
			// Normalize to find perpendicular angle
			float len = (float) Math.hypot(dy, dx);
			dy /= len;
			dx /= len;
		}

		out[0] = dy;
		out[1] = dx;
	}

	/** Initial size of the scratch buffers. */
	private static final int CACHE_SIZE = 256;
	/** Integer scratch buffer */
	private int[] intCache = new int[CACHE_SIZE];
	/** Floating point scratch buffer */
	private float[] floatCache = new float[CACHE_SIZE];

	protected LayoutNode frame;
	protected T source;
	private ParagraphLayout measurer;
	private SpanProperties cursor;
	private TabTracker tabTracker;
	protected Rect2 document;
	protected ColorScheme lineInfo;
	protected RenderContext layout;
	protected Canvas canvas;
	private TextDrawer drawer;
	private Paint paint;
	private LineMetrics lastRun;
	private float ascent;
	private float descent;
	private int leftInset;

	public TextRenderer(Rect2 txBounds, RenderContext scale, LayoutNode frame,
			T source, ColorScheme lineInfo, PropertyResolver attrsResolver) {
		this.layout = scale;
		this.document = txBounds;
		this.frame = frame;
		this.lineInfo = lineInfo;
		this.source = source;
		drawer = new TextDrawer(scale.getTextPainter());
		paint = new Paint();
		tabTracker = new TabTracker();
		measurer = new ParagraphLayout(attrsResolver);
		cursor = new SpanProperties(attrsResolver);
	}

	public void getLength() {
		layout = null;
		source = null;
		frame = null;
	}

	/**
	 * Returns the shared cache when it is big enough, so its contents belong to the current line
	 * only; a larger array is made fresh and not kept.
	 */
	private final float[] ensureFloatBuffer(int minLength) {
		return (minLength > floatCache.length) ? new float[minLength]
				: floatCache;
	}

	/**
	 * @param minLength
	 *            minimum number of elements needed
	 * @return buffer ensured to be at least the mentioned min length
	 */
	private final int[] ensureIntBuffer(int minLength) {
		return (minLength > intCache.length) ? new int[minLength] : intCache;
	}

	/**
	 * Draws a stretched space or a tab.
	 * 
	 * @param buffer
	 *            the space or tab mark
	 * @param lineInfo
	 * @param runIndex
	 *            Character offset index of the line
	 * @param x
	 *            Beginning x coord of this mark
	 * @param y
	 *            Top y coord of this line
	 * @param charIndex
	 *            Character offset index of the mark
	 * @param holder
	 *            Set to false when the advance moves to the left
	 * @param inlinePos
	 *            Indent of the line in pixels
	 * @return advance in pixels
	 */
	private float measureJustifiedRun(TabMark buffer, LineMetrics lineInfo,
			int runIndex, float x, float y, int charIndex,
			BooleanHolder holder, float inlinePos) {
		boolean textFlow = measurer.isRightToLeft();
		y += lineInfo.getBaselineOffset();
		float advance = 0f;
		holder.value = true;

		if (buffer.type == TabMark.TYPE_SPACE) {
			// A stretched space is its natural width plus the justification extra from the last
			// scan.
			advance = layout.getTextPainter().measureText((CharSequence) SPACE)
					+ tabTracker.spaceWidth;

			drawHighlight(lineInfo, runIndex, x, y, advance);

			drawUnderline(x, y, advance);
			drawer.drawText(SPACE, 0, SPACE.length(), x, y);


		} else if (buffer.type == TabMark.TYPE_TAB) {
			prepareMeasure(runIndex);
			float xc = measureCharX(runIndex);

			// Turns the tab position into text-box coordinates (paragraph indent plus distance
			// along the line) before the tab stop is looked up.
			xc += leftInset + x - inlinePos;

			advance = measurer.computeTabOffset(xc, layout);
			// Right-to-left tabs advance leftwards; x is moved first so the highlight covers the
			// tab gap, and the holder tells the caller to subtract.
			if (textFlow) {
				x -= advance;
				holder.value = false;
			}

			drawHighlight(lineInfo, runIndex, x, y, advance);
			drawUnderline(x, y, advance);
		}

		return advance;
	}

	private void drawUnderline(float x, float y, float advance) {
		if (layout.getTextPainter().getShadowType() != FontEffects.StrikeMode.None) {
			drawer.drawStrikeLine(x, y, advance);
		}
	}

	/**
	 * Gets the indent in pixels of the paragraph at the given character. The
	 * first-line indent is added when the character starts the paragraph.
	 * 
	 * @return x-offset
	 */
	private int measureCharX(int charIndex) {
		prepareMeasure(charIndex);

		int index = measurer.getStartIndex();
		int preIndex = measurer.getMarginLeft();
		if (index == charIndex) {
			preIndex += measurer.getIndent();
		}

		float right = layout.toPixels(preIndex);
		// Rounds to the nearest pixel, e.g. 12.5 becomes 13.
		return (int) (right + .5);
	}

	private float drawTextSpan(LineMetrics lineInfo, int textIndex, float x,
			int y, int spanStart, int spanLength) {
		float baselineY = lineInfo.getBaselineOffset() + y;
		CharSequence span = textRange(spanStart, spanLength);
		cursor.applyToView(layout, this.lineInfo);

		float advance = layout.getTextPainter().measureText(span);
		drawHighlight(lineInfo, textIndex, x, baselineY, advance);
		drawer.drawText(span, 0, span.length(), x,
				baselineY);
		return advance;
	}

	private void drawHighlight(LineMetrics lineInfo, int textIndex, float x,
			float y, float advance) {
		int color = cursor.getHighlightColor();
		if (color != NO_COLOR) {
			prepareRun(lineInfo, textIndex);

			// Draw highlight
			Rect rect = new Rect();
			rect.left = (int) x;
			// The highlight spans from ascent above to descent below the baseline, padded by half
			// a pixel each way.
			rect.top = (int) (y - ascent - .5f);
			rect.right = (int) (x + advance);
			rect.bottom = (int) (descent + y + .5f);
			this.fillRect(rect, color);
		}
	}

	private void fillRect(Rect rect, int color) {
		Paint p = new Paint();
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		canvas.drawRect(rect, p);
	}

	/**
	 * Loads the ascent and descent of the largest span in the line, used as
	 * the highlight bounds.
	 * 
	 * @param lineInfo
	 * @param runStart
	 *            Character offset position of the line from the beginning of
	 *            the text
	 */
	private void prepareRun(LineMetrics lineInfo, int runStart) {
		// Cached per line by identity, so the span scan runs once per line, not once per
		// highlighted piece.
		if (lastRun != lineInfo) {
			int prevStart = cursor.getSpanStart();
			int textIndex = runStart;
			int runIndex = runStart + lineInfo.getLength();

			// find the span with the largest font
			int ascIndex = runStart;
			int maxAscent = -1;
			do {
				cursor.load(source, measurer, textIndex);
				// The span end is inclusive, so a span ending at 9 seen from index 5 holds 5
				// characters.
				int runLength = cursor.getSpanEnd() - textIndex + 1;
				int asc = cursor.getFontSize();
				if (asc > maxAscent) {
					maxAscent = asc;
					ascIndex = textIndex;
				}
				textIndex += runLength;
			} while (textIndex < runIndex);

			// Ascent and descent come from the span with the largest font size, so highlights in
			// one line share one height.
			cursor.load(source, measurer, ascIndex);
			cursor.applyToView(layout, this.lineInfo);
			this.ascent = layout.getTextPainter().getAscent();
			this.descent = layout.getTextPainter().getDescent();

			// Reset cursor to prevStart
			cursor.load(source, measurer, prevStart);
			cursor.applyToView(layout, this.lineInfo);
			lastRun = lineInfo;
		}
	}

	/**
	 * Draws every line of the frame.
	 * 
	 * @param startX
	 *            X-offset to draw this
	 * @param startY
	 *            Y-offset to draw this
	 * @param runStart
	 *            Index to where this text starts
	 * @param c
	 *            canvas to draw on
	 */
	public void drawParagraphs(int startX, int startY, int runStart, Canvas c) {
		this.canvas = c;
		drawer.setCanvas(c);

		BlockLayout.BlockIterator beanIter = (BlockLayout.BlockIterator) this.frame
				.iteratorAt(0);

		// The heights of all lines checked so far
		int yAcc = 0;

		while (beanIter.hasNext()) {
			LineMetrics lineInfo = (LineMetrics) beanIter.nextNode();

			// The iterator length plus runStart is the character offset where this line begins.
			drawRunLine(lineInfo, startX, startY + yAcc,
					beanIter.getLength() + runStart);

			// Lines stack vertically; each starts below the total height of those before it.
			yAcc += lineInfo.getHeight();
		}
	}

	/**
	 * Draws a line that may start with a bullet, then draws its spans.
	 * 
	 * @param line
	 * @param x
	 * @param y
	 * @param textIndex
	 */
	private void drawBulletLine(LineMetrics line, int x, int y, int textIndex) {
		prepareMeasure(textIndex);

		// bullet indentation
		ParagraphLayout.BulletIndentSpec bi = new ParagraphLayout.BulletIndentSpec(
				measurer);
		measurer.isEastAsianLineBreak();
		boolean isp = measurer.isParagraphStart(textIndex);
		float startX = x;
		float inlinePos;

		if (isp) {
			IndentLevels ind = line.getListItemInfo();
			if (ind != null) {
				measurer.applyToView(layout, lineInfo);
				float chrInd = TextMetrics.getBulletWidth(ind, layout, measurer);

				bi.setExplicitIndent(layout.toPixelsRounded(chrInd));
				inlinePos = bi.getBulletStartPx(layout) + startX;

				// Get padded bullet text
				String bulletText = TextMetrics.getBulletText(ind, measurer);
				// Find baseline y drawing anchor pos
				float baselineY = line.getBaselineOffset() + y;

				// Draw bullet on its margin space/x-offset.
				float anchorX = bi.getMarginPx(layout) + x;

				drawer.drawString(bulletText, anchorX, baselineY);
			} else {
				inlinePos = bi.getBulletStartPx(layout) + startX;
			}
		} else {
			inlinePos = bi.getTextStartPx(layout) + startX;
		}

		int totalTextLength = textIndex + line.getLength();
		int spanLength;
		for (int indexOfFirstSpan = textIndex; indexOfFirstSpan < totalTextLength; indexOfFirstSpan += spanLength) {
			cursor.load(source, measurer, indexOfFirstSpan);
			// Get index of last character in this span
			spanLength = cursor.getSpanEnd() - indexOfFirstSpan + 1;

			// Prevent the span length from exceeding the bounds of
			// the line
			if (indexOfFirstSpan + spanLength > totalTextLength) {
				spanLength = totalTextLength - indexOfFirstSpan;
			}

			inlinePos += drawSpanRange(line, indexOfFirstSpan, spanLength,
					inlinePos, y);
		}
	}

	private float drawSpanRange(LineMetrics line, int textIndex, int charLength,
			float x, float y) {
		// Draw span text
		CharSequence span = textRange(textIndex, charLength);
		cursor.applyToView(layout, lineInfo);
		float advance = layout.getTextPainter().measureText(span);

		drawer.drawText(span, 0, span.length(), x,
				y + line.getBaselineOffset());
		return advance;
	}

	private void drawRunLine(LineMetrics line, int x, int y, int runStart) {

		int runIndex = runStart;
		tabTracker.reset();
		prepareMeasure(runIndex);

		ParagraphLayout.BulletIndentSpec bi = new ParagraphLayout.BulletIndentSpec(
				measurer);

		boolean textFlow = measurer.isRightToLeft();

		Offset buffer = new Offset();
		float indent = measureIndent(line, runStart, tabTracker, buffer, bi);
		float inlinePos = x + indent;

		int indexOfFirstSpan = runIndex;
		// Trailing spaces are left out, so they are neither drawn nor widened by justification.
		int totalTextLength = indexOfFirstSpan + line.getLengthWithoutSpaces();

		// The bullet lies before the text, on the right side for right-to-left
		// text
		if (textFlow) {
			drawRunUnderline(buffer.width + inlinePos, y, line, runIndex);
		} else {
			drawRunUnderline(inlinePos - buffer.width, y, line, runIndex);
		}

		// update the buffer of tab positions and widths
		tabTracker.scan(
				indexOfFirstSpan,
				totalTextLength
						- indexOfFirstSpan,
				source);

		FontEffects.UnderlineStyle prevDecoration = FontEffects.UnderlineStyle.NONE;

		// At most one underline run per character, so buffers of the line length cannot overflow.
		int[] colorsOfUnderlinedRuns = ensureIntBuffer(totalTextLength
				- indexOfFirstSpan);
		float[] startCoordsOfUnderlinedRuns = ensureFloatBuffer(totalTextLength
				- indexOfFirstSpan);
		int countOfStrikethroughRuns = 0;
		int spanLength = 0;

		cursor.load(source, measurer, indexOfFirstSpan);

		BooleanHolder holder = new BooleanHolder();
		boolean reloadSpan = true;

		// jump to tab
		int currentTab = tabTracker.nextPosition();
		int charIndex = indexOfFirstSpan;
		int countOfUnderscores = 0;
		float sumOfThick = 0f;
		int maxDecStart = 0;

		while (charIndex < totalTextLength) {
			if (reloadSpan) {
				cursor.load(source, measurer, charIndex);
				// Remaining length of the current span
				spanLength = cursor.getSpanEnd() - charIndex + 1;
			}

			int drawnLength;
			float advance;
			boolean forward;
			if (currentTab != charIndex) {
				// Prevent the span length from exceeding the bounds of
				// the line
				if (charIndex + spanLength > totalTextLength) {
					drawnLength = totalTextLength - charIndex;
				} else {
					drawnLength = spanLength;
				}

				// stop the text at the next tab or space mark
				if (currentTab < charIndex + drawnLength && currentTab > charIndex) {
					drawnLength = currentTab - charIndex;
					reloadSpan = false;
				}

				advance = drawTextSpan(line, runIndex, inlinePos, y,
						charIndex, drawnLength);
				forward = true;

			} else {
				TabMark tabSpace = tabTracker.next();
				advance = measureJustifiedRun(tabSpace, line, runIndex,
						inlinePos, y, charIndex, holder, x + indent);
				forward = holder.value;

				currentTab = tabTracker.nextPosition();
				// Each mark covers exactly one character.
				drawnLength = 1;
			}

			FontEffects.UnderlineStyle currentUnderline = cursor.getUnderlineStyle();
			int currentStrikethrough = cursor.getStrikeMode().ordinal();
			int currentUnderlineColor = cursor.getUnderlineColor(lineInfo);

			// If the underline style is changed, or the text is
			// strike-through, draw the current line first before mutating the
			// current parameters.
			if (prevDecoration != FontEffects.UnderlineStyle.NONE
					&& (prevDecoration != currentUnderline || currentStrikethrough > 0)) {
				drawDecorationRuns(inlinePos, prevDecoration, y
						+ maxDecStart, sumOfThick / countOfUnderscores,
						colorsOfUnderlinedRuns,
						startCoordsOfUnderlinedRuns,
						countOfStrikethroughRuns);
				prevDecoration = FontEffects.UnderlineStyle.NONE;
			}

			// Reset underline vars when a new underline begins
			if (prevDecoration != currentUnderline) {
				sumOfThick = 0;
				countOfUnderscores = 0;
				maxDecStart = 0;
				countOfStrikethroughRuns = 0;
			}

			if (currentUnderline != FontEffects.UnderlineStyle.NONE) {
				float descent = layout.getTextPainter().getDescent();

				// Underline below the baseline of its text.
				int decStart = (int) (line.getBaselineOffset() + descent / 2f);
				if (maxDecStart < decStart) {
					maxDecStart = decStart;
				}

				// Thickness is averaged per character: descent 8 over 2 chars adds 4 to the sum
				// and 2 to the count, giving 2.
				sumOfThick += descent / 4 * drawnLength;
				countOfUnderscores += drawnLength;

				// A new colour run starts only when the colour changes; each run ends where the
				// next begins, the last one at the final x.
				if (countOfStrikethroughRuns == 0
						|| colorsOfUnderlinedRuns[countOfStrikethroughRuns - 1] != currentUnderlineColor) {
					colorsOfUnderlinedRuns[countOfStrikethroughRuns] = currentUnderlineColor;
					startCoordsOfUnderlinedRuns[countOfStrikethroughRuns] = inlinePos;
					countOfStrikethroughRuns++;
				}
			}

			if (forward) {
				inlinePos += advance;
			} else {
				inlinePos -= advance;
			}

			charIndex += drawnLength;
			spanLength -= drawnLength;
			if (spanLength <= 0) {
				reloadSpan = true;
			}
			prevDecoration = currentUnderline;
		}

		// Draw the underline still open at the end of the line
		if (prevDecoration != FontEffects.UnderlineStyle.NONE) {
			drawDecorationRuns(inlinePos, prevDecoration, y + maxDecStart,
					sumOfThick / countOfUnderscores, colorsOfUnderlinedRuns,
					startCoordsOfUnderlinedRuns, countOfStrikethroughRuns);
		}
	}

	private void drawRunUnderline(float x, float y, LineMetrics line,
			int runIndex) {
		IndentLevels ind = line.getListItemInfo();

		if (ind != null) {
			// Get padded bullet text
			String bulletText = TextMetrics.getBulletText(ind, measurer);
			// Find baseline y drawing anchor pos

			float baselineY = y + line.getBaselineOffset();

			measurer.applyToView(layout, lineInfo);
			drawer.drawString(bulletText, x, baselineY);
		}
	}

	private void prepareMeasure(int charIndex) {
		measurer.load(source, charIndex);
	}

	private class Offset {
		float width;
	}

	/**
	 * Computes where the text of a line starts and sets up justified spacing.
	 * 
	 * @param line
	 * @param charIndex
	 *            Character offset index of the line
	 * @param tabTracker
	 * @param bulletBuffer
	 *            Receives the bullet width when the line starts a paragraph
	 *            with a bullet
	 * @param bi
	 * @return x-offset of the text relative to the text box
	 */
	private float measureIndent(LineMetrics line, int charIndex,
			TabTracker tabTracker, Offset bulletBuffer,
			ParagraphLayout.BulletIndentSpec bi) {
		boolean textFlow = measurer.isRightToLeft();
		ParagraphEnums.TextAlignment align = measurer.getAlignment();

		prepareMeasure(charIndex);

		int indIndex = measurer.getMarginLeft();

		if (measurer.isParagraphStart(charIndex)) {
			indIndex += measurer.getIndent();

			// Needed only for bullet offset
			IndentLevels ind = line.getListItemInfo();
			if (ind != null) {
				bulletBuffer.width = TextMetrics.getBulletWidth(ind, layout,
						measurer);
			}
		}

		float indIndexPx = layout.toPixels(indIndex);

		float marginPx = layout.toPixels(measurer.getMarginRight());
		float width = document.getWidth() - indIndexPx - marginPx;

		// rtl mode needs to be measured from right
		if (textFlow) {
			indIndexPx = width - indIndexPx;
		}

		float trailingSpace = 0f;

		switch (align) {
		case Center: {
			// center of the measured text width
			trailingSpace = (width - line.getWidth() - bulletBuffer.width) / 2f;

			break;
		}

		case Right: {
			// maximum x of the text is all the way to the right, minus the
			// right margin
			trailingSpace = width - line.getWidth() - bulletBuffer.width;

			break;
		}

		case Justified:
		case JustifiedLow: {
			tabTracker.setEnabled(true);

			// left over space is spread over the word spaces
			tabTracker.setOffset(width - line.getWidth() - bulletBuffer.width);

			break;
		}

		default:
			break;
		}

		float advance = trailingSpace + bulletBuffer.width;

		// The bullet width is added so the returned x is where the text, not the bullet, starts.
		return textFlow ? indIndexPx - advance : indIndexPx + advance;
	}

	private void setPaintColor(int color) {
		paint.setColor(color);
	}

	private void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
	}

	/**
	 * 
	 * @param start
	 *            Offset from the beginning of the text
	 * @param length
	 * @return
	 */
	private CharSequence textRange(int start, int length) {
		return source.subText(start, length);
	}

	private void drawLine(float startX, float startY, float endX, float endY) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(startX, startY, endX, endY, paint);
	}

	private void drawThickLine(float startX, float startY, float endX,
			float endY) {
		float oldThickness = paint.getStrokeWidth();
		// Thick lines are 1.5 times wider, rounded up: a width of 3 becomes 5.
		paint.setStrokeWidth((float) Math.ceil(oldThickness * 1.5f));
		drawLine(startX, startY, endX, endY);
		paint.setStrokeWidth(oldThickness);
	}

	private void drawDoubleLine(float startX, float startY, float endX,
			float endY) {
		float oldThickness = paint.getStrokeWidth();
		// Two strokes, each two-thirds of the width and at least 1 pixel, are offset one stroke
		// width to either side of the line.
		float thickness = oldThickness * 0.6666667f;
		if (thickness < 1) {
			thickness = 1;
		}

		float[] dir = new float[6];
		normalizeDirection(startX, startY, endX, endY, dir);
		dir[0] *= thickness;
		dir[1] *= thickness;

		paint.setStrokeWidth(thickness);
		drawLine(startX + dir[0], startY + dir[1], endX + dir[0],
				endY + dir[1]);
		drawLine(startX - dir[0], startY - dir[1], endX - dir[0],
				endY - dir[1]);
		paint.setStrokeWidth(oldThickness);
	}

	/**
	 * Builds a wave path along the line (x1, y1)-(x2, y2) out of repeated
	 * cubic segments.
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param A
	 *            Wave amplitude before scaling
	 * @return null for a line of zero length
	 */
	private Path buildWavePath(float x1, float y1, float x2, float y2, float A) {
		// make a relative wave interpolation
		float dx = x2 - x1;
		float dy = y2 - y1;
		float L;
		if (dx == 0) {
			if (dy == 0) {
				// Has none
				return null;

			} else {
				L = Math.abs(dy);
			}

		} else if (dy == 0) {
			L = Math.abs(dx);

		} else {
			L = (float) Math.hypot(dx, dy);
		}

		// Amplitude is scaled by 1.8 and a full wave is 3 amplitudes long.
		A *= 1.8f;

		// Amount of full waves to make
		int waveCount = Math.round(L / (1.5f * A * 2f));
		// Lines shorter than half a wave still get one wave.
		if (waveCount == 0) {
			waveCount = 1;
		}

		float half = L / (2f * waveCount);

		// One cubic holds a full wave: one control point up, one down, ending a whole wave further
		// on the axis.
		float[] waveInterpolation = new float[] { half, A, half, -A, half + half,
				0 };

		if (dx != 0) {
			if (dy != 0) {
				Matrix normalForm = new Matrix();
				// Rotates the wave onto the line's angle using its sine and cosine.
				normalForm.setSinCos(dy / L, dx / L);
				normalForm.mapPoints(waveInterpolation);
			}

		} else {
			// Swap x and y values to make it vertical
			float swap = waveInterpolation[0];
			waveInterpolation[0] = waveInterpolation[1];
			waveInterpolation[1] = swap;

			swap = waveInterpolation[2];
			waveInterpolation[2] = waveInterpolation[3];
			waveInterpolation[3] = swap;

			swap = waveInterpolation[4];
			waveInterpolation[4] = waveInterpolation[5];
			waveInterpolation[5] = swap;
		}

		Path segment = new Path();
		segment.cubicTo(waveInterpolation[0], waveInterpolation[1],
				waveInterpolation[2], waveInterpolation[3],
				waveInterpolation[4], waveInterpolation[5]);

		// repeat the wave segment along the line
		Path path = new Path();
		do {
			path.addPath(segment, x1, y1);
			// move to the start of the next wave
			x1 += waveInterpolation[4];
			y1 += waveInterpolation[5];

		} while (--waveCount > 0);

		return path;
	}

	private void drawWave(float x1, float y1, float x2, float y2) {
		float strkLen = paint.getStrokeWidth();
		float gap;
		if (strkLen < 1) {
			gap = 1;

		} else {
			gap = strkLen;
		}

		Path wave = buildWavePath(x1, y1, x2, y2, gap);

		if (wave != null) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(wave, paint);
		}
	}

	private void drawDoubleWave(float x1, float y1, float x2, float y2) {
		float oldThickness = paint.getStrokeWidth();
		float newStrkWdth = oldThickness / 2f;
		if (newStrkWdth < 1) {
			newStrkWdth = 1;
		}

		Path wave = buildWavePath(x1, y1, x2, y2, newStrkWdth);

		if (wave != null) {
			float[] unitScale = new float[6];
			// Find direction
			normalizeDirection(x1, y1, x2, y2, unitScale);
			unitScale[0] *= newStrkWdth;
			unitScale[1] *= newStrkWdth;

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(newStrkWdth);

			// The wave is shifted one width to one side and then twice back, giving two parallel
			// waves about the original line.
			wave.offset(unitScale[0], unitScale[1]);
			canvas.drawPath(wave, paint);
			wave.offset(-2 * unitScale[0], -2 * unitScale[1]);
			canvas.drawPath(wave, paint);

			paint.setStrokeWidth(oldThickness);
		}
	}

	private void drawThickWave(float x1, float y1, float x2, float y2) {
		float oldThickness = paint.getStrokeWidth();
		float newStrkWdth;
		// The amplitude follows half the stroke width, at least 1, while the stroke is drawn 1.5
		// times wider.
		if (oldThickness >= 2) {
			newStrkWdth = oldThickness / 2f;

		} else {
			newStrkWdth = 1;
		}

		Path wave = buildWavePath(x1, y1, x2, y2, newStrkWdth);

		if (wave != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(oldThickness * 1.5f);
			canvas.drawPath(wave, paint);

			paint.setStrokeWidth(oldThickness);
		}
	}

	/**
	 * @param pattern
	 *            dash intervals as multiples of the stroke width; its length
	 *            is 2, 4 or 6
	 */
	private void drawDashed(float startX, float startY, float endX,
			float endY, float[] pattern) {
		// Indexed by pattern length; only lengths 2, 4 and 6 have arrays, and new arrays are built
		// each call for the path effect.
		float[][] standardPatterns = new float[7][];
		standardPatterns[2] = new float[2];
		standardPatterns[4] = new float[4];
		standardPatterns[6] = new float[6];

		float[] intervals = standardPatterns[pattern.length];

		float strkLen = paint.getStrokeWidth();
		for (int i = intervals.length - 1; i >= 0; --i) {
			// Intervals scale with the stroke and round up: dash 4 with a width of 1.5 gives 6.
			intervals[i] = (float) Math.ceil(pattern[i] * strkLen);
		}

		PathEffect prevEffect = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(intervals, 0));

		drawLine(startX, startY, endX, endY);
		// The earlier path effect is put back so later plain lines are not dashed.
		paint.setPathEffect(prevEffect);
	}

	private void drawThickDashed(float startX, float startY, float endX,
			float endY, float[] pattern) {
		float oldThickness = paint.getStrokeWidth();
		paint.setStrokeWidth((float) Math.ceil(oldThickness * 1.5f));
		drawDashed(startX, startY, endX, endY, pattern);
		paint.setStrokeWidth(oldThickness);
	}

	private void drawDecorationRuns(float x, FontEffects.UnderlineStyle stepType, int y,
			float lineThickness, int[] colorsOfUnderlinedRuns,
			float[] startCoordsOfUnderlinedRuns, int countOfUnderlinedRuns) {
		setStrokeWidth(lineThickness);
		for (int i = 0; i < countOfUnderlinedRuns; i++) {
			setPaintColor(colorsOfUnderlinedRuns[i]);
			float endX;
			if (i < countOfUnderlinedRuns - 1) {
				endX = startCoordsOfUnderlinedRuns[i + 1];
			} else {
				endX = x;
			}
			drawDecoration(startCoordsOfUnderlinedRuns[i], y, endX, y, stepType);
		}
	}

	/**
	 * Draws one decoration line in the given style, stroked using the
	 * currently set paint color.
	 * 
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param underlineStyle
	 *            the style selected
	 */
	private void drawDecoration(float startX, float startY, float endX,
			float endY, FontEffects.UnderlineStyle underlineStyle) {
		switch (underlineStyle) {
		case NONE:
			return;

		case SINGLE:
			drawLine(startX, startY, endX, endY);
			break;

		case DOUBLE:
			drawDoubleLine(startX, startY, endX, endY);
			break;

		case THICK:
			drawThickLine(startX, startY, endX, endY);
			break;

		case DOTTED:
			drawDashed(startX, startY, endX, endY, DOT_PATTERN);
			break;

		case DASHED:
			drawDashed(startX, startY, endX, endY, DASH_PATTERN);
			break;

		case DOT_DASH:
			drawDashed(startX, startY, endX, endY, DASH_DOT_PATTERN);
			break;

		case DOT_DOT_DASH:
			drawDashed(startX, startY, endX, endY, DASH_DOT_DOT_PATTERN);
			break;

		case DASHED_LONG:
			drawDashed(startX, startY, endX, endY, LONG_DASH_PATTERN);
			break;

		case WAVE:
			drawWave(startX, startY, endX, endY);
			break;

		case WAVE_DOUBLE:
			drawDoubleWave(startX, startY, endX, endY);
			break;

		case WAVE_THICK:
			drawThickWave(startX, startY, endX, endY);
			break;

		case DOT_DOT_DASH_THICK:
			drawThickDashed(startX, startY, endX, endY, DASH_DOT_DOT_PATTERN);
			break;

		case DOT_DASH_THICK:
			drawThickDashed(startX, startY, endX, endY, DASH_DOT_PATTERN);
			break;

		case DASHED_THICK:
			drawThickDashed(startX, startY, endX, endY, DASH_PATTERN);
			break;

		case DASHED_LONG_THICK:
			drawThickDashed(startX, startY, endX, endY, LONG_DASH_PATTERN);
			break;

		case DOTTED_THICK:
			drawThickDashed(startX, startY, endX, endY, DOT_PATTERN);
			break;

		// Any other style is drawn as a single line.
		default:
			drawLine(startX, startY, endX, endY);
			break;
		}
	}

	/**
	 * Dash patterns for the dash drawing functions, as multiples of the
	 * paint's stroke width.
	 */
	private static final float[] DOT_PATTERN = new float[] { 1, 1 };

	private static final float[] DASH_PATTERN = new float[] { 4, 3 };

	private static final float[] DASH_DOT_PATTERN = new float[] { 4, 3, 1,
			3 };

	private static final float[] DASH_DOT_DOT_PATTERN = new float[] { 4, 3, 1,
			3, 1, 3 };

	private static final float[] LONG_DASH_PATTERN = new float[] { 8, 3 };

}
