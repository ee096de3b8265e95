package com.lanrobex.sdk.word.demo.office.word.drawing;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.sdk.word.demo.office.units.BreakState;
import com.lanrobex.sdk.word.demo.office.units.MeasureResult;

/**
 * Text width measurement helper wrapping Android's {@link TextPaint}.
 *
 * <p>This class maintains a mutable paint configuration (font name, size,
 * style, color, script level, etc.) via a dirty-flag system that defers
 * expensive {@code Typeface.create()} calls until measurement time. It
 * provides character-level and range-level width queries, line-breaking
 * helpers, and font metric access.
 *
 * <p>A small pre-allocated width cache avoids re-allocating float arrays
 * for common short measurements.
 */
public class TextMeasurer {

    // ---- Default values ------------------------------------------------

    /** Default font face name. */
    public static final String DEFAULT_FONT_NAME = "Times New Roman";

    /** Default font size. */
    public static final int DEFAULT_FONT_SIZE = 11;

    // ---- Measure modes -------------------------------------------------

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SCALED = 1;
    public static final int MODE_CUSTOM = 2;

    // ---- Paint styles --------------------------------------------------

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_ITALIC = 2;

    // ---- Script levels -------------------------------------------------

    public static final int SCRIPT_LEVEL_NONE = 0;
    public static final int SCRIPT_LEVEL_SMALL = 1;

    // ---- Spacing constants ---------------------------------------------

    public static final int SPACING_SMALL = 5;
    public static final int SPACING_MEDIUM = 8;
    public static final int SPACING_LARGE = 15;

    // ---- Alignment constants -------------------------------------------

    public static final int ALIGN_NONE = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_CENTER = 3;

    // ---- Underline / misc ----------------------------------------------

    public static final int UNDERLINE_SINGLE = 10;
    public static final int UNDERLINE_DOUBLE = 11;
    public static final int FONT_FAMILY_SERIF = 9;

    // ---- Script offset constants ---------------------------------------

    public static final int SCRIPT_NONE = 0;
    public static final int SCRIPT_SUBSCRIPT = 1;
    public static final int SCRIPT_SUPERSCRIPT = 2;

    // ---- Size constants ------------------------------------------------

    public static final int SIZE_HEADING = 14;
    public static final int SIZE_SUBHEADING = 4;
    public static final int SIZE_LARGEST = 16;
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_LARGE = 13;
    public static final int SIZE_TINY = 7;
    public static final int SIZE_MEDIUM = 12;

    // ---- Dirty-flag bits -----------------------------------------------

    private static final byte FONT_NAME_DIRTY_FLAG = 0x01;
    private static final byte FONT_STYLE_DIRTY_FLAG = 0x02;
    private static final byte FONT_SIZE_DIRTY_FLAG = 0x04;
    private static final byte COLOR_DIRTY_FLAG = 0x08;

    // ---- Cache size ----------------------------------------------------

    private static final int WIDTH_CACHE_SIZE = 256;

    // ---- Miscellaneous -------------------------------------------------

    static final boolean DEBUG = false;

    /** Probe char used to measure the x-height of the font. */
    private static final char[] PROBE_CHARS = {'a'};

    // ====================================================================
    //  Instance fields
    // ====================================================================

    /** The underlying Android text paint. */
    private TextPaint paint;

    /** Dirty-flag bitmask indicating which paint attributes need updating. */
    private byte dirtyFlags;

    /** Bold flag. */
    private boolean bold;

    /** Italic flag. */
    private boolean italic;

    /** The font size currently applied to the paint (may differ from {@link #fontSize} for scripts). */
    private float appliedTextSize;

    /** Superscript flag. */
    private boolean superscript;

    /** The base font size (before any script scaling). */
    private float fontSize;

    /** Subscript flag. */
    private boolean subscript;

    /** Double-strikethrough flag. */
    private boolean doubleStrike;

    /** Current script level; a non-zero level scales measured text to 67%. */
    private int scriptLevel;

    /** Current font family name. */
    private String fontName;

    /** Text foreground color. */
    private int color;

    /** Indentation. */
    private int indent;

    /** Measure mode (MODE_DEFAULT / MODE_SCALED / MODE_CUSTOM). */
    private int measureMode;

    /** Cached x-height value (computed lazily). Negative = not yet computed. */
    private float cachedXHeight;

    /** Pre-allocated width array for common short measurements. */
    private final float[] narrowWidths = new float[WIDTH_CACHE_SIZE];

    /** Reusable width array for per-run measurements. */
    private final float[] wideWidths = new float[WIDTH_CACHE_SIZE];

    /** Text shadow offset. */
    private int shadowOffset;

    /** Highlight color; starts out as the default text color. */
    private int highlightColor;

    // ====================================================================
    //  Constructor
    // ====================================================================

    public TextMeasurer() {
        // All four dirty bits are set so the first applyPaintState pushes every attribute into the
        // new paint.
        dirtyFlags = 0x0F;
        bold = false;
        italic = false;
        superscript = false;
        subscript = false;
        doubleStrike = false;
        measureMode = MODE_DEFAULT;
        fontName = "Times New Roman";
        color = 0xFF000000;
        fontSize = 11;
        indent = 0;
        shadowOffset = 0;
        // The highlight starts equal to the text color until setHighlightColor is called.
        highlightColor = color;
        paint = new TextPaint();
        paint.setAntiAlias(true);
        applyPaintState();
    }

    // ====================================================================
    //  Public settors (mark dirty only when value actually changes)
    // ====================================================================

    /**
     * Set the foreground color.
     */
    public void setColor(int color) {
        if (this.color != color) {
            dirtyFlags |= COLOR_DIRTY_FLAG;
            this.color = color;
        }
    }

    /**
     * Set the font size.
     */
    public void setFontSize(float size) {
        if (this.fontSize != size) {
            dirtyFlags |= FONT_SIZE_DIRTY_FLAG;
            this.fontSize = size;
        }
    }

    /**
     * Set the script level (0 = normal size, otherwise scaled).
     */
    public void setScriptLevel(int level) {
        if (level != scriptLevel) {
            // The script level changes only the applied size, so it reuses the size bit to force a
            // size refresh.
            dirtyFlags |= FONT_SIZE_DIRTY_FLAG;
            this.scriptLevel = level;
        }
    }

    /**
     * Set the font family name.
     */
    public void setFontName(String name) {
        // A null name falls back to the default face, so fontName is never null after a call here.
        if (name == null) {
            name = "Times New Roman";
        }
        if (fontName.compareTo(name) != 0) {
            dirtyFlags |= FONT_NAME_DIRTY_FLAG;
            this.fontName = name;
        }
    }

    /**
     * Set the bold flag.
     */
    public void setBold(boolean bold) {
        if (this.bold != bold) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.bold = bold;
        }
    }

    /**
     * Set the italic flag.
     */
    public void setItalic(boolean italic) {
        if (this.italic != italic) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.italic = italic;
        }
    }

    /**
     * Set the superscript flag. Clears subscript and double-strike when set.
     */
    public void setSuperscript(boolean superscript) {
        if (this.superscript != superscript) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.superscript = superscript;
            // Superscript, subscript and double-strike are mutually exclusive; turning any of them
            // on or off clears the other two.
            this.subscript = false;
            this.doubleStrike = false;
        }
    }

    /**
     * Set the subscript flag. Clears superscript and double-strike when set.
     */
    public void setSubscript(boolean subscript) {
        if (this.subscript != subscript) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.subscript = subscript;
            this.superscript = false;
            this.doubleStrike = false;
        }
    }

    /**
     * Set the double-strikethrough flag. Clears superscript and subscript when set.
     */
    public void setDoubleStrike(boolean doubleStrike) {
        if (this.doubleStrike != doubleStrike) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.doubleStrike = doubleStrike;
            this.superscript = false;
            this.subscript = false;
        }
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public int getIndent() {
        return indent;
    }

    /**
     * Set the measure mode.
     *
     * @param mode one of {@link #MODE_DEFAULT}, {@link #MODE_SCALED}, {@link #MODE_CUSTOM}
     */
    public void setMeasureMode(int mode) {
        if (measureMode != mode) {
            // The style bit is set even though the mode does not change the typeface; this only
            // forces a typeface rebuild on the next flush.
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
            this.measureMode = mode;
        }
    }

    public void setShadowOffset(int offset) {
        this.shadowOffset = offset;
    }

    /**
     * Set text highlight color.
     */
    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    // ====================================================================
    //  Getters
    // ====================================================================

    public int getColor() {
        return color;
    }

    public int getScriptLevel() {
        return scriptLevel;
    }

    public boolean isSuperscript() {
        return superscript;
    }

    public boolean isSubscript() {
        return subscript;
    }

    public boolean isDoubleStrike() {
        return doubleStrike;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getFontName() {
        return fontName != null ? fontName : "Times New Roman";
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getMeasureMode() {
        return measureMode;
    }

    /**
     * Both MODE_SCALED and MODE_CUSTOM count as custom measurement.
     */
    public boolean isCustomMeasure() {
        return measureMode != MODE_DEFAULT;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    /**
     * Return a quarter of the script-scaled font descent.
     */
    public float getUnderlineThickness() {
        // Uses the script-scaled descent, so the thickness shrinks with superscript and subscript
        // sizing.
        return getScriptDescent() / 4.0f;
    }

    // ====================================================================
    //  Line-breaking and width measurement
    // ====================================================================

    /**
     * Get the character-width array for a contiguous range of text, using the
     * narrow cache if possible.
     */
    private final float[] ensureNarrowBuffer(int len) {
        // Lengths over 256 get a fresh array each call; shorter ones share one buffer per
        // instance.
        return len > narrowWidths.length ? new float[len] : narrowWidths;
    }

    /**
     * Get a wide width array for runs that exceed the cache size.
     */
    private final float[] ensureWideBuffer(int len) {
        return len > wideWidths.length ? new float[len] : wideWidths;
    }

    /**
     * Measure widths for a range of text, handling measureMode.
     */
    private void measureWidths(CharSequence text, float[] widths, int start, int count) {
        if (measureMode == MODE_DEFAULT) {
            paint.getTextWidths(text, start, start + count, widths);
        } else {
            measureWidthsUpper(text, widths, start, count);
        }
    }

    /**
     * Find the index at which cumulative width exceeds {@code maxWidth}.
     *
     * @param text  the text to measure
     * @param maxWidth  the available width in pixels
     * @param result  receives the width of the text before the returned index, may be null
     * @return the character index at which the line should break
     */
    public int breakIndexForWidth(CharSequence text, int maxWidth, MeasureResult result) {
        if (text == null) {
            return 0;
        }
        applyScaledSize();
        int len = text.length();
        // When the length is at most 256 the shared narrowWidths array is reused, so the widths
        // are only valid until the next measuring call on this instance.
        float[] widths = ensureNarrowBuffer(len);
        measureWidths(text, widths, 0, len);
        float totalWidth = 0.0f;
        int i = 0;
        while (i < len) {
            totalWidth += widths[i];
            // Breaks on the first character whose width pushes the total past maxWidth; with
            // maxWidth 10 and widths 4, 4, 4 it returns 2.
            if (totalWidth > maxWidth) {
                break;
            }
            i++;
        }
        if (result != null) {
            if (i != len) {
                // The width of the character that overflowed is subtracted, so result.value covers
                // only the characters before the returned index; in the example it is 8.
                result.value = (int) (totalWidth - widths[i]);
            } else {
                // Every character fit, so the full width is reported and the returned index equals
                // the length.
                result.value = (int) totalWidth;
            }
        }
        return i;
    }

    /**
     * Get the advance width of a single character at the given position.
     */
    public float charWidth(CharSequence text, int position) {
        if (text == null) return 0f;
        applyScaledSize();
        // A position past the end is treated as a programming error rather than returning zero.
        if (position >= text.length()) {
            throw new AssertionError();
        }
        float[] widths = ensureNarrowBuffer(1);
        measureWidths(text, widths, position, 1);
        return widths[0];
    }

    // ====================================================================
    //  Range measurement and font metrics
    // ====================================================================

    /**
     * Get the total advance width of the given text at the current font size.
     */
    public float measureTotalWidth(CharSequence text) {
        if (text == null) {
            return 0.0f;
        }
        applyScaledSize();
        int len = text.length();
        float[] widths = ensureNarrowBuffer(len);
        measureWidths(text, widths, 0, len);
        float total = 0.0f;
        int k = 0;
        while (k < len) {
            total += widths[k];
            k++;
        }
        return total;
    }

    /**
     * Measure the bounds width of a substring range within the given character sequence.
     */
    public float measureSubWidth(CharSequence text, int start, int end) {
        if (text == null) {
            return 0;
        }
        // Default mode returns the ink bounds width, which can differ from the summed advance
        // widths that measureRangeWidth returns for the same range.
        if (measureMode == MODE_DEFAULT) {
            applyScaledSize();
            Rect bounds = new Rect();
            String sub = text.subSequence(start, end).toString();
            paint.getTextBounds(sub, 0, end - start, bounds);
            return bounds.width();
        }
        // Non-default modes return advance widths, except MODE_CUSTOM, which returns bounds width.
        return measureSubRunWidth(text, start, end);
    }

    /**
     * Measure the bounds width of the whole string.
     */
    public float measureStringWidth(String text) {
        if (text == null) {
            return 0;
        }
        if (measureMode == MODE_DEFAULT) {
            applyScaledSize();
            Rect bounds = new Rect();
            int len = text.length();
            paint.getTextBounds(text, 0, len, bounds);
            return bounds.width();
        }
        return measureRunWidth(text);
    }

    /**
     * Measure the advance width of a substring range.
     */
    public float measureRangeWidth(CharSequence text, int start, int end) {
        if (text == null) {
            return 0.0f;
        }
        applyScaledSize();
        int len = end - start;
        float[] widths = ensureNarrowBuffer(len);
        measureWidths(text, widths, start, len);
        float total = 0.0f;
        int k = 0;
        while (k < len) {
            total += widths[k];
            k++;
        }
        return total;
    }

    public float getScriptAscent() {
        applyScaledSize();
        return -paint.getFontMetrics().ascent;
    }

    /**
     * Get the base (unscaled) ascent at the current font size.
     */
    public float getBaseAscent() {
        // Base metrics can leave the paint at full size; the next scaled call sets the 67% size
        // again.
        applyBaseSize();
        return -paint.getFontMetrics().ascent;
    }

    public float getBaseBottom() {
        applyBaseSize();
        return paint.getFontMetrics().bottom;
    }

    public float getBaseDescent() {
        applyBaseSize();
        return paint.getFontMetrics().descent;
    }

    public float getBaseLineSpacing() {
        applyBaseSize();
        return paint.getFontSpacing();
    }

    public float getBaseTop() {
        applyBaseSize();
        return -paint.getFontMetrics().top;
    }

    public float getScriptBottom() {
        applyScaledSize();
        return paint.getFontMetrics().bottom;
    }

    public float getScriptDescent() {
        applyScaledSize();
        return paint.getFontMetrics().descent;
    }

    public float getScriptTop() {
        applyScaledSize();
        return -paint.getFontMetrics().top;
    }

    /**
     * Get the paint configured with the script-scaled text size.
     */
    public TextPaint getPaint() {
        applyScaledSize();
        return paint;
    }

    /**
     * Get the x-height for the current font, measured from the top of the
     * probe glyph 'a' (falls back to 57% of the ascent).
     */
    public float getXHeight() {
        // applyScaledSize can change the text size and reset the cache, so it must run before the
        // cache is read.
        applyScaledSize();
        float result = cachedXHeight;
        if (result < 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(PROBE_CHARS, 0, 1, bounds);
            result = -bounds.top;
            // Glyph 'a' may have no ink in some fonts, giving a top of 0; the fallback then takes
            // 57% of the ascent, for example 5.7 when the ascent is 10.
            if (result <= 0.0f) {
                result = -0.57f * paint.getFontMetrics().ascent;
            }
            cachedXHeight = result;
        }
        return result;
    }

    // ====================================================================
    //  Run-level utilities
    // ====================================================================

    /**
     * Find the end of the run starting at {@code pos} whose characters either
     * all equal or all differ from the corresponding characters of {@code ref}.
     * {@code state} receives whether the run matches.
     */
    public int compareGlyphRun(String ref, CharSequence text, int pos, int limit, BreakState state) {
        char c = text.charAt(pos);
        boolean isRef;

        // A surrogate half is compared together with the next char so a pair is never split across
        // two runs; a lone surrogate at limit - 1 is compared as a single char.
        if (c >= 0xD800 && c <= 0xDFFF && pos + 1 < limit) {
            // ref is indexed with the same positions as text, so ref must be at least as long as
            // limit.
            isRef = ref.charAt(pos) == text.charAt(pos) && ref.charAt(pos + 1) == text.charAt(pos + 1);
            pos += 2;
        } else {
            isRef = ref.charAt(pos) == text.charAt(pos);
            pos++;
        }

        if (state != null) {
            state.enabled = isRef;
        }

        // If the first character or pair already reaches limit, the run ends at limit even when a
        // pair step went past it.
        if (pos >= limit) {
            return limit;
        }

        // The two loops differ only in which comparison ends the run: a matching run stops at the
        // first difference, a differing run stops at the first match.
        if (isRef) {
            while (pos < limit) {
                c = text.charAt(pos);
                if (c >= 0xD800 && c <= 0xDFFF && pos + 1 < limit) {
                    isRef = ref.charAt(pos) == text.charAt(pos) && ref.charAt(pos + 1) == text.charAt(pos + 1);
                    if (!isRef) {
                        return pos;
                    }
                    pos += 2;
                    continue;
                }
                isRef = ref.charAt(pos) == text.charAt(pos);
                if (!isRef) {
                    return pos;
                }
                pos++;
            }
        } else {
            while (pos < limit) {
                c = text.charAt(pos);
                if (c >= 0xD800 && c <= 0xDFFF && pos + 1 < limit) {
                    isRef = ref.charAt(pos) == text.charAt(pos) && ref.charAt(pos + 1) == text.charAt(pos + 1);
                    if (isRef) {
                        return pos;
                    }
                    pos += 2;
                    continue;
                }
                isRef = ref.charAt(pos) == text.charAt(pos);
                if (isRef) {
                    return pos;
                }
                pos++;
            }
        }

        return pos;
    }

    /**
     * Reset all script flags (superscript, subscript, double-strike) to false.
     */
    public void resetScriptFlags() {
        // Only marks the style dirty if a flag was actually set, so calling this repeatedly does
        // not rebuild the typeface.
        if (hasAnyScriptFlag()) {
            dirtyFlags |= FONT_STYLE_DIRTY_FLAG;
        }
        superscript = false;
        subscript = false;
        doubleStrike = false;
    }

    /**
     * Check if any script-related flag is set (superscript, subscript, or double-strike).
     */
    public boolean hasAnyScriptFlag() {
        return superscript || subscript || doubleStrike;
    }

    // ====================================================================
    //  Internal paint management
    // ====================================================================

    private boolean hasColorDirty() {
        return (dirtyFlags & COLOR_DIRTY_FLAG) != 0;
    }

    private boolean hasFontNameDirty() {
        return (dirtyFlags & FONT_NAME_DIRTY_FLAG) != 0;
    }

    private boolean hasFontSizeDirty() {
        return (dirtyFlags & FONT_SIZE_DIRTY_FLAG) != 0;
    }

    private boolean hasStyleDirty() {
        return (dirtyFlags & FONT_STYLE_DIRTY_FLAG) != 0;
    }

    private void applyPaintState() {
        // With no pending changes this returns at once, so it is cheap to call before every
        // measurement.
        if (dirtyFlags == 0) {
            return;
        }

        // A name change and a style change both need a new Typeface, because the family and style
        // are chosen together.
        boolean styleDirty = hasFontNameDirty() || hasStyleDirty();
        if (styleDirty) {
            int styleFlags = 0;
            if (bold) styleFlags |= 1;
            if (italic) styleFlags |= 2;

            Typeface tf = Typeface.create(fontName, styleFlags);
            paint.setTypeface(tf);
            // Bold and italic are also emulated with fake bold and skew, in case the created
            // typeface has no matching style.
            paint.setFakeBoldText((styleFlags & 1) != 0);
            if ((styleFlags & 2) != 0) {
                paint.setTextSkewX(-0.25f);
            } else {
                paint.setTextSkewX(0.0f);
            }
            // Invalidate x-height cache when font style changes
            cachedXHeight = -1.0f;
        }

        if (hasColorDirty()) {
            paint.setColor(color);
        }

        if (hasFontSizeDirty()) {
            // This writes the unscaled size; applyScaledSize applies the script scaling afterwards
            // when a level is set.
            paint.setTextSize(fontSize);
            appliedTextSize = fontSize;
            cachedXHeight = -1.0f;
        }

        // Clearing all flags at once relies on every dirty attribute having been handled above.
        dirtyFlags = 0;
    }

    /**
     * Flush pending paint changes and, when a script level is set, restore
     * the unscaled text size on the paint.
     */
    private void applyBaseSize() {
        applyPaintState();
        if (scriptLevel != SCRIPT_LEVEL_NONE) {
            // Comparing against appliedTextSize avoids calling setTextSize when the paint already
            // has the base size.
            if (appliedTextSize != fontSize) {
                paint.setTextSize(fontSize);
                appliedTextSize = fontSize;
            }
        }
    }

    /**
     * Flush pending paint changes and, when a script level is set, apply the
     * script-scaled text size to the paint.
     */
    private void applyScaledSize() {
        applyPaintState();
        if (scriptLevel != SCRIPT_LEVEL_NONE) {
            // Script text is drawn at 67% of the base size, for example 7.37 for an 11 pt font.
            float scaled = 0.67f * fontSize;
            if (appliedTextSize != scaled) {
                paint.setTextSize(scaled);
                appliedTextSize = scaled;
                cachedXHeight = -1.0f;
            }
        }
    }

    static String toUpperSameLength(CharSequence text) {
        char[] chars = new char[text.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toUpperCase(text.charAt(i));
        }
        return new String(chars);
    }

    private void measureWidthsUpper(CharSequence text, float[] widths, int start, int count) {
        // Upper-casing is applied one char at a time, so upperStr keeps the length of text and
        // indices into upperStr match indices into text.
        String upperStr = toUpperSameLength(text);

        if (measureMode == MODE_CUSTOM) {
            paint.getTextWidths(upperStr, start, start + count, widths);
            return;
        }

        // Other modes: measure the upper-cased text, runs that change under upper-casing at 72%
        float[] lenses = ensureWideBuffer(count);
        int end = start + count;
        BreakState bs = new BreakState();
        int runStart = start;
        int pos = start;

        while (pos < end) {
            // Each pass returns the end of a run whose characters all match or all differ from
            // their upper-cased form; runs that differ are lower-case in the source and are
            // measured smaller to give small-caps widths.
            pos = compareGlyphRun(upperStr, text, pos, end, bs);
            if (!bs.enabled) {
                // The paint size is saved and restored around the 72% measurement so later runs
                // and callers still see the script-scaled size.
                float origSize = paint.getTextSize();
                paint.setTextSize(0.72f * origSize);
                paint.getTextWidths(upperStr, runStart, pos, lenses);
                for (int i = 0; i < pos - runStart; i++) {
                    // Results land at offset runStart - start so widths[0] always corresponds to
                    // text[start], matching what paint.getTextWidths fills in default mode.
                    widths[i + runStart - start] = lenses[i];
                }
                paint.setTextSize(origSize);
            } else {
                paint.getTextWidths(upperStr, runStart, pos, lenses);
                for (int i = 0; i < pos - runStart; i++) {
                    widths[i + runStart - start] = lenses[i];
                }
            }
            runStart = pos;
        }
    }

    /**
     * Measure the width of a text run in a non-default measure mode.
     * MODE_CUSTOM: bounds width of the upper-cased text.
     * Other modes: advance widths of the upper-cased text, with runs that
     * change under upper-casing scaled to 72%.
     */
    private float measureSubRunWidth(CharSequence text, int start, int end) {
        return measureRunWidth(text.subSequence(start, end).toString());
    }

    private float measureRunWidth(String text) {
        applyScaledSize();
        Rect bounds = new Rect();
        int len = text.length();
        String upperText = toUpperSameLength(text);
        float totalWidth = 0.0f;

        // MODE_CUSTOM measures the upper-cased text in one pass at full size, with no 72% runs.
        if (measureMode == MODE_CUSTOM) {
            paint.getTextBounds(upperText, 0, len, bounds);
            return bounds.width();
        }

        // Runs that change under upper-casing are measured at 72%
        BreakState bs = new BreakState();
        // Bounds are also computed in the matching branch, but only the summed advance widths go
        // into the total.
        float[] lenses = ensureWideBuffer(len - 0);
        int runStart = 0;
        int pos = 0;

        while (pos < len) {
            pos = compareGlyphRun(upperText, text, pos, len, bs);
            if (!bs.enabled) {
                float origSize = paint.getTextSize();
                // For example, at a 20 px script-scaled size a lower-case run is measured at 14.4
                // px.
                paint.setTextSize(0.72f * origSize);
                paint.getTextWidths(upperText, runStart, pos, lenses);
                float segWidth = 0.0f;
                for (int i = 0; i < pos - runStart; i++) {
                    segWidth += lenses[i];
                }
                totalWidth += segWidth;
                paint.setTextSize(origSize);
            } else {
                paint.getTextBounds(upperText, runStart, pos, bounds);
                paint.getTextWidths(upperText, runStart, pos, lenses);
                float segWidth = 0.0f;
                for (int i = 0; i < pos - runStart; i++) {
                    segWidth += lenses[i];
                }
                totalWidth += segWidth;
            }
            runStart = pos;
        }

        return totalWidth;
    }
}
