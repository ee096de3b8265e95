package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class SizeParser extends Element2 {
    /**
     * May be null, in which case sizes are read but not reported.
     */
    SizeListener listener;

    public SizeParser(SizeListener listener) {
        super(null);
        this.listener = listener;
    }

    /**
     * Receives the cx/cy size of an element.
     */
    public interface SizeListener {
        /**
         * A handler for new sizes.
         * @param width The new width.
         * @param height The new height.
         */
        public void onSize(int width, int height);
    }

    /**
     * Handle a new size.
     * @param name The tagname.
     * @param attributes The Attributes for this element.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     *
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.enterElement(name, attributes, xmlHandler);
        String xText = getAttribute(attributes, "cx", xmlHandler);
        String yText = getAttribute(attributes, "cy", xmlHandler);
        // Size is reported only when both cx and cy are present; a non-integer value throws
        // NumberFormatException.
        if ((xText != null) && (yText != null) && listener != null) {
            listener.onSize(Integer.parseInt(xText), Integer.parseInt(yText));
        }
    }

}
