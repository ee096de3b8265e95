package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.search.WhitespaceUtils;
import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.layout.CharTypes;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.SpanPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.util.NumberingUtils;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.SpanInfo;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;

import java.util.List;

import junit.framework.Assert;

/**
 * A helper class used to cut up layout space for rendering text node.
 */
class LineLayout {
    /**
     * Minimal line width kept when the indents leave less space.
     */
    public static final int MIN_WIDTH = 16;

    /**
     * Set only during setup; cleared afterwards so no reference to the document is kept.
     */
    PieceTable context;
    int paragraphStart;
    int textLength;

    /** available width of the lines after the first one, after indents are applied */
    float leftMargin;
    /** available width of the first line after indents are applied */
    float rightMargin;
    /** indentation of start of the line in the paragraph in twips */
    private int startIndent;

    public int lineStart;
    public int lineEnd;
    public boolean changed; // whether the original box has changed

    /**
     * Lays out the paragraph starting at paragStart within the given
     * layout range and width.
     *
     * @param context piece table of the document
     * @param paragStart start of the paragraph
     * @param layoutStart start of the range to lay out
     * @param layoutEnd end of the range to lay out
     * @param width available width
     * @param style drawer used to measure the text
     */
    public void setup(PieceTable context, int paragStart, int layoutStart,
            int layoutEnd, int width, CanvasDrawer style) {
        this.paragraphStart = paragStart;
        this.minStart = layoutStart;
        this.limit = layoutEnd;
        this.availableWidth = width;
        this.style = style;

        this.context = context;
        this.text = context.source;
        this.resources = context.context;

        changed = false;
        textLength = text.countRunsFrom(paragStart, PropertyKind.paragraphProperties);
        // Clamps the paragraph so it does not run past the end of the piece table.
        if (paragraphStart + textLength> context.length) {
            textLength = context.length - paragraphStart;
        }
        Style pStyle = text.getElementAt(paragStart, PropertyKind.paragraphProperties);
        paragraphLayout.initialize(pStyle, paragStart, paragStart + textLength - 1, text, resources);

        layoutLine(paragStart);

        // drop references to the document
        charRuns.reset();
        paragraphLayout.reset();
        text = null;
        this.context = null;
    }

    /**
     * Same as setup, using the given box iterators instead of collecting
     * the pieces from the piece table.
     */
    public void setupWithRuns(PieceTable context, int paragStart, int layoutStart,
            int layoutEnd, int width, CanvasDrawer style, List<BoxIterator> runCursors) {
        this.runCursors = runCursors;
        setup(context, paragStart, layoutStart, layoutEnd, width, style);
        // Cleared so a later plain setup collects pieces from the piece table again.
        this.runCursors = null;
    }

    /**
     * Breaks the paragraph into lines and updates the content boxes.
     */
    protected void layoutLine(int paragStart) {
        // Layout restarts one character before minStart, but never before the paragraph start.
        int layoutStart = Math.max(paragStart, minStart-1);
        PageFilter filter = pageFilter;

        List<BoxIterator> pieces = null;
        BoxIterator contentCursor = null;
        if (runCursors != null) {
            pieces = runCursors;
            // find content boxes
            int skipLen = layoutStart-paragStart; // amount of characters to drop from collection
            // Skips whole content boxes lying before the layout start; the part left over within
            // the current box goes into the filter offset.
            contentCursor = pieces.get(pieces.size()-1);
            while (contentCursor.hasNext()) {
                Box box = contentCursor.current();
                if (box.getCrossSize() < skipLen) {
                    contentCursor.next();
                    skipLen -= box.getCrossSize();
                    continue;
                }
                break;
            }
            pieces.set(pieces.size()-1, contentCursor);
            filter.value = skipLen;
        } else {
            pieces = context.collectPieces(layoutStart, filter);
        }
        // Filter offset holds the characters skipped inside the first box, so pos is the start of
        // that box.
        int pos = layoutStart - filter.value; // start offset in node
        // get last piece on stack as resulting box
        BoxIterator resultIt = pieces.get(pieces.size()-1);
        ContentBox box = (ContentBox)resultIt.next();
        Box reqParent;
        if (pieces.size() > 1) {
            reqParent = pieces.get(pieces.size() - 2).current();
        } else {
            reqParent = context.root;
        }

        // Only a box starting at the paragraph start gets the first-line indent and list label.
        boolean first = paragStart == pos;
        int consumed = pos - paragStart;
        lineStart = pos;
        updateLineSpacing();
        // update indents and line width
        computeMargins();

        boolean last = false;
        while (consumed < textLength && !last) {
            charRuns.moveTo(resources, text, pos);
            if (first) {
                SpanInfo info = box.getSpan();
                if (info != null) {
                    paragraphLayout.resolveParagraphProperties().apply(style);
                    // The list label width comes off the first line's width and is added to
                    // extraSpace.
                    float w = NumberingUtils.measureListItemWidth(resources, info, style, paragraphLayout);
                    rightMargin -= w;
                    extraSpace += w;
                }
            }

            // measure string width
            int numChars = measureLine(first, pos);
            int oldCrossSize = box.getCrossSize();
            // The parent box is shared with other iterators, so every box change in one line step
            // is made under its lock.
            synchronized (reqParent) { // the parent box is shared between iterators
            int adjust = numChars - oldCrossSize;

            // update characters for the box
            box.setCrossSize(numChars);
            box.setOffset(numChars-trailingSpaceCount);
            resultIt.adjustCross(adjust);
            // Stepping back and forward makes the iterator pick up the size change just made.
            resultIt.previous();
            resultIt.next();

            // update box size
            int heightAdjust = lineHeight - box.getMainSize();
            box.setMainSize(lineHeight);
            if (heightAdjust != 0) {
                changed = true;
            }

            // The value stored as the baseline is the line width without trailing blanks, rounded
            // up.
            int baseline = (int)(lineWidth - trailingSpaceWidth + 1.0);
            int baselineAdjust = baseline - box.getBaseline();
            box.setBaseline(baseline);
            box.setRowIndex(lineWidth);
            resultIt.adjustMain(baselineAdjust, heightAdjust);
            // force iterator to apply changes
            resultIt.previous();
            resultIt.next();

            // The real baseline from measureLine is stored as the box index.
            box.setIndex(this.baseline);

            // adjust tree if the text is resized
            if (numChars < oldCrossSize) {
                // When the shrunk box held the rest of the paragraph, the leftover characters go
                // into a new box after it; otherwise they move into the next box.
                if (oldCrossSize >= textLength - consumed) {
                    box = new ContentBox();
                    box.setCrossSize(-adjust);
                    resultIt.add(box);

                    // force iterator to apply changes
                    resultIt.previous();
                    resultIt.next();
                    changed = true;
                } else {
                    box = (ContentBox)resultIt.next();
                    // report text resize
                    box.setCrossSize(box.getCrossSize()-adjust);
                    resultIt.adjustCross(-adjust);
                    // update position to apply changes
                    resultIt.previous();
                    resultIt.next();
                }
            } else if (numChars == oldCrossSize) {
                // A line of unchanged size reaching the layout limit ends the pass early, since
                // later lines are unaffected.
                if (pos + numChars >= limit)
                    last = true;
                if (resultIt.hasNext() && consumed + numChars < textLength) {
                    Box nextBox = resultIt.next();
                    if (nextBox instanceof ContentBox) {
                        box = (ContentBox)nextBox;
                    }
                }
            } else if (numChars > oldCrossSize) {
                // consume the following boxes and remove empty ones
                while (adjust > 0) {
                    ContentBox nextBox = (ContentBox)resultIt.next();
                    int nextSize = nextBox.getCrossSize();
                    if (nextSize > adjust) { // partial content
                        nextBox.setCrossSize(nextSize-adjust);
                        resultIt.adjustCross(-adjust);
                        box = nextBox;
                        adjust = 0;
                    } else { // full block consumed
                        adjust -= nextSize;
                        resultIt.remove();
                        changed = true;
                        // move on to the following box
                        if (adjust == 0 && resultIt.hasNext()) {
                            Box nextBlock = resultIt.next();
                            if (nextBlock instanceof ContentBox) {
                                box = (ContentBox)nextBlock;
                            }
                        }
                    }
                }
                // update layout cache back to working box
                resultIt.previous();
                resultIt.next();
            }

            consumed += numChars;
            pos += numChars;
            first = false; // we've got the first line
            }
        }
        lineEnd = pos;
        // Without given cursors, the piece stack must have been unwound to the root iterator.
        Assert.assertTrue(runCursors != null || pieces.size() == 1); // sanity check for complete tree traversal
        if (contentCursor != null) {
            // Returns the advanced content cursor to the caller's list.
            runCursors.set(runCursors.size()-1, contentCursor);
        }
    }

    /**
     * Receives the offset skipped while collecting the pieces.
     */
    private final PageFilter pageFilter = new PageFilter();

    CanvasDrawer style;

    private int baseline;
    int availableWidth;
    private int minStart;
    private int limit;
    private ParagraphAttributes paragraphLayout = new ParagraphAttributes();
    private SpanPropertyResolver charRuns = new SpanPropertyResolver();
    LayoutContext text;
    DocumentModel resources;

    private int extraSpace; // indentation at the end of the line
    /**
     * leftMargin is the width of later lines and rightMargin the first line's width after the
     * right indent; values are in tenths of a point before conversion.
     */
    private void computeMargins() {
        startIndent = paragraphLayout.getIndentLeft();
        int styleIndent = paragraphLayout.getStyleIndex();
        int startPxls = startIndent + styleIndent;
        extraSpace = paragraphLayout.getSpaceBeforeValue();
        rightMargin = availableWidth- style.fromTenthPoints(startPxls + extraSpace);
        leftMargin = availableWidth- style.fromTenthPoints(startPxls);
        final int min = MIN_WIDTH;
        float minPixels = style.toDoubledPixels((float) min);
        // Clamping applies only when the available width itself exceeds the minimum.
        if (minPixels < availableWidth) {
            if (leftMargin < minPixels || rightMargin < minPixels) {
                // try to apply start indent anyway and ignore bullet shift
                if (styleIndent > 0) {
                    leftMargin = availableWidth- style.fromTenthPoints(startIndent);
                    rightMargin = availableWidth- style.fromTenthPoints(startIndent + extraSpace);
                }
            }
            if (leftMargin < minPixels) {
                leftMargin = minPixels;
                // Shifts the start indent back so exactly the minimum width is left.
                startIndent = style.toTenthPoints(availableWidth-minPixels);
                if (extraSpace > 0) {
                    rightMargin = availableWidth- style.fromTenthPoints(startIndent + extraSpace);
                }
            }
            if (rightMargin < minPixels) {
                rightMargin = minPixels;
                // Shrinks the end indent so the first line keeps the minimum width.
                extraSpace = style.toTenthPoints(availableWidth-minPixels)-startIndent;
            }
        }
    }

    /**
     * Counts how many characters fit in the available width.
     * Counts characters sequentially starting from the beginning of 'text'.
     *
     * @param text text to fit
     * @param width available space in twips
     * @param limit limit on the number of characters to count
     * @return number of characters counted from the beginning
     */
    protected final int countFittingChars(CharSequence text, float width, int limit) {
        int i;
        float measure = 0;
        for (i = 0; i < limit; i++) {
            float pixels = style.getMeasure().measureRangeWidth(text, i, i+1);
            // Always takes at least one character, even if it alone is wider than the width, so
            // the line advances.
            if (measure + pixels > width && i > 0) {
                break;
            }
            measure += pixels;
        }
        measuredWidth = measure;

        return i;
    }

    /**
     * Finds how many characters of 'text' fit in the given width, breaking
     * after whole words where possible.
     */
    protected final int findBreak(CharSequence text, float productiveWidth,
            float startAdjust) {
        int length = text.length();
        // firstWord starts from canBreak: true only while nothing unbreakable is on the line yet,
        // allowing an over-wide word or tab to be kept.
        boolean firstWord = canBreak;
        int i = 0;
        float measure = 0;

        // iterate through the text
        while (i < length) {
            int next; // end of the current tab or word
            if (text.charAt(i) == '\t') {
                // process tab character
                float tabMeasure = paragraphLayout.measureAfter(startAdjust + measure, style);
                next = i + 1;
                // Written negated so a NaN measure also counts as not fitting.
                if (!(measure + tabMeasure <= productiveWidth)) {
                    // tab doesn't fit
                    if (!firstWord) {
                        measuredWidth = measure;
                        canBreak = firstWord;
                        return i;
                    }
                    // An over-wide tab that is the first item is kept, with the blanks after it,
                    // and the line ends there.
                    trailingSpaceWidth = 0;
                    trailingSpaceCount = 0;
                    measure = tabMeasure + measure;
                    for (i = next; i < length; i++) {
                        char c = text.charAt(i);
                        if (c != ' ' && c != '\n') {
                            if (i > next) {
                                float widthPart = style.getMeasure().measureRangeWidth(text, next, i);
                                trailingSpaceWidth += widthPart;
                                trailingSpaceCount += i - next;
                                measure = widthPart + measure;
                            } else {
                                i = next;
                            }
                            measuredWidth = measure;
                            canBreak = firstWord;
                            return i;
                        }
                    }
                    i = next;
                    continue;
                }
                measure = tabMeasure + measure;
                trailingSpaceWidth = 0;
                trailingSpaceCount = 0;
                if (next < length)
                    firstWord = false;
                // skip the spaces after the tab
                for (i = next; i < length; i++) {
                    char c = text.charAt(i);
                    if (c != ' ' && c != '\n') {
                        break;
                    }
                }
                if (i > next) {
                    float widthPart = style.getMeasure().measureRangeWidth(text, next, i);
                    trailingSpaceWidth += widthPart;
                    trailingSpaceCount += i - next;
                    measure += widthPart;
                    continue;
                }
            } else {
                // find word end
                next = WhitespaceUtils.indexOfBlank(text, i);
                if (next == -1) next = length; // no trailing spaces
                if (next <= i) {
                    if (i < length)
                        firstWord = false;
                    // skip the spaces
                    int spaceEnd;
                    for (spaceEnd = i; spaceEnd < length; spaceEnd++) {
                        char c = text.charAt(spaceEnd);
                        if (c != ' ' && c != '\n') {
                            break;
                        }
                    }
                    if (spaceEnd > i) {
                        float widthPart = style.getMeasure().measureRangeWidth(text, i, spaceEnd);
                        trailingSpaceWidth += widthPart;
                        trailingSpaceCount += spaceEnd - i;
                        i = spaceEnd;
                        measure = widthPart + measure;
                    }
                    continue;
                }

                float widthPart;
                // Once the line is full, the word is not measured; width 0 still lets the
                // following blanks hang past the edge.
                if (measure < productiveWidth) {
                    widthPart = style.getMeasure().measureRangeWidth(text, i, next);
                } else {
                    widthPart = 0;
                }
                // if word doesn't fit...
                if (!(measure + widthPart <= productiveWidth)) {
                    if (!firstWord) {
                        measuredWidth = measure;
                        canBreak = firstWord;
                        return i;
                    }
                    // ...cut it if it is the only word on the line
                    return countFittingChars(text, productiveWidth, next);
                }
                measure = widthPart + measure;

                // words have less priority then trailing whitespace
                trailingSpaceWidth = 0;
                trailingSpaceCount = 0;
                if (next < length)
                    firstWord = false;

                // skip trailing whitespace
                for (i = next; i < length; i++) {
                    char c = text.charAt(i);
                    if (c != ' ' && c != '\n') {
                        break;
                    }
                }
                if (i > next) {
                    float spaceWidth = style.getMeasure().measureRangeWidth(text, next, i);
                    trailingSpaceWidth += spaceWidth;
                    trailingSpaceCount += i - next;
                    measure += spaceWidth;
                    continue;
                }
            }
            i = next;
        }
        measuredWidth = measure;
        canBreak = firstWord;

        return i;
    }

    private float trailingSpaceWidth;
    private float measuredWidth;
    private int trailingSpaceCount;
    private int lineWidth;
    private int lineHeight;

    private boolean canBreak;

    protected final int measureLine(boolean first, int pos) {
        int crossSize = 0; // number of characters placed on the line
        // the first line could start from position other than major margin
        float lhs = 0;
        float firstNonSpace = 0;
        float rhs;
        if (first) {
            rhs = rightMargin;
            firstNonSpace = style.fromTenthPoints(startIndent);
        } else {
            rhs = leftMargin;
            firstNonSpace = style.fromTenthPoints(startIndent + extraSpace);
        }
        trailingSpaceCount = 0;
        trailingSpaceWidth = 0;
        canBreak = true;

        float ascent = 0;
        float descent = 0;

        int length = paragraphStart + textLength;
        for (; pos < length;) {
            // get next run
            charRuns.moveTo(resources, text, pos);
            // Characters from pos to the run's inclusive end, clamped to the paragraph end below.
            int runStart = charRuns.getSpanEnd() - pos + 1;
            if (runStart > length-pos) runStart = length-pos;
            if (charRuns.hasShadow()) {
                char c = text.getText(pos, runStart).charAt(0);
                // these characters are not placed after other characters on the line
                if ((c == '\ue000' || c == '\ue001') && crossSize > 0) {
                    break;
                }
                // resolve to the currently applied character properties
                charRuns.fillRunFormat(style);
                crossSize += runStart;
                trailingSpaceWidth = trailingSpaceCount = 0;
                ascent = Math.max(style.getMeasure().getBaseAscent(), ascent);
                descent = Math.max(style.getMeasure().getBaseDescent(), descent);
                pos += runStart;
                canBreak = false;
                // the run fills the rest of the line
                lhs = rhs;
            } else if (charRuns.hasSpacing()) {
                int rel = charRuns.getSpacing();
                int wi = charRuns.getSizeWidth();
                int hi = charRuns.getSizeHeight();
                int width;
                int height;
                // -1 in either size means no stored extent, so the image is loaded to measure it.
                if (wi == -1 || hi == -1) {
                    // load the image to get its size
                    ImageSource source = resources.acquireEntry(rel);
                    ImageLoader.ImageInfo info = null;
                    try {
                         info = style.getImageLoader().loadImageInfo(source);
                    } catch (Exception e) {
                    }
                    resources.releaseEntry(rel);
                    // A failed load falls back to the loader's default image info.
                    if (info == null) {
                        info = style.getImageLoader().getImageInfo();
                    }
                    width = info.width;
                    height = info.height;
                } else {
                    width = (int)(style.emuToPixels(wi)+1);
                    height = (int)(style.emuToPixels(hi)+1);
                }

                // An image too wide for the rest of a non-empty line moves to the next line.
                if (crossSize > 0 && width > rhs-lhs) {
                    break;
                }
                // An image wider than the whole line is scaled to fit, keeping its aspect ratio,
                // and given at least 1 pixel of height.
                if (width > rhs) {
                    float ratio = rhs/width;
                    height *= ratio;
                    width = (int)rhs;
                    if (height == 0) height = 1;
                }
                crossSize += runStart;
                lhs += width;
                canBreak = false;
                ascent = Math.max(height, ascent);
                pos += runStart;
                continue;
            } else {
                // resolve to the currently applied character properties
                charRuns.fillRunFormat(style);
                CharSequence str = text.getText(pos, runStart);
                // use the substitute text for these special characters
                if ((charRuns.hasStrikeInt() && str.charAt(0) == '\ue004')
                        || (charRuns.hasUnderlineInt() && str.charAt(0) == '\ue003'))
                    str = CharTypes.SUBSTITUTE_TEXT;
                // The tab advance is measured from this line's indent offset.
                int chars = findBreak(str, rhs-lhs, lhs - firstNonSpace);
                crossSize += chars;
                lhs += measuredWidth;
                if (chars > 0) {
                    ascent = Math.max(style.getMeasure().getBaseAscent(), ascent);
                    descent = Math.max(style.getMeasure().getBaseDescent(), descent);
                }

                // A run not fully placed ends the line; the rest starts the next one.
                if (chars < runStart)
                    break;
                pos += runStart;
            }
        }

        float lineSize = ascent + descent;
        float drop = lineSize - ascent; // part of the line below the baseline
        {
        // Rule 0 is a multiple of the single line height; rule 2 is an exact height; other rules
        // are a minimum height.
        if (lineSpacingRule == 0) {
            lineSize *= lineSpacing;
            if (lineSpacing < 1) {
                // Reduced spacing cuts the part above the baseline and keeps the part below it.
                ascent = lineSize - drop;
            }
        } else if (lineSpacingRule == 2) {
            lineSize = lineSpacing;
            ascent = lineSize - drop;
        } else {
            lineSize = Math.max(lineSpacing, lineSize);
            ascent = lineSize - drop;
        }
        }
        // spaceAfter is added on the first line and spaceBefore on the last, which is the reverse
        // of what the names suggest.
        if (first) {
            updateSpaceAfter();
            lineSize += spaceAfter;
            ascent += spaceAfter;
        }

        if (pos == length) { // last line
            updateSpaceBefore();
            lineSize += spaceBefore;
        }

        // Rounded up so the integer sizes never fall below the measured ones.
        lineWidth = (int)(lhs + 1.0);
        lineHeight = (int)(lineSize + 2.0);
        baseline = (int)(ascent + 1.5);
        return crossSize;
    }

    private float lineSpacing;
    private float spaceBefore;
    private float spaceAfter;
    private int lineSpacingRule;
    protected final void updateSpaceAfter() {
        int after = paragraphLayout.getSpaceAfterAdjusted();
        spaceAfter = style.fromTenthPoints(after);
    }
    protected final void updateSpaceBefore() {
        int before = paragraphLayout.getSpaceBeforeAdjusted();
        spaceBefore = style.fromTenthPoints(before);
    }
    protected final void updateLineSpacing() {
        lineSpacingRule = paragraphLayout.getLineSpacingRule();
        int spacing = paragraphLayout.getLineSpacing();
        if (lineSpacingRule != 0) {
            lineSpacing = style.fromTenthPoints(spacing);
        } else {
            // Rule 0 stores a multiple in 240ths; for example 360 gives 1.5 lines.
            lineSpacing = spacing/240f;
        }
    }

    private List<BoxIterator> runCursors;
}
