/*
 * Resolves character formatting for the current text span in three steps. It checks the run's own
 * TextRegistry first, then the PropertyResolver's span defaults for the paragraph's indent level,
 * then TextRegistry.INSTANCE. ParagraphLayout creates one instance with its resolver and calls
 * load for each span, which records the run registry, indent level and span bounds. applyToView
 * then pushes the resolved values into the RenderContext's TextPainter.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

public class SpanProperties extends HorizontalPercentBlock {
    private PropertyResolver paragraphResolver;
    private TextRegistry defaults;
    private TextRegistry spanProperties;
    private int paragraphIndex;
    private int spanEnd;
	private int spanStart;

    public SpanProperties(PropertyResolver source) {
        this.defaults = TextRegistry.INSTANCE;
        this.paragraphResolver = source;
    }

    @Override
    protected Property lookupProperty(int code) {
        Property propDef = spanProperties.getProperty(code);
        if (propDef == null) {
            propDef = paragraphResolver.getSpanProperty(paragraphIndex,code);
        }
        // TextRegistry.INSTANCE is the last stop, so a code it lacks yields null.
        return (propDef == null) ? defaults.getProperty(code) : propDef;  
    }
    
    /**
     * Must run before any lookup, since lookupProperty reads spanProperties without a null check.
     * The indent level is read through the paragraph, so the paragraph's registry must already be
     * loaded.
     */
    public void load(TextSource source, ParagraphLayout paragraph, int spanIndex) {
        this.spanProperties = (TextRegistry) source.getRunAt(spanIndex, PropertyGroup.SpanProperties);
        this.paragraphIndex =  paragraph.getIndentLevel();
        // For example, a start of 10 and a findEnd result of 5 give 10 - 1 + 5 = 14.
        spanEnd = spanIndex - 1 + source.findEnd(spanIndex, PropertyGroup.SpanProperties);
        this.spanStart = spanIndex;
    }
    
    public int getSpanEnd() 
    {
        return this.spanEnd;
    }

    public void applyToView(RenderContext context, ColorScheme scheme)
    {
        TextPainter painter = context.getTextPainter();
        // The baseline shift is stored scaled by 100000; for example, 30000 becomes 0.3.
        painter.setBaselineShift((double) (getBaselineShift() / 1000f / 100f));
        painter.setBold(isBold());
        painter.setCapitalsMode(getCapitalsMode());
        painter.setItalic(isItalic());
        painter.setStrikeMode(getStrikeMode());
        painter.setColor(getColor(scheme));
        painter.setTextSize(context.toPixelsForText(getFontSize()));
        painter.setUnderlineStyle(getUnderlineStyle());
        painter.setUnderlineColor(getUnderlineColor(scheme));
    }

	public int getHighlightColor() 
	{
		return 0;
	}

	public int getSpanStart() {
		return spanStart;
	}

	/**
	 * Reads code 132 from the run only, ignoring the paragraph and default levels. Returns true
	 * when the code is set to anything other than TextRunKind.None.
	 */
	public boolean hasCaseOverride() {
        Property result = spanProperties.getProperty(132);
        return(result == null ? false : ((EnumValue) result).getValue() != TextRunKind.None);
	}

	/**
	 * An unset code 132 is reported as TextRunKind.None, again without consulting the fallback
	 * levels.
	 */
	public TextRunKind getCaseMode() {
        Property result = spanProperties.getProperty(132);
        return(result == null ? TextRunKind.None : (TextRunKind) ((EnumValue) result).getValue());
	}
}
