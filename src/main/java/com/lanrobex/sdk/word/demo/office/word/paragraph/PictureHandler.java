/*
 * Handles a picture element. On entry it installs the parser listener on the content handler,
 * passes a shape child to a ShapeHandler, and hands every other child to the handler's
 * sub-handler. The ShapeHandler is given this object as its ImageIdSink, and onImageId records the
 * shape name. On exit it detaches the listener, measures the range from the listener's position to
 * its read count, and stores it in the content sink under that name.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler.ParserListener;
import com.lanrobex.sdk.word.demo.office.xml.Element2;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureHandler extends Element2 implements ImageDataHandler.ImageIdSink {
    /**
     * Held weakly, so the sink and the parser listener must stay reachable elsewhere while a
     * picture is being parsed.
     */
    protected WeakReference<ContentSink> storeRef;
    protected ShapeHandler shapeHandler;
    protected String shapeName;
    protected WeakReference<ParserListener> parserRef;

    /**
     * The listener reference and the shape handler are set only when a parser listener is given,
     * and the sink only when both arguments are non-null.
     */
    public PictureHandler(final ContentSink contentSink,
            final ParserListener parserListener2) {
        super("pict");
        if (parserListener2 != null) {
            this.parserRef = new WeakReference<ParserListener>(parserListener2);
            if (contentSink != null) {
                this.storeRef = new WeakReference<ContentSink>(contentSink);
            }
            this.shapeHandler = new ShapeHandler(this);
        }
    }

    /**
     * The local name is resolved against the handler's namespace so that only a shape child goes
     * to the shape handler.
     */
    @Override
    public void handleElement(XmlContentHandler handler, final String name, final Attributes attributes) throws SAXException {
        final String newName = this.localName(name, handler.findNamespaceByIndex(-5));
        if (newName.compareTo("shape") == 0) {
            this.startChild(this.shapeHandler, handler, name, attributes);
            return;
        }
        handler.startSubHandler();
    }

    @Override
    protected void exitElement(XmlContentHandler handler)
            throws ParseException2 {
        super.exitElement(handler);
        // Detaching the listener on exit matches the setListener call in enterElement.
        handler.clearListener();
        try {
            // store the recorded range of the element under the shape's name
            int i = parserRef.get().readCount();
            int j = (int) parserRef.get().getPosition();
            // The length is the read count minus the position. For example, a read count of 500
            // and a position of 320 store UnknownData(secondKind, 320, 180).
            int k = i - j;
            UnknownData data = new UnknownData(ElementTypes.secondKind, j, k);
            storeRef.get().setAnchorPosition(this.shapeName, data);
        } catch (IOException e) {
            // I/O failures from the listener are rethrown as parse errors so they reach the XML
            // parsing path.
            throw new ParseException2(e);
        }
    }

    @Override
    public void onImageId(final String name) {
        this.shapeName = name;
    }

    @Override
    public void enterElement(final String namespace, final Attributes attribtues, final XmlContentHandler handler) throws ParseException2 {
        super.enterElement(namespace, attribtues, handler);
        // Clearing the name for each picture means a picture without a reported image id is stored
        // under null, not under the previous picture's name.
        this.shapeName = null;
        ParserListener source;
        try {
            source = this.parserRef.get();
            handler.setListener(source);
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }
}
