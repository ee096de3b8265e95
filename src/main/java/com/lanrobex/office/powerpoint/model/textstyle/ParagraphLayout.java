/*
 * Holds the paragraph run and the current text span for one position in a TextSource, and turns
 * their properties into bullet drawing settings, tab widths and indent geometry. load fetches the
 * paragraph registry, lets the shared SpanProperties load the span, and records the paragraph's
 * index range; the getters rely on load having run first. A code missing from the paragraph
 * registry falls back to the PropertyResolver at the paragraph's indent level, and this layout and
 * its SpanProperties share that resolver. BulletIndentSpec copies margins and indent from a loaded
 * layout to compute text and bullet offsets.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.TextColorScheme;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

import java.util.ArrayList;

public class ParagraphLayout extends ParagraphPropertyReader {
    private FillRegistry paragraphProps;
    /**
     * Created once in the constructor and reloaded by each load call, so after a load it describes
     * the span at the last loaded index.
     */
    private SpanProperties spanProps;
    /**
     * Per-level defaults consulted by getProperty for codes the paragraph run lacks.
     */
    private PropertyResolver source;
    private int startIndex;
    private int endIndex;
    
	public ParagraphLayout(PropertyResolver source) {
        this.source = source;
        this.spanProps = new SpanProperties(source);
    }

    /**
     * Order matters here: paragraphProps must be set before spanProps.load, because that call
     * reads the indent level back through this layout's getProperty.
     */
    public void load(TextSource source, int spanIndex) {
        paragraphProps = (FillRegistry) source.getRunAt(spanIndex, PropertyGroup.ParagraphProperties);
        spanProps.load(source, this, spanIndex);
        // startIndex is where the paragraph run containing spanIndex begins, and endIndex adds the
        // value findEnd returns for that start.
        startIndex = source.findIndex(spanIndex, PropertyGroup.ParagraphProperties);
        endIndex = startIndex + source.findEnd(startIndex, PropertyGroup.ParagraphProperties);
    }

	@Override
	public TextRegistry getSpanProperties()
	{
		@SuppressWarnings("unchecked")
		PropertyValue<TextRegistry> pair = (PropertyValue<TextRegistry>)paragraphProps.getProperty(220); 
        return (pair != null) ? pair.getValue() : null;
	}

    /**
     * When the run lacks the code, the resolver is asked at the paragraph's own indent level (code
     * 203). A missing or negative level becomes 0; for example, a stored level of -2 asks the
     * resolver for level 0.
     */
    @Override
    protected Property getProperty(int code) {
        Property propValue = paragraphProps.getProperty(code); 
        if (propValue == null) {
            IntValue2 intValue = (IntValue2) paragraphProps.getProperty(203);
            int indent; 
            if (intValue != null) {
                indent = intValue.getValue();
                
                if (indent<0)
                	indent=0;
            } else {
                indent = 0;
            }
            
            propValue = source.getParagraphProperty(indent,code);
        }
        return propValue;
    }
    
    /**
     * Wraps the scheme together with the span's resolved colour, converted through Color2.fromRgb,
     * and resolves bullet colour code 215 against that combined scheme.
     */
    public int resolveBulletColor(ColorScheme scheme) {
        return getBulletColor(new TextColorScheme(scheme, Color2.fromRgb(spanProps.getColor(scheme))));
    }
    
    /**
     * A bullet size that follows the text uses the span font size. Unit 3 is taken as an absolute value. Unit 1 is a
     * percentage scaled by 100000, e.g. size 1800 with value 50000 gives 1800*50000/100000 = 900.
     * Any other unit throws.
     */
    public int getBulletSize() {
        int bulletSize;
        if (isBulletSizeFollowText()) {
            bulletSize = spanProps.getFontSize();
        } else {
            int unit = getBulletSizeUnit();
            if (unit == 3) {
                bulletSize = getBulletSizeValue();
            } else if (unit == 1) {
                bulletSize = spanProps.getFontSize() * getBulletSizeValue() / 1000 / 100;
            } else {
                throw new IllegalArgumentException();
            }
        }
        return bulletSize;
    }

    /**
     * If the bullet-font container is null, the span font name is returned instead.
     */
    public String getBulletFontName() {
        String fontName;
        if (isBulletFontFollowText()) {
            fontName = spanProps.getFontName();
        } else {
            fontName = getBulletFont();
        }
        return fontName;
    }

    /**
     * Resets bold, italics, caps, strike, underline and baseline shift to plain before applying
     * the bullet colour, size and font, so a painter still holding span settings draws the bullet
     * without those effects.
     */
    public void applyToView(RenderContext context, ColorScheme colorScheme)
    {
        TextPainter painter = context.getTextPainter();
        painter.setBaselineShift(0.0);
        painter.setBold(false);
        painter.setCapitalsMode(FontEffects.CapitalsMode.None);
        painter.setItalic(false);
        painter.setStrikeMode(FontEffects.StrikeMode.None);
        painter.setColor(resolveBulletColor(colorScheme));
        painter.setTextSize(context.toPixelsForText(getBulletSize()));
        painter.setFontName(getBulletFontName());
        painter.setUnderlineStyle(FontEffects.UnderlineStyle.NONE);
        painter.setUnderlineColor(0);
    }

    // Finds the next tab position after the margin; past the last tab stop it advances in default steps.
    @SuppressWarnings("unchecked")
    private float computeTabPosition(float effectiveMargin, RenderContext context, int indentValue) {
        float nextPos;
        float baseOffset = 0;
        TabStop stop;
        ArrayList<TabStop> tabs = (ArrayList<TabStop>)getTabStops().getItems();
        // Without a tab list, positions are multiples of indentValue. For example, if the steps
        // map to 40, 80 and 120 pixels and the margin is 100, the loop stops at 120 and returns
        // 20. A margin of zero or less skips the loop and returns its negation.
        if (tabs == null) {
            int offset = 0;
            while (effectiveMargin > baseOffset) {
                offset += indentValue;
                baseOffset = context.toPixels(offset);
            }
            return baseOffset - effectiveMargin;
        }
        int tabIndex = 0;
        int size = tabs.size();
        // Walks the stops in list order and takes each stop's position. Once the list is used up,
        // stop becomes null and each further step adds indentValue in pixels to the last position.
        // For example, stops at 50 and 150 pixels with a margin of 100 end on the second stop,
        // giving nextPos 50.
        do {
            if (tabIndex >= size) {
                stop = null;
                baseOffset += context.toPixels(indentValue);
            } else {
                stop = tabs.get(tabIndex);
                baseOffset = context.toPixels(stop.getPosition());
            }
            tabIndex++;
        } while (effectiveMargin > baseOffset);
        nextPos = baseOffset - effectiveMargin;
        // The computed distance is returned only when no stop was hit or the stop is
        // centre-aligned, and only if it is at least the default width in pixels. Otherwise the
        // default width itself is returned, as it is for every other alignment.
        float minWidth = context.toPixels(FillRegistry.defaultWidth());
        if ((stop == null || stop.getAlignment() == TabStop.TabAlignment.Center) && !(nextPos < minWidth)) {
            minWidth = nextPos;
        }
        return minWidth; 
    }
    
    /**
     * Uses the default width both as the step taken past the last stop and as the minimum result.
     */
    public float computeTabOffset(float effectiveMargin, RenderContext context) {
        return computeTabPosition(effectiveMargin,context, FillRegistry.defaultWidth());
    }
    
    public int getStartIndex() {
    	return startIndex;
    }
    
    public int getEndIndex() 
    {
        return this.endIndex;
    }
    
    /**
     * True only for the index where the loaded paragraph run begins.
     */
    public boolean isParagraphStart(int index) 
    {
        return (this.startIndex == index);
    }

    /**
     * Copies margin-left, margin-right and indent from a layout once, at construction, so later
     * loads of that layout are not reflected. Offsets stay in the layout's stored units and are
     * converted to pixels only in the getters.
     */
    public static class BulletIndentSpec {
        private Integer explicitIndent;
        private int textOffset;
        private int bulletLeft;
        private int marginLeft;
        private int bulletGap;
        private int indentStep;
       
        public BulletIndentSpec(ParagraphLayout layout) {
            marginLeft = layout.getMarginLeft();
            bulletGap = layout.getMarginRight();
            indentStep = layout.getIndent();
            recomputeOffsets();
        }
        
        /**
         * Recomputes only when a non-null value differs from the stored one; passing null never
         * clears an explicit indent that is already set.
         */
        public void setExplicitIndent(Integer explicitIndent) {
            if (this.explicitIndent == null) {
                if (explicitIndent != null) {
                    this.explicitIndent = explicitIndent;
                    recomputeOffsets();
                }
            } else if (explicitIndent != null && !this.explicitIndent.equals(explicitIndent)) {
                this.explicitIndent = explicitIndent;
                recomputeOffsets();
            }
        }
        
        /**
         * A positive indent step keeps the plain left margin, while a zero or negative step shifts
         * it left; for example, margin 100 with indent step -50 gives the pixels for 50.
         */
        public float getMarginPx(RenderContext context) {
            float effectiveMarginRel;
            if (indentStep > 0) {
                effectiveMarginRel = context.toPixels(marginLeft);
            } else {
                effectiveMarginRel = context.toPixels(marginLeft + indentStep);
            }
            return effectiveMarginRel;
        }
        
        /**
         * Worked with margin 100, indent step -50 and gap 10: with no explicit indent the text
         * offset is 60. Explicit 30 makes the step plus indent -20, giving 110. Explicit 60 gives
         * 120. Explicit -80 is at or below the step, giving 60. bulletLeft is always margin plus
         * gap, 110 here.
         */
        private void recomputeOffsets() {
            if (explicitIndent != null) {
                int indent = explicitIndent;
                if (indent <= indentStep) {
                    textOffset = marginLeft + indentStep + bulletGap;
                } else if (indentStep >= 0) {
                    textOffset = marginLeft + indent + bulletGap;
                } else if (indentStep + indent >= 0) {
                    textOffset = marginLeft + indent + indentStep + bulletGap;
                } else {
                    textOffset = marginLeft + bulletGap;
                }
            } else {
                textOffset = marginLeft + indentStep + bulletGap;
            }
            bulletLeft = marginLeft + bulletGap; 
        }
        
        /**
         * Negative when the given margin lies left of the text offset.
         */
        public float getRelativeTextOffset(float effectiveMargin, RenderContext context) {
            return effectiveMargin - context.toPixels(textOffset);
        }
        
        /**
         * Lines after the first start at the left margin.
         */
        public float getTextStartPx(RenderContext context) {
            return context.toPixels(marginLeft);
        }

        /**
         * Text offset minus the gap; for example, 60 - 10 = 50 units in the no-explicit-indent
         * case above.
         */
        public float getBulletStartPx(RenderContext context) {
            return context.toPixels(textOffset - bulletGap);
        }

        public float getRelativeBulletOffset(float effectiveMargin, RenderContext context) {
            return effectiveMargin - context.toPixels(bulletLeft);
        }

        /**
         * bulletLeft minus the gap equals marginLeft, so this gives the same pixels as
         * getTextStartPx.
         */
        public float getBulletRightPx(RenderContext context) {
            return context.toPixels(bulletLeft - bulletGap);
        }

        public float getBulletGapPx(RenderContext context) {
            return context.toPixels(bulletGap);
        }
    }
}
