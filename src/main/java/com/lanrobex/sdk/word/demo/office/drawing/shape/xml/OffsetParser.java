/*
 * Reads the x and y attributes of one element and passes them as integers to the listener given at
 * construction. No state is kept between elements.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class OffsetParser extends Element2 {
    OffsetListener listener;

    public OffsetParser(OffsetListener listener) {
        super(null);
        this.listener = listener;
    }

    public interface OffsetListener {
        /**
         * Receives the x and y offset of the element.
         * @param x The x offset.
         * @param y The y offset.
         */
        public void onOffset(int x, int y);
    }

    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.enterElement(name, attributes, xmlHandler);
        String xText = getAttribute(attributes, "x", xmlHandler);
        String yText = getAttribute(attributes, "y", xmlHandler);
        // The listener is called only when both attributes are present and a listener is set. If
        // either is missing, nothing is reported: unlike InsetsParser, there is no default of 0.
        if ((xText != null) && (yText != null) && listener != null) {
            // Integer.parseInt accepts only whole numbers, so a value such as "12.5" throws
            // NumberFormatException. It is not caught here.
            listener.onOffset(Integer.parseInt(xText), Integer.parseInt(yText));
        }
    }
}
