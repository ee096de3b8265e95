package com.lanrobex.office.powerpoint.view.measure;

import com.google.common.base.Preconditions;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode;
import com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode;
import com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle;
import com.lanrobex.office.powerpoint.source.BooleanHolder;
import com.lanrobex.office.powerpoint.source.FloatHolder;

/**
 * <p>
 * Decorator of (Text)Paint. Adds fake styles to the font and measures text
 * with capitalization applied.
 */
public class TextPainter {

    public static final String DEFAULT_FONT_NAME = "Times New Roman";
    public static final int DEFAULT_STYLE = Typeface.NORMAL;
    public static final int DEFAULT_SIZE = 11;

    /**
     * Dirty flags record which settings changed since they were last pushed to the paint, so
     * applyChanges updates only those.
     */
    private static final byte FLAG_TYPEFACE = 0x01;
    private static final byte FLAG_STYLE = 0x02;
    private static final byte FLAG_SIZE = 0x04;
    private static final byte FLAG_COLOR = 0x08;

    /**
     * Size of the reusable width buffers. A request longer than this gets a fresh array on each
     * call.
     */
    private static final int CACHE_SIZE = 256;

    private static final char[] PROBE_TEXT = new char[] { 'a' };

    private RenderContext provider;
    private TextPaint paint;

    private String fontName;
    private int color;
    private float textSize;
    private boolean bold, italic;

    private FontEffects.CapitalsMode capsType;
    private FontEffects.StrikeMode shadowType;
    private FontEffects.UnderlineStyle underlineType;
    private int shadowColor;
    private int spacing;

    /*
     * When set to negative, will recalculate cachedAscent values *before*
     * reporting them to the consumer.
     */
    private float cachedAscent;

    /**
     * The size actually set on the paint. It differs from textSize while escapement shrinks the
     * font.
     */
    private float appliedTextSize;
    private byte dirtyFlags;

    /**
     * Only zero versus non-zero matters here. Any non-zero value measures at two thirds of the
     * size.
     */
    private double escapement;

    /**
     * Shared buffers are overwritten by the next measurement, so one painter must not measure from
     * several threads at once.
     */
    private final float[] charWidths, stringWidths;

    public TextPainter(RenderContext provider) {
        this.provider = provider;
        this.fontName = DEFAULT_FONT_NAME;
        this.color = Color.BLACK;
        this.textSize = DEFAULT_SIZE;
        this.bold = false;
        italic = false;

        // Every flag starts set, so the first applyChanges configures typeface, style, size and
        // colour.
        dirtyFlags = FLAG_TYPEFACE | FLAG_STYLE | FLAG_SIZE | FLAG_COLOR;

        underlineType = UnderlineStyle.NONE;
        shadowColor = color;
        shadowType = StrikeMode.None;
        capsType = CapitalsMode.None;

        charWidths = new float[CACHE_SIZE];
        stringWidths = new float[CACHE_SIZE];

        paint = new TextPaint();
        paint.setAntiAlias(true);

        applyChanges();
    }

    /**
     * Pushes the pending settings to the paint, then clears all flags. Nothing changes while no
     * flag is set.
     */
    private void applyChanges() {
        if (dirtyFlags == 0) {
            return;
        }

        if (isTypefacePending() || isStylePending()) {
            // Example: bold and italic both set gives BOLD_ITALIC.
            int intendedStyle = bold ? italic ? Typeface.BOLD_ITALIC
                    : Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;

            // The provider must return a non-null typeface, because getStyle is called on it next.
            Typeface typeface = provider.getTypeface(fontName);
            paint.setTypeface(typeface);

            // this returns a set of missing styles (checked with AND)
            int missingStyles = intendedStyle & ~typeface.getStyle();

            // Only styles the face lacks are faked. A BOLD_ITALIC request on a bold face leaves
            // just ITALIC missing, so only the skew is applied.
            if ((missingStyles & Typeface.BOLD) == Typeface.BOLD) {
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
            }

            if ((missingStyles & Typeface.ITALIC) == Typeface.ITALIC) {
                // A horizontal skew of -0.25 stands in for italic when the face has no italic.
                paint.setTextSkewX(-0.25F);
            } else {
                paint.setTextSkewX(0F);
            }

            // A new face or style changes glyph heights, so the probe ascent must be measured
            // again.
            cachedAscent = -1.0F;
        }

        if (isColorPending()) {
            paint.setColor(color);
        }

        if (isSizePending()) {
            paint.setTextSize(textSize);
            // Tracks what the paint holds, so switching escapement can skip redundant setTextSize
            // calls.
            appliedTextSize = textSize;

            cachedAscent = -1.0F;
        }

        dirtyFlags = 0;
    }

    /**
     * Returns the shared paint already sized for escapement. Any change a caller makes to it
     * persists for later measurements.
     */
    public TextPaint getPaint() {
        applyEscapement();
        return paint;
    }

    /**
     * Returns the end position (exclusive) of the run starting at
     * <tt>start</tt> whose characters either all match or all differ from the
     * converted string
     * 
     * @param text
     *            The converted string
     * @param s
     *            The original string
     * @param start
     *            The start character
     * @param end
     *            The end position (exclusive)
     * @param isCapitalHolder
     *            Receives whether the run matches the converted string
     * @return The end position (or the end of the char sequence)
     */
    public int findRunEnd(String text, CharSequence s, int start, int end,
            BooleanHolder isCapitalHolder) {
        // set the type of the initial run
        int current = start;
        boolean isCapital;

        // A surrogate pair is compared and stepped over as one unit, so a run never ends between
        // its halves. This applies only when both halves lie before end. Precondition: start <
        // end, and text is index-aligned with s.
        char ch = s.charAt(start);
        if (ch >= 0xd800 && ch <= 0xdfff && start + 1 < end) {
            isCapital = text.charAt(start) == s.charAt(start)
                    && text.charAt(start + 1) == s.charAt(start + 1);
            current++;
        } else {
            isCapital = text.charAt(start) == s.charAt(start);
        }
        // current is now one past the first unit, or two past for a pair.
        current++;

        if (isCapitalHolder != null) {
            isCapitalHolder.value = isCapital;
        }

        if (current < end) {
            // Scans while the match state stays the same and returns the first index where it
            // flips. For s "aBc" and text "ABC": index 0 does not match, index 1 does, so the
            // result is 1 and the holder is false.
            if (isCapital) {
                do {
                    ch = s.charAt(current);
                    if (ch >= 0xd800 && ch <= 0xdfff && current + 1 < end) {
                        if (text.charAt(current) != s.charAt(current)
                                || text.charAt(current + 1) != s
                                        .charAt(current + 1)) {
                            return current;
                        }
                        current++;
                    } else if (text.charAt(current) != s.charAt(current)) {
                        return current;
                    }
                    current++;
                } while (current < end);
            } else {
                do {
                    ch = s.charAt(current);
                    if (ch >= 0xd800 && ch <= 0xdfff && current + 1 < end) {
                        if (text.charAt(current) == s.charAt(current)
                                && text.charAt(current + 1) == s
                                        .charAt(current + 1)) {
                            return current;
                        }
                        current++;
                    } else if (text.charAt(current) == s.charAt(current)) {
                        return current;
                    }
                    current++;
                } while (current < end);
            }
        } else {
            // The first unit already reached end.
            current = end;
        }

        return current;
    }

    /**
     * Apply the superscript/subscript font size
     */
    private void applyEscapement() {
        applyChanges();

        if (escapement != 0) {
            // Example: escapement with size 12 measures at 8.
            float adjustedTextSize = textSize * 2.00f / 3.00f;
            // Skipping an unchanged size also keeps the cached probe ascent valid.
            if (appliedTextSize != adjustedTextSize) {
                paint.setTextSize(adjustedTextSize);
                appliedTextSize = adjustedTextSize;

                cachedAscent = -1.0F;
            }
        }
    }

    /**
     * Restore the original text size on superscript/subscript fonts
     */
    private void applyTextSize() {
        applyChanges();

        // With zero escapement, applyChanges has already left the paint at textSize.
        if (escapement != 0) {
            float adjustedTextSize = textSize;
            if (appliedTextSize != adjustedTextSize) {
                paint.setTextSize(adjustedTextSize);
                appliedTextSize = adjustedTextSize;
            }
        }
    }

    /**
     * Gets the max ascent
     * 
     * @return A value
     */
    public float getMaxAscent() {
        applyEscapement();
        // FontMetrics top and ascent are negative above the baseline. Negating them gives positive
        // distances.
        return -paint.getFontMetrics().top;
    }

    /**
     * Gets the ascent
     * 
     * @return A value
     */
    public float getAscent() {
        applyEscapement();
        return -paint.getFontMetrics().ascent;
    }

    /**
     * Gets the descent
     * 
     * @return A value
     */
    public float getDescent() {
        applyEscapement();
        return paint.getFontMetrics().descent;
    }

    /**
     * Gets the max descent
     * 
     * @return A value
     */
    public float getMaxDescent() {
        applyEscapement();
        return paint.getFontMetrics().bottom;
    }

    /**
     * Gets the max ascent, using the original text size
     * 
     * @return A value
     */
    public float getMaxAscentRaw() {
        // Raw variants use the full text size even when escapement is set, for example to lay out
        // the line box.
        applyTextSize();
        return -paint.getFontMetrics().top;
    }

    /**
     * Gets the ascent, using the original text size
     * 
     * @return A value
     */
    public float getAscentRaw() {
        applyTextSize();
        return -paint.getFontMetrics().ascent;
    }

    /**
     * Gets the descent, using the original text size
     * 
     * @return A value
     */
    public float getDescentRaw() {
        applyTextSize();
        return paint.getFontMetrics().descent;
    }

    /**
     * Gets the max descent, using the original text size
     * 
     * @return A value
     */
    public float getMaxDescentRaw() {
        applyTextSize();
        return paint.getFontMetrics().bottom;
    }

    /**
     * Measure a run of text, taking case conversion into effect
     * 
     * @param seq
     *            The sequence to measure
     * @param widths
     *            The input array to receive the character widths
     * @param offset
     *            The offset at the source sequence
     * @param count
     *            Number of characters to measure
     */
    private void measureWidths(CharSequence seq, float[] widths, int offset,
            int count) {
        // fast scenario
        if (capsType == CapitalsMode.None) {
            // Without caps, widths come straight from the paint.
            paint.getTextWidths(seq, offset, offset + count, widths);
        } else {
            measureCapsWidths(seq, widths, offset, count);
        }
    }

    private void measureCapsWidths(CharSequence seq, float[] widths,
            int offset, int count) {
        // The sequence is upper-cased keeping its length, so offsets into seq index the same
        // characters in upper.
        String upper = toUpperAligned(seq);

        if (capsType == CapitalsMode.All) {
            paint.getTextWidths(upper, offset, offset + count, widths);
        } else {
            int start = offset;
            int end = start + count;
            // May return the shared stringWidths buffer. It is filled from index 0 for each run.
            float[] widths0 = ensureStringBuffer(count);
            BooleanHolder isUpper = new BooleanHolder();

            for (int i = start; i < end;) {
                // Runs alternate between characters that were already upper case, measured at full
                // size, and characters that changed, measured as small caps at 0.72 of the size.
                // At 20 px, small caps measure at 14.4 px.
                i = findRunEnd(upper, seq, i, end, isUpper);

                if (isUpper.value) {
                    paint.getTextWidths(upper, start, i, widths0);
                    for (int j = 0; j < i - start; j += 1) {
                        // Copies the run into the caller's array at positions relative to offset.
                        widths[j + start - offset] = widths0[j];
                    }
                    start = i;
                } else {
                    float textSize = paint.getTextSize();
                    paint.setTextSize(0.72F * textSize);
                    paint.getTextWidths(upper, start, i, widths0);
                    for (int j = 0; j < i - start; j += 1) {
                        widths[j + start - offset] = widths0[j];
                    }
                    // Restores the size after each small-caps run, so the next run and later calls
                    // see the original size.
                    paint.setTextSize(textSize);
                    start = i;
                }
            }
        }

    }

    /**
     * Upper-cases the sequence, falling back to char-by-char conversion when the full conversion
     * would change the length.
     */
    private static String toUpperAligned(CharSequence seq) {
        String s = seq.toString();
        String upper = s.toUpperCase();
        if (upper.length() == s.length()) {
            return upper;
        }
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; k += 1) {
            chars[k] = Character.toUpperCase(chars[k]);
        }
        return new String(chars);
    }

    /**
     * Gets a string buffer capable of holding at least <tt>length</tt> floats
     * 
     * @param length
     *            The string length
     * @return An array of floats
     */
    private final float[] ensureStringBuffer(int length) {
        if (length > stringWidths.length) {
            return new float[length];
        }
        return stringWidths;
    }

    /**
     * Measure a substring, taking the capitalization into effect.
     * <p>
     * Small capitals are measured at 0.72 * normal size.
     */
    private float measureSubstring(CharSequence text, int start, int end) {
        String segment = text.subSequence(start, end).toString();
        return measureString(segment);
    }

    /**
     * Measure a string
     * 
     * @param text
     *            The text
     * @return A value
     */
    private float measureString(String text) {
        // With All caps the result is the glyph bounds width. Otherwise it is a sum of advance
        // widths, which includes side bearings.
        applyEscapement();
        Rect bound = new Rect();
        int count = text.length();
        String uc = toUpperAligned(text);
        float sum = 0.0F;

        if (capsType == CapitalsMode.All) {
            paint.getTextBounds(uc, 0, uc.length(), bound);
            sum = bound.width();
        } else {
            int start = 0;
            int end = count;
            BooleanHolder isUpper = new BooleanHolder();
            float[] charwidths = ensureStringBuffer(end - start);

            for (int i = start; i < end;) {
                i = findRunEnd(uc, text, i, end, isUpper);

                if (isUpper.value) {
                    paint.getTextBounds(uc, start, i, bound);
                    int length = i - start;
                    // Use character widths rather than the bounds width
                    paint.getTextWidths(uc, start, start + length, charwidths);
                    float geometricWidth = 0F;
                    for (int j = 0; j < length; j += 1) {
                        geometricWidth += charwidths[j];
                    }
                    sum += geometricWidth;
                    start = i;
                } else {
                    float textSize = paint.getTextSize();
                    paint.setTextSize(0.72F * textSize);
                    int length = i - start;
                    paint.getTextWidths(uc, start, start + length, charwidths);
                    float geometricWidth = 0F;
                    for (int j = 0; j < length; j += 1) {
                        geometricWidth += charwidths[j];
                    }
                    sum += geometricWidth;
                    paint.setTextSize(textSize);
                    start = i;
                }
            }
        }

        return sum;
    }

    /**
     * Returns a fast character width data buffer ensured to have the given
     * length
     */
    private final float[] ensureCharBuffer(int length) {
        if (length > charWidths.length) {
            return new float[length];
        }
        return charWidths;
    }

    /**
     * Measure a single character
     * 
     * @param text
     *            The text
     * @param index
     *            The character index
     * @return A value
     */
    public float getCharWidth(CharSequence text, int index) {
        if (text == null) {
            return 0.0F;
        }

        applyEscapement();
        Preconditions.checkState(index < text.length());

        float[] widths = ensureCharBuffer(1);
        // Only one char is measured, so a surrogate half is measured on its own.
        measureWidths(text, widths, index, 1);
        return widths[0];
    }

    /**
     * Finds the offset satisfying the width restriction
     * 
     * @param text
     *            The text
     * @param maxWidth
     *            The maximum width, does not include this in the area
     * @param outputWidth
     *            Receives the width of the characters before the offset
     * @return A value
     */
    public int findOffsetForWidth(CharSequence text, int maxWidth,
            FloatHolder outputWidth) {
        if (text == null) {
            return 0;
        }

        applyEscapement();
        final int length = text.length();
        final float[] widths = ensureCharBuffer(length);
        measureWidths(text, widths, 0, length);

        int position = 0;
        float sum = 0.0F;
        // The result is the index of the first char that pushes the sum past maxWidth. With widths
        // 5, 5, 5 and maxWidth 12, the result is 2 and outputWidth is 10.
        for (int i = 0; i < length; i += 1) {
            sum += widths[i];

            if (sum > maxWidth) {
                position = i;
                break;
            }

            position += 1;
        }

        if (outputWidth != null) {
            // When every char fits, sum is the full width. Otherwise the overflowing char is
            // subtracted.
            if (position == length) {
                outputWidth.value = sum;
            } else {
                outputWidth.value = sum - widths[position];
            }
        }

        return position;
    }

    /**
     * Get the recommended underline offset, relative to the baseline
     * 
     * @return A value
     */
    public float getUnderlineOffset() {
        // A quarter of the descent below the baseline.
        return getDescent() / 4;
    }

    public float measureText(CharSequence text) {
        if (text == null) {
            return 0.0F;
        }

        applyEscapement();
        final int length = text.length();
        final float[] widths = ensureCharBuffer(length);
        measureWidths(text, widths, 0, length);

        float sum = 0.0F;
        for (int i = 0; i < length; i += 1) {
            sum += widths[i];
        }
        return sum;
    }

    public float measureText(CharSequence text, final int lo, final int hi) {
        if (text == null) {
            return 0.0F;
        }

        applyEscapement();
        // Measures hi - lo chars from lo. Widths are stored from index 0 of the buffer.
        final int length = hi - lo;
        final float[] widths = ensureCharBuffer(length);
        measureWidths(text, widths, lo, length);

        float sum = 0.0F;
        for (int i = 0; i < length; i += 1) {
            sum += widths[i];
        }
        return sum;
    }

    /**
     * Calculate the line spacing height for this font
     * 
     * @return A value
     */
    public float getLineSpacing() {
        // Line spacing always uses the full size, even for superscript and subscript runs.
        applyTextSize();
        return paint.getFontSpacing();
    }

    /**
     * Calculate the probe ascent (for superscript/subscript) using the height
     * of 'a'
     * 
     * @return A value
     */
    public float getProbeAscent() {
        applyEscapement();
        float ascent = cachedAscent;

        // A negative cached value marks the ascent as stale after a face or size change.
        if (ascent < 0.0F) {
            // recalculate
            Rect bound = new Rect();
            paint.getTextBounds(PROBE_TEXT, 0, 1, bound);
            ascent = -bound.top;

            // When the probe glyph shows no height above the baseline, 0.57 of the font ascent is
            // used instead. That value is cached as well.
            if (-bound.top > 0) {
                cachedAscent = ascent;
            } else {
                // fall back to a fraction of the font ascent
                ascent = -0.57F * paint.getFontMetrics().ascent;
                cachedAscent = ascent;
            }
        }

        return ascent;
    }

    public float measureTextRange(CharSequence text, int start, int end) {
        if (text == null) {
            return 0.0F;
        }

        // Without caps this returns the glyph bounds width. measureText(CharSequence, int, int)
        // returns the sum of advance widths, so the two can differ for the same text.
        if (capsType == CapitalsMode.None) {
            applyEscapement();
            Rect bound = new Rect();
            String segment = text.subSequence(start, end).toString();
            int length = end - start;
            paint.getTextBounds(segment, 0, length, bound);
            return bound.width();
        } else {
            return measureSubstring(text, start, end);
        }
    }

    /**
     * Chosen at compile time for String arguments. It returns a bounds width, whereas the
     * CharSequence overload sums advances.
     */
    public float measureText(String text) {
        if (text == null) {
            return 0.0F;
        }

        if (capsType == CapitalsMode.None) {
            applyEscapement();

            Rect bound = new Rect();
            int length = text.length();
            paint.getTextBounds(text, 0, length, bound);
            return bound.width();
        } else {
            return measureString(text);
        }
    }

    public void setFontName(java.lang.String value) {
        // Null falls back to the default name, so fontName is never null.
        if (value == null) {
            value = DEFAULT_FONT_NAME;
        }

        // An exact, case-sensitive comparison. Only a different name marks the typeface dirty.
        if (fontName.compareTo(value) != 0) {
            dirtyFlags |= FLAG_TYPEFACE;
            fontName = value;
        }
    }

    public java.lang.String getFontName() {
        return fontName == null ? DEFAULT_FONT_NAME : fontName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        if (color != value) {
            dirtyFlags |= FLAG_COLOR;
            color = value;
        }
    }

    public void setTextSize(float value) {
        if (textSize != value) {
            dirtyFlags |= FLAG_SIZE;
            textSize = value;
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setBold(boolean value) {
        if (bold != value) {
            dirtyFlags |= FLAG_STYLE;
            bold = value;
        }
    }

    public boolean isBold() {
        return bold;
    }

    public void setItalic(boolean value) {
        if (italic != value) {
            dirtyFlags |= FLAG_STYLE;
            italic = value;
        }
    }

    public boolean isItalic() {
        return italic;
    }

    public void setCapitalsMode(CapitalsMode capsType) {
        if (this.capsType != capsType) {
            // A caps change marks the style dirty, so the typeface is resolved again although caps
            // only affect measurement.
            dirtyFlags |= FLAG_STYLE;
            this.capsType = capsType;
        }
    }

    public CapitalsMode getCapsType() {
        return capsType;
    }

    public boolean isCapsEnabled() {
        return capsType != CapitalsMode.None;
    }

    public void setBaselineShift(double escapement) {
        if (this.escapement != escapement) {
            // Marks the size dirty, so applyChanges first restores the full size and
            // applyEscapement then shrinks it again.
            dirtyFlags |= FLAG_SIZE;
            this.escapement = escapement;
        }
    }

    public double getEscapement() {
        return escapement;
    }

    private boolean isTypefacePending() {
        return (dirtyFlags & FLAG_TYPEFACE) == FLAG_TYPEFACE;
    }

    private boolean isStylePending() {
        return (dirtyFlags & FLAG_STYLE) == FLAG_STYLE;
    }

    private boolean isSizePending() {
        return (dirtyFlags & FLAG_SIZE) == FLAG_SIZE;
    }

    private boolean isColorPending() {
        return (dirtyFlags & FLAG_COLOR) == FLAG_COLOR;
    }

    /**
     * Underline and shadow settings set no dirty flag, because the paint here does not use them.
     */
    public void setUnderlineStyle(UnderlineStyle value) {
        underlineType = value;
    }

    public UnderlineStyle getUnderlineType() {
        return underlineType;
    }

    public void setUnderlineColor(int value) {
        shadowColor = value;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setStrikeMode(StrikeMode value) {
        shadowType = value;
    }

    public StrikeMode getShadowType() {
        return shadowType;
    }
    /**
     * Character spacing of the run, as the text properties give it.
     */
    public void setSpacing(int value) {
        spacing = value;
    }

    /**
     * Em size of the current font in pixels, used by the math layout.
     */
    public float getFontSize() {
        applyEscapement();
        return paint.getTextSize();
    }

    /**
     * Height of one line of the current font, ascent plus descent.
     */
    public double getFontHeight() {
        applyEscapement();
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    /**
     * One math unit, an eighteenth of the em.
     */
    public float getUnit() {
        return getFontSize() / 18f;
    }

    /**
     * Height of a lower case letter, from the probe glyph.
     */
    public float getCharHeight() {
        return getProbeAscent();
    }

    /**
     * Height of the math axis above the baseline, half the letter height.
     */
    public float getAxisHeight() {
        return getCharHeight() / 2f;
    }
}
