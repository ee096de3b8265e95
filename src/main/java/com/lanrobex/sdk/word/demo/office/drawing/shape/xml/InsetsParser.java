package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class InsetsParser extends Element2 {

    InsetsListener listener;

    public InsetsParser(int namespace, String name, InsetsListener listener) {
        super(namespace, name);
        this.listener = listener;
    }

    public interface InsetsListener {

        /**
         * Receives the parsed insets; missing ones are 0.
         * @param top The top.
         * @param left The left.
         * @param bottom The bottom.
         * @param right The right.
         */

        public void onInsets(int top, int left, int bottom, int right);

    }

    /**
     * @param name The tagname.
     * @param attributes  The attributes of this tag.  Top, left, bottom and
     *            right.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.enterElement(name, attributes, xmlHandler);
        String tText = getAttribute(attributes, "t", xmlHandler);
        String lText = getAttribute(attributes, "l", xmlHandler);
        String bText = getAttribute(attributes, "b", xmlHandler);
        String rText = getAttribute(attributes, "r", xmlHandler);
        // Each missing side defaults to 0; a present but non-integer value throws
        // NumberFormatException.
        int t = (tText != null) ? Integer.parseInt(tText) : 0;
        int l = (lText != null) ? Integer.parseInt(lText) : 0;
        int b = (bText != null) ? Integer.parseInt(bText) : 0;
        int r = (rText != null) ? Integer.parseInt(rText) : 0;
        // The listener is always called, with the order top, left, bottom, right, so it must not
        // be null.
        listener.onInsets(t, l, b, r);
    }

}
