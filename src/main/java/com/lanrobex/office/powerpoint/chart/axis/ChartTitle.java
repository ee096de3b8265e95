/*
 * Holds a chart title's text source, text format, effect style and visibility; all of these are
 * set once through the nested Builder and only read afterwards. getText tries three sources in
 * turn: the first cached string of the text source, then the default text, then a fixed literal.
 * isVisible treats an unset flag as visible.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.TextRegistry;

import java.io.Serializable;

public class ChartTitle {
    private CacheProvider<Serializable> textSource;
    public TextRegistry getFormat() {
        return format;
    }

    /**
     * When a text source is set, the default text is never consulted. If reading entry 0 fails,
     * for instance because the table is empty or the entry is not StringData, the stack trace is
     * printed and the fixed literal is returned instead of the default text.
     */
    public String getText() {
        if (textSource != null) {
            try {
                return ((StringData) textSource.getTable().get(0)).getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (defaultText != null) {
            return defaultText;
        }
        return "图表标题";
    }

    public EffectRegistry getStyle() {
        return style;
    }

    public boolean isVisible() {
        // An unset visibility flag means the title is shown.
        return visibility != null ? visibility.getValue() : true;
    }

    private TextRegistry format;
    private String defaultText;
    private EffectRegistry style;
    private BooleanValue visibility;

    public ChartTitle() {

    }

    public static class Builder {
        private CacheProvider<Serializable> textSource;
        private TextRegistry format;
        private String defaultText;
        private EffectRegistry style;
        private BooleanValue visibility;

        public ChartTitle.Builder setTextSource(CacheProvider<Serializable> textSource) {
            this.textSource = textSource;
            return this;
        }

        public ChartTitle.Builder setFormat(TextRegistry format) {
            this.format = format;
            return this;
        }

        public ChartTitle.Builder setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public ChartTitle.Builder setStyle(EffectRegistry style) {
            this.style = style;
            return this;
        }

        public ChartTitle.Builder setVisibility(BooleanValue visibility) {
            this.visibility = visibility;
            return this;
        }

        /**
         * Copies every field as it stands, so any setter that was never called leaves a null field
         * and the matching getter falls back to its default.
         */
        public ChartTitle build() {
            ChartTitle title = new ChartTitle();
            title.textSource = textSource;
            title.format = format;
            title.defaultText = defaultText;
            title.style = style;
            title.visibility = visibility;
            return title;
        }
    }
}
