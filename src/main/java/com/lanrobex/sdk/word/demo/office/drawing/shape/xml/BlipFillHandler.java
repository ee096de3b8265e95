package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.dml.tokens.NamedItem;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse a blipFill: the relationship id of its blip's picture (r:embed, or r:link for a linked
 * one) becomes the item's name.
 */
public class BlipFillHandler extends Element2 {

    protected NamedItem item;

    public BlipFillHandler(NamedItem item) {
        super(-1000, "blipFill");
        this.item = item;
    }

    @Override
    public void handleElement(XmlContentHandler xmlHandler, String name, Attributes attributes)
            throws SAXException {
        if (localName(name, xmlHandler).equals("blip")) {
            String id = getAttribute(attributes, "embed", xmlHandler);
            item.setName(id != null ? id : getAttribute(attributes, "link", xmlHandler));
        }
        xmlHandler.startSubHandler();
    }
}
