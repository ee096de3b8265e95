/*
 * Records where a drawing's data lies in the DocumentHandler's output. On entry the
 * DocumentHandler becomes the parser listener, its current position is saved and the start element
 * is forwarded. Nested elements go to a sub handler. On exit the listener is removed, the end
 * element is forwarded, and a TabStop of kind fourthKind is passed to addNumbering; it covers the
 * saved position up to the current read count. The DocumentHandler serves as the ParserListener,
 * so the target given to the constructor must be non-null and stay reachable.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.property.TabStop;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler.ParserListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingHandler extends Element2 {
    public DrawingHandler(DocumentHandler target) {
        super("drawing");
        if (target != null)
            this.drawingTarget = new WeakReference<DocumentHandler>(target);
    }

    @Override
    public void handleElement(XmlContentHandler handler, String name, Attributes atts) throws SAXException {
        // Children are not matched by name; every one is handed to a sub handler.
        handler.startSubHandler();
    }

    @Override
    public void exitElement(XmlContentHandler handler, String name) throws SAXException {
        super.exitElement(handler, name);
        ParserListener l = drawingTarget.get();
        try {
            handler.clearListener();
            l.onEndElement(name);
            try {
                // the drawing is kept as the range of data written since its start
                int afterCount = l.readCount();
                // The range starts at the position recorded on entry and spans up to readCount; for
                // example, position 100 with count 160 gives a range of length 60.
                int pos = drawingStart;
                TabStop range = new TabStop(ElementTypes.fourthKind,
                                                pos,
                                                afterCount - pos);
                drawingTarget.get().addNumbering(range);
            } catch (IOException e) {
                throw new ParseException2(e);
            }
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        ParserListener l = drawingTarget.get();
        try {
            handler.setListener(l);
            // The long position is narrowed to int and saved before the start element is
            // forwarded, so anything that call writes falls inside the recorded range.
            drawingStart = (int)l.getPosition();
            l.onStartElement(name, atts);
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

    protected WeakReference<DocumentHandler> drawingTarget;

    /**
     * Overwritten on every entry, so one instance tracks one drawing at a time.
     */
    private int drawingStart;
}
