/*
 * Drives parsing of the styles part by choosing a handler for each top-level child and collecting
 * finished styles. The Dispatcher in childHandler decides where each child goes: StylesRootHandler
 * comes first and accepts docDefaults, and StyleElementHandler takes over once any other element
 * appears. One StylePart and one DocDefaultsPart are reused for all children. After a StylePart
 * finishes, onPartLoaded passes its current style to the document handler.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.Style;
import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.Dispatcher;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Acts as a container for the individual element handlers participating to the
 * processing of the "styles" part.
 */
public class StylesElement extends AbstractElement {
    protected WeakReference<DocumentHandler> document;

    protected StylePart stylePart;
    protected DocDefaultsPart docDefaultsPart;
    /**
     * The current dispatcher. It starts as StylesRootHandler, and the root handler itself swaps it
     * for a StyleElementHandler.
     */
    protected Dispatcher childHandler;

    public StylesElement(DocumentHandler word) {
        super("styles");
        if (word != null) {
            this.document = new WeakReference<DocumentHandler>(word);
            this.childHandler = new StylesRootHandler(this);
            this.stylePart = new StylePart(word);
            this.docDefaultsPart = new DocDefaultsPart(word);
        }
    }

    @Override
    public void onPartLoaded(ElementProcessor part) throws ParseException2 {
        super.onPartLoaded(part);
        if (part instanceof StylePart) {
            final Style nuw = ((StylePart) part).style;
            this.document.get().addStyle(nuw);
        }
    }

    /**
     * Forwards the StartElement events to the current child handler, which
     * switches to the next one as the elements go by.
     */
    @Override
    public void handleElement(XmlContentHandler reader, String fullName, Attributes atts)
            throws SAXException {
        this.childHandler.dispatch(reader, fullName, atts);
    }

    static class StylesRootHandler implements Dispatcher {
        WeakReference<StylesElement> container;

        public StylesRootHandler(StylesElement container) {
            this.container = new WeakReference<StylesElement>(container);
        }

        @Override
        public void dispatch(XmlContentHandler reader, String fullName, Attributes atts) throws SAXException {
            final StylesElement styles =
                    this.container.get();
            final String name = styles.localName(fullName, reader);
            // docDefaults is recognised only while the root handler is active. For the children
            // docDefaults, latentStyles and style, docDefaults goes to DocDefaultsPart.
            // latentStyles switches the dispatcher and is passed to startSubHandler, and style
            // then goes to StylePart.
            if (name.compareTo("docDefaults") == 0) {
                styles.startChild(styles.docDefaultsPart, reader, fullName, atts);
            } else {
                final StyleElementHandler next = new StyleElementHandler(styles);
                // The element that triggered the switch is dispatched at once through the new
                // handler, so a style element arriving first is still parsed.
                next.dispatch(reader, name, atts);
                styles.childHandler = next;
            }
        }
    }

    static class StyleElementHandler implements Dispatcher {
        WeakReference<StylesElement> container;

        public StyleElementHandler(StylesElement container) {
            this.container = new WeakReference<StylesElement>(container);
        }

        @Override
        public void dispatch(XmlContentHandler reader, String fullName, Attributes atts)
                throws SAXException {
            final StylesElement styles =
                    this.container.get();
            final String name = styles.localName(fullName, reader);
            if (name.compareTo("style") == 0) {
                styles.startChild(styles.stylePart, reader, fullName, atts);
            } else
                reader.startSubHandler();
        }
    }
}
