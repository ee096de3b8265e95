/*
 * Reads character formatting from property sets and pushes it into a drawer's TextMeasurer. Most
 * lookups go through getPropertyWithFallback, which tries the given set first and then
 * DefaultParagraphProperties.DEFAULTS. Callers cast and unwrap the result directly, so they rely
 * on DEFAULTS holding every key they read. applyRunProperties sets font, style, size, color,
 * script and capitalisation mode in one pass; the other methods answer single questions about a
 * Style.
 */
package com.lanrobex.sdk.word.demo.office.word.util;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertySet;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.drawing.TextMeasurer;

public class CharacterPropertyApplier {

    /**
     * Fetches a property, first trying props, then default props.
     */
    private static PropertyValue getPropertyWithFallback(int type, PropertySet props, PropertySet defProps) {
        PropertyValue val = null;

        if (props != null) {
            val = props.getProperty(type);
        }
        // A null props and a key missing from props both fall through to defProps. A value present
        // in props wins even when it equals the default.
        if (val == null && defProps != null) {
            val = defProps.getProperty(type);
        }

        return val;
    }

    /**
     * Key 106 is read with the same fallback to DEFAULTS; HyperlinkStyle stores 1 under this key.
     */
    public static int getCharStyleIndex(Style symProps) {
        IntValue styleId = (IntValue) getPropertyWithFallback(106, symProps,
                DefaultParagraphProperties.DEFAULTS);
        return styleId.getValue();
    }

    public static int getFontColor(Style symProps) {
        ColorValue color;
        // Key 113 is read from symProps alone, with no default fallback.
        color = (ColorValue) symProps.getProperty(113);
        // If it is missing or automatic, fall back to property 108 (black
        // when automatic).
        if (color == null || color.isAuto()) {
            color = (ColorValue) getPropertyWithFallback(108, symProps,
                    DefaultParagraphProperties.DEFAULTS);
        }

        // The fallback value can itself be auto, so auto is checked a second time. For example,
        // key 113 absent and key 108 auto in both sets gives 0xFF000000.
        int colorValue = color.isAuto() ? 0xFF000000 : color.getRgbValue();

        return colorValue;
    }

    /**
     * Two absent values count as equal, and one absent value as unequal; otherwise
     * val2.isEqualTo(val1) decides. Defaults are not consulted, so a key missing from one style
     * but set to the default value in the other compares as different.
     */
    public static boolean isSamePropertyValue(Style sym1Props, Style sym2Props, int type) {
        PropertyValue val1 = sym1Props.getProperty(type);
        PropertyValue val2 = sym2Props.getProperty(type);

        boolean result;
        if (val1 != null)
            result = val2 != null && val2.isEqualTo(val1);
        else
            result = val2 == null;

        return result;
    }

    /**
     * Each attribute handled here is set unconditionally, so one call replaces whatever a previous
     * run left in the measurer for those attributes.
     */
    public static void applyRunProperties(DocumentModel host, CanvasDrawer cd, PropertySet runProps) {
        TextMeasurer m = cd.getMeasure();
        IntValue fontIndex;
        BooleanValue italicProp;
        BooleanValue boldProp;
        IntValue fontSize;
        ColorValue fontColor;
        IntValue scriptLevel;
        IntValue indentValue;
        IntValue scriptAlignValue;

        DefaultParagraphProperties defProps = DefaultParagraphProperties.DEFAULTS;
        fontIndex = (IntValue) getPropertyWithFallback(100, runProps, defProps);
        // The stored value is an index into the host's font list and is turned into a name here.
        m.setFontName(host.getFontName(fontIndex.getValue()));

        italicProp = (BooleanValue) getPropertyWithFallback(104, runProps, defProps);
        m.setItalic(italicProp.getFlag());

        boldProp = (BooleanValue) getPropertyWithFallback(105, runProps, defProps);
        m.setBold(boldProp.getFlag());

        fontSize = (IntValue) getPropertyWithFallback(107, runProps, defProps);
        // The stored size is passed through cd.scaleByDensity, so a stored 28 reaches the measurer
        // as cd.scaleByDensity(28).
        m.setFontSize(cd.scaleByDensity(fontSize.getValue()));

        fontColor = (ColorValue) getPropertyWithFallback(108, runProps, defProps);
        if (!fontColor.isAuto()) {
            m.setColor(fontColor.getColor());
        } else {
            // Use black if no color was specified.
            m.setColor(0xFF000000);
        }

        scriptLevel = (IntValue) getPropertyWithFallback(112, runProps, defProps);
        m.setScriptLevel(scriptLevel.getValue());

        indentValue = (IntValue) getPropertyWithFallback(114, runProps, defProps);
        m.setIndent(indentValue.getValue());

        // Script flags are cleared before key 115 is read, so a value of 0 or a missing value
        // leaves none set.
        m.resetScriptFlags();
        scriptAlignValue = (IntValue) getPropertyWithFallback(115, runProps, defProps);
        if (scriptAlignValue != null && scriptAlignValue.getValue() != 0) {
            // 2 and any unlisted nonzero value set superscript, 3 sets subscript and 4 sets double
            // strike; for example, 7 behaves like 2. For superscript and subscript, a color equal
            // to 0xFF000000, whether set explicitly or from the auto fallback, becomes 0xFFFFFFFF.
            switch (scriptAlignValue.getValue()) {
            case 2:
                m.setSuperscript(true);
                if (m.getColor() == 0xFF000000) {
                    // Default black becomes white.
                    m.setColor(0xFFFFFFFF);
                }
                break;

            case 3:
                m.setSubscript(true);
                if (m.getColor() == 0xFF000000) {
                    m.setColor(0xFFFFFFFF);
                }
                break;

            case 4:
                m.setDoubleStrike(true);
                break;

            default:
                m.setSuperscript(true);
                if (m.getColor() == 0xFF000000) {
                    m.setColor(0xFFFFFFFF);
                }
                break;
            }
        }

        // Determine what measurement mode to use.
        m.setMeasureMode(0);

        {
            // Key 128 takes precedence: if it is true, mode 2 is used and key 127 is never read.
            // Only a false 128 followed by a true 127 gives mode 1; with both false the mode stays
            // 0.
            BooleanValue capsProp = (BooleanValue) getPropertyWithFallback(128, runProps, defProps);
            if (capsProp.getFlag()) {
                m.setMeasureMode(2);
            } else {
                capsProp = (BooleanValue) getPropertyWithFallback(127, runProps, defProps);
                if (capsProp.getFlag()) {
                    m.setMeasureMode(1);
                }
            }
        }
    }
}
