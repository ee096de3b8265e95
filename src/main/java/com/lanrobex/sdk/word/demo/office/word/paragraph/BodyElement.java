/*
 * Handles the body element of the main document. It keeps the child handlers its superclass
 * registers and adds one for sectPr, passing itself as that handler's SectionParent. When a
 * section is finished, its span properties go to the object held by parentRef through addTabStops.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph.SectionPropertiesHandler;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class BodyElement extends BlockContainerHandler implements SectionPropertiesHandler.SectionParent {

    public BodyElement(DocumentHandler document) {
        super("body", document);
    }

    @Override
    protected void createChildHandlers() {
        super.createChildHandlers();
        // Registered after the inherited handlers, so any earlier sectPr entry in the map is
        // replaced.
        handlers.put("sectPr", new SectionPropertiesHandler(parentRef.get(), this));
    }

    @Override
    public void finishSection(XmlContentHandler handler, DefaultSpanProperties properties) throws ParseException2 {
        // parentRef must still hold its referent here, because get() is used without a null check.
        parentRef.get().addTabStops(properties);
    }

    @Override
    public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(uri, attributes, handler);
    }
}
