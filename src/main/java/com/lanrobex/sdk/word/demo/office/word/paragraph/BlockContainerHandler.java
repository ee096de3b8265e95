/*
 * Routes the block-level children of a container element (paragraphs, tables, sdt, customXml and
 * bookmark markers) to child handlers that all share one DocumentHandler. The handler map is built
 * on the first entry rather than in the constructor, and each later entry reuses it.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class BlockContainerHandler extends ContainerElement {
    public BlockContainerHandler(String name, DocumentHandler drawingTarget) {
        super(name);
        if (drawingTarget != null)
            this.parentRef = new WeakReference<DocumentHandler>(drawingTarget);
    }

    /**
     * Needs parentRef to have been set by a non-null target in the constructor. Building the map
     * here instead of in the constructor matters: CustomXmlHandler is itself a
     * BlockContainerHandler, so eager creation would construct nested handlers without end.
     */
    protected void createChildHandlers() {
        handlers = new HashMap<>();
        handlers.put("customXml", new CustomXmlHandler(parentRef.get()));
        handlers.put("sdt", new SdtHandler(parentRef.get()));
        handlers.put("p", new ParagraphHandler(parentRef.get()));
        handlers.put("tbl", new TableHandler(parentRef.get()));
        handlers.put("bookmarkStart", new BookmarkStartElement(parentRef.get()));
        handlers.put("bookmarkEnd", new BookmarkEndElement(parentRef.get()));
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        if (handlers == null)
            createChildHandlers();
    }

    protected WeakReference<DocumentHandler> parentRef;
}
