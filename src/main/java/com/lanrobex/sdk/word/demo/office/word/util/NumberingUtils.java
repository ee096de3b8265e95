/*
 * Produces list label text and widths for layout. formatListLabel resolves the paragraph
 * properties and builds the label in one of three ways: from a pattern with %1 to %9 placeholders,
 * through a symbol-font conversion, or as a single number. measureListLabelWidth measures that
 * text with the drawer's TextMeasurer, and measureListItemWidth adds the gap that follows the
 * label. Counters come from span.lengths, and the last entry uses the paragraph's own format.
 */
package com.lanrobex.sdk.word.demo.office.word.util;

import com.lanrobex.sdk.word.demo.office.SymbolFontConverter;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.layout2.SpanInfo;

/**
 * Utilities for formatting and measuring list labels.
 */
public class NumberingUtils {

    /**
     * Wraps the id in a new ListProperties under key 800, the key getListLevel reads back.
     */
    public static Style createListProps(int id) {
        ListProperties props = new ListProperties();
        props.setProperty(800, IntValue.fromValue(id));
        return props;
    }

    // Reads property 800 of the span's list, falling back to the span's own value.
    public static int getListLevel(DocumentModel host, SpanInfo span) {
        // span.total serves both as the item looked up in the host and as the result when that
        // item has no key 800. For example, total 5 with no key 800 returns 5.
        Style listStyle = host.getItem(span.total);
        IntValue levelValue = (IntValue) listStyle.getProperty(800);
        return levelValue == null ? span.total : levelValue.getValue();
    }

    // Formats list number label.
    public static String formatListLabel(DocumentModel host, SpanInfo span, ParagraphAttributes pa) {
        // These checks throw AssertionError whether or not JVM assertions are enabled.
        if (host == null) {
            throw new AssertionError();
        }
        if (span == null) {
            throw new AssertionError();
        }

        final ParagraphProperties resolved = pa.resolveParagraphProperties();

        // The value from getRightIndent serves as this level's format code, and getBorder's value
        // as the label pattern. Format 23 with a pattern sends the text through
        // SymbolFontConverter with the resolved font name instead of substituting numbers.
        int level = resolved.getRightIndent();
        StringValue nfc = resolved.getBorder();
        int count = span.lengths.length;
        String label;
        if (nfc != null) {
            if (23 == level) {
                String fontName = resolved.getFontName();
                String text = nfc.getText();
                label = SymbolFontConverter.convert(text, fontName);
            } else {
                String temp = nfc.getText();
                // Placeholder i+1 uses span.lengths[i]. Earlier levels use the format from
                // getRightIndentForLevel(i), the last entry uses this level's format, and
                // placeholders beyond the counters become empty. For example, "%1.%2." with
                // lengths {3, 2}, level-0 format 0 and current format 4 gives "3.b.".
                for (int i = 0; i <= 8; i++) {
                    String text = "%" + Integer.toString(i + 1);
                    if (temp.contains(text)) {
                        String replace;
                        if (i < count - 1) {
                            int style = resolved.getRightIndentForLevel(i);
                            replace = formatNumberLabel(span.lengths[i], style);
                        } else if (i == count - 1) {
                            replace = formatNumberLabel(span.lengths[i], level);
                        } else {
                            replace = "";
                        }
                        // replaceAll substitutes every occurrence, so a placeholder repeated in
                        // the pattern gets the same value each time.
                        temp = temp.replaceAll(text, replace);
                    }
                }
                label = temp;
            }
        } else {
            // With no pattern, only the last counter is shown, in this level's format.
            label = formatNumberLabel(span.lengths[count - 1], level);
        }
        return label;
    }

    /*
     * Measures the list label width.
     */
    public static float measureListLabelWidth(DocumentModel host, SpanInfo span, CanvasDrawer cd,
            ParagraphAttributes pa) {
        String label = formatListLabel(host, span, pa);
        return cd.getMeasure().measureTotalWidth(label);
    }

    /**
     * Measures the width of the list label plus the space that follows it.
     * 
     * @param host
     *            the document model host
     * @param span
     *            the span to be displayed
     * @param cd
     *            the drawer through which to measure the string
     * @param pa
     *            the paragraph attributes in effect at the position of the
     *            span.
     * @return the width of the list item.
     */
    public static float measureListItemWidth(DocumentModel host, SpanInfo span, CanvasDrawer cd,
            ParagraphAttributes pa) {
        float labelWidth = 0;

        final ParagraphProperties resolved = pa.resolveParagraphProperties();
        // For left-to-right text, the alignment value decides how much of the label counts toward
        // the item: all of it for 0 and unknown values, half for 1, none for 2.
        int alignment = resolved.getLeftIndent();
        if (!pa.isBidi()) {
            switch (alignment) {
            case 1: // center
                labelWidth = measureListLabelWidth(host, span, cd, pa) / 2;
                break;
            case 2: // right
                break;
            default:
                labelWidth = measureListLabelWidth(host, span, cd, pa);
                break;
            }
        } else {
            // ignore all alignments for BIDI
            labelWidth = measureListLabelWidth(host, span, cd, pa);
        }
        float itemWidth = labelWidth;

        // The value from getSpacing chooses what follows the label: 1 adds one space width, 2 adds
        // nothing, and 0 or any other value adds a tab advance. That advance is computed from
        // labelWidth, which may be the halved or zero width rather than the full label.
        int closingPos = resolved.getSpacing();
        switch (closingPos) {
        case 1: // space
            itemWidth += cd.getMeasure().measureTotalWidth(" ");
            break;
        case 2: // nothing
            break;
        case 0: // tab
        default:
            itemWidth += computeTabAdvance(pa, cd, labelWidth);
            break;
        }

        return itemWidth;
    }

    /**
     * Returns the advance from the end of the label to where body text starts; pos is the label
     * width already counted.
     */
    private static float computeTabAdvance(ParagraphAttributes pa, CanvasDrawer cd, float pos) {
        if (pa != null) {
            float labelStart;
            float bodyStart;
            {
                float f1 = pa.getSpaceBeforeValue();
                float f2 = pa.getIndentLeft();
                // The label start is getSpaceBeforeValue plus getIndentLeft, truncated to int
                // before conversion from tenth points; the body start below uses getIndentLeft
                // alone.
                int i = (int) (f1 + f2);
                labelStart = cd.fromTenthPoints(i);
            }
            // Label
            float xpos = labelStart + pos;

            // Body
            {
                int i = pa.getIndentLeft();
                bodyStart = cd.fromTenthPoints(i);
            }

            float tab;
            // If the label reaches or passes the body start, the advance comes from
            // pa.measureAfter at the label's end; otherwise it is the gap up to the body start.
            // For example, label start 10, pos 5 and body start 30 give 15.
            if (xpos >= bodyStart) {
                labelStart = xpos;
                tab = pa.measureAfter(labelStart, cd);
            } else {
                tab = bodyStart - labelStart - pos;
            }
            return tab;
        } else {
            // Without paragraph attributes, the advance snaps to the next multiple of the default
            // column width. For example, incr 36 and pos 50 give 50 / 36 = 1, stop 36 < 50, so 72
            // - 50 = 22 is returned; pos 72 returns 0.
            float incr = cd.fromTenthPoints(DefaultProperties.defaultColumnWidth);
            // Advance to the next multiple of incr.
            float stop = (int) pos / (int) (0.5 + incr) * incr;
            return (stop < pos ? stop + incr : stop) - pos;
        }
    }

    /*
     * Formats the label for the number, based on the type. Here, num is the
     * number of the paragraph in the context of its list.
     */
    private static String formatNumberLabel(int num, int nfc) {
        // Codes 1 to 4 select roman or letter forms, 23 yields U+FFFD, and every other code,
        // including 0, gives decimal digits.
        String label;
        switch (nfc) {
        case 1: // upper roman
            label = RomanNumerals.toRoman(num).toUpperCase();
            break;
        case 2: // lower roman
            label = RomanNumerals.toRoman(num);
            break;
        case 3: // upper letters
            label = toUpperLetters(num);
            break;
        case 4: // lower letters
            label = toLowerLetters(num);
            break;
        case 23: // bullet
            label = "\uFFFD";
            break;
        default:
            label = Integer.toString(num);
            break;
        }
        return label;
    }

    /**
     * Key 209 always gets num, while key 210 is written only for a non-negative index, so passing
     * -1 leaves it absent.
     */
    public static DefaultProperties createListLevelProps(int num, int index) {
        DefaultProperties props = new DefaultProperties();
        props.setProperty(209, IntValue.fromValue(num));
        if (index >= 0) {
            props.setProperty(210, IntValue.fromValue(index));
        }
        return props;
    }

    /**
     * Values below 1 are treated as 1. Numbers 1 to 26 map to a single letter; larger numbers are
     * built from the right in base 26 with no zero digit, so 27 gives "aa" and 53 gives "ba".
     */
    private static String toLowerLetters(int num) {
        if (num < 1) {
            num = 1;
        }

        --num;
        if (num >= 26) {
            StringBuilder str = new StringBuilder();
            while (num >= 0) {
                final int i = num % 26;
                final int j = 'a' + i;
                final char ch = (char) j;
                str.insert(0, ch);
                num = num / 26 - 1;
            }
            return str.toString();
        }
        int i = 'a' + num;
        return Character.toString((char) i);
    }

    /**
     * Uses the same mapping as toLowerLetters with capital letters; for example, 28 gives "AB".
     */
    private static String toUpperLetters(int num) {
        if (num < 1) {
            num = 1;
        }

        --num;
        if (num >= 26) {
            StringBuilder str = new StringBuilder();
            while (num >= 0) {
                final int i = num % 26;
                final int j = 'A' + i;
                final char ch = (char) j;
                str.insert(0, ch);
                num = num / 26 - 1;
            }
            return str.toString();
        }
        int i = 'A' + num;
        return Character.toString((char) i);
    }
}
