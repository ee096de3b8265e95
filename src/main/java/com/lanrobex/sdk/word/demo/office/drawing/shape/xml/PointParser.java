package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class PointParser extends Element2 {
    /**
     * May be null, in which case points are read but not reported.
     */
    PointListener listener;

    public PointParser(PointListener listener) {
        super(null);
        this.listener = listener;
    }

    public interface PointListener {
        /**
         * A handler to set a point's x and y.
         * @param x The x.
         * @param y The y.
         */
        public void onPoint(String x, String y);
    }

    /**
     * @param name The tagname.
     * @param attributes The Attributes of this tag.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.enterElement(name, attributes, xmlHandler);
        String xText = getAttribute(attributes, "x", xmlHandler);
        String yText = getAttribute(attributes, "y", xmlHandler);
        // Both x and y are needed; a point with only one coordinate is ignored.
        if ((xText != null) && (yText != null) && listener != null) {
            // Unlike the offset and size parsers, the values are passed on as raw strings and are
            // never parsed here, so non-numeric text reaches the listener unchanged.
            listener.onPoint(xText, yText);
        }
    }
}
