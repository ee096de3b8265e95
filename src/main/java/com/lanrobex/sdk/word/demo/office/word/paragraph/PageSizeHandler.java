/*
 * Reads the page size element's width, height and orientation attributes and passes each one
 * present to a PageSizeListener while the element is being entered. Each attribute name is built
 * by prefixing the local name with the prefix from the handler's namespace lookup, and an absent
 * attribute triggers no callback.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

public class PageSizeHandler extends Element2 {
    public interface PageSizeListener {
        void setHeight(int value);

        void setLandscape(boolean flag);

        void setWidth(int value);
    }

    protected PageSizeListener listener;

    public PageSizeHandler(final PageSizeListener listener) {
        super("pgSz");
        this.listener = listener;
    }

    @Override
    public void enterElement(final String name, final Attributes attributes, final XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, attributes, handler);
        final String namespace = handler.findNamespaceByIndex(-1).getPrefix();
        // One property object is reused for both width and height; each parse overwrites its value
        // before it is read.
        final IntegerProperty sp = new IntegerProperty();
        String value = attributes.getValue(new StringBuilder(String.valueOf(namespace)).append("w").toString());
        if (value != null) {
            sp.setFromString(value);
            int width = sp.getValue().intValue();
            this.listener.setWidth(width);
        }
        value = attributes.getValue(new StringBuilder(String.valueOf(namespace)).append("h").toString());
        if (value != null) {
            sp.setFromString(value);
            int height = sp.getValue().intValue();
            this.listener.setHeight(height);
        }
        // Only the exact values landscape and portrait reach the listener, and any other value is
        // ignored. For example, w="12240" h="15840" orient="portrait" gives setWidth(12240),
        // setHeight(15840) and then setLandscape(false).
        value = attributes.getValue(new StringBuilder(String.valueOf(namespace)).append("orient").toString());
        if (value != null) {
            if (value.compareTo("landscape") == 0) {
                this.listener.setLandscape(true);
            }
            if (value.compareTo("portrait") == 0) {
                this.listener.setLandscape(false);
            }
        }
    }
}
