/*
 * Handles a shape element by passing its imagedata child to one reused ImageDataHandler, which
 * forwards the image id to the sink; every other child goes to a sub handler.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeHandler extends Element2 {
    public ShapeHandler(ImageDataHandler.ImageIdSink sink) {
        super(-5, "shape");
        shapeImage = new ImageDataHandler(sink);
    }

    @Override
    public void handleElement(XmlContentHandler handler, String name, Attributes atts) throws SAXException {
        // The local name is computed with namespace index -5, the same index passed to the
        // superclass constructors of this class and of ImageDataHandler.
        String elementName = localName(name, handler.findNamespaceByIndex(-5));
        if (elementName.compareTo("imagedata") == 0)
            startChild(shapeImage, handler, name, atts);
        else
            handler.startSubHandler();
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
    }

    protected ImageDataHandler shapeImage;
}
