/*
 * Turns the attributes of a u element into calls on an UnderlineSink. val is mapped to a numeric
 * style through a static table shared by all instances, and the color attribute is parsed against
 * the theme. The table is built by the first constructor that finds it null and dropped by
 * clearCache, after which the next constructor rebuilds it.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class UnderlineHandler extends Element2 {
    public static interface UnderlineSink {
        void setStyle(IntValue style);
        void setColor(ColorValue value);
    }


    public static void clearCache() {
        underlineStyles = null;
    }

    public UnderlineHandler(UnderlineSink sink, ThemeData context) {
        super("u");
        this.colorContext = new WeakReference<ThemeData>(context);
        target = new WeakReference<UnderlineSink>(sink);
        // The 18 names map to the distinct codes 0 through 17; for example, single gives 1, double
        // 2, thick 3 and words 17.
        if (underlineStyles == null) {
            underlineStyles = new HashMap<String,Integer>();
            underlineStyles.put("none",             0);
            underlineStyles.put("dash",             5);
            underlineStyles.put("dashDotDotHeavy", 12);
            underlineStyles.put("dashDotHeavy",    13);
            underlineStyles.put("dashedHeavy",     14);
            underlineStyles.put("dashLong",         8);
            underlineStyles.put("dashLongHeavy",   15);
            underlineStyles.put("dotDash",          6);
            underlineStyles.put("dotDotDash",       7);
            underlineStyles.put("dotted",           4);
            underlineStyles.put("dottedHeavy",     16);
            underlineStyles.put("double",           2);
            underlineStyles.put("single",           1);
            underlineStyles.put("thick",            3);
            underlineStyles.put("wave",             9);
            underlineStyles.put("wavyDouble",      10);
            underlineStyles.put("wavyHeavy",       11);
            underlineStyles.put("words",           17);
        }
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        // A collected sink skips both the style and the color.
        if (target.get() == null)
            return;
        String val = getAttribute(atts, "val", handler);
        if (val != null) {
            // Unknown val names are ignored silently, whereas the other value handlers here throw
            // an error.
            Integer style = underlineStyles.get(val);
            if (style != null)
                target.get().setStyle(IntValue.fromValue(style));
        }
        // Color is handled independently of val, so a u element with only a color attribute still
        // reports its color.
        ColorValue color = ColorElement.parseColor(atts, handler, "color", colorContext.get());
        if (color != null)
            target.get().setColor(color);
    }


    protected WeakReference<UnderlineSink> target;
    protected WeakReference<ThemeData> colorContext;

    /**
     * Static and shared by all instances; written by the constructor and by clearCache.
     */
    static HashMap<String,Integer> underlineStyles;
}
