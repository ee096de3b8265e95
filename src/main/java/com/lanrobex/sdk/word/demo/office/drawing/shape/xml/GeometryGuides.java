package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * Reads one gd guide: its name and formula go to the listener.
 */
public class GeometryGuides extends Element2 {

    public interface GuideListener {
        void addGuide(String name, String value);
    }

    GuideListener listener;

    public GeometryGuides(GuideListener listener) {
        super(-1000, "gd");
        this.listener = listener;
    }

    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.enterElement(name, attributes, xmlHandler);
        listener.addGuide(getAttribute(attributes, "name", xmlHandler),
                getAttribute(attributes, "fmla", xmlHandler));
    }
}
