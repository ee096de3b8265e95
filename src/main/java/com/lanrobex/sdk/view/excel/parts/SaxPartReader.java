package com.lanrobex.sdk.view.excel.parts;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * a generic SAX parser handler which determines if a Zip file entry is a
 * supported type using the source ZipEntryStream interface. keeps track of the
 * set of currently-open elements. text is collected from elements in
 * collectText mode
 */
public class SaxPartReader implements ZipEntryStream.ProgressListener,
        ContentHandler {
    /**
     * Stack of open element names, innermost last; startElement pushes and a matching endElement
     * pops, so its size is the current nesting depth.
     */
    protected ArrayList<TextValue> elements; // currently-open elements
    /**
     * Accumulated character data, or null when nothing has been collected since the last
     * clearText.
     */
    protected String text;
    protected boolean collectText; // collecting character data enabled

    protected boolean finished;
    public ParseError errorCode; // parse result

    protected SAXParser parser;
    protected XMLReader reader;
    protected ZipEntryStream source; // source of input stream
    protected EntryTable factory; // current element cache

    protected int baseProgress;
    protected int progress; // progress monitor

    protected WeakReference<WorkbookConverter> progressRef;

    /**
     * create a handler with empty parse state
     */
    public SaxPartReader() {
        elements = new ArrayList<TextValue>();

        text = null;
        collectText = false;
        finished = false;
        errorCode = ParseError.ErrNone;

        parser = null;
        reader = null;

        source = null;
        factory = null;

        progressRef = null;
        baseProgress = 0;
        progress = 0;
    }

    /**
     * SAX may split one text node across several characters() calls, so each block is appended to
     * the text collected so far.
     */
    protected void appendText(char[] chars, int start, int length) {
        String newText = new String(chars, start, length);
        if (text != null)
            text = text.concat(newText);
        else
            text = new String(newText);
    }

    /**
     * Returns the innermost open element, or null when the stack is empty.
     */
    protected TextValue currentElement() {
        TextValue result;
        int last;

        result = null;
        last = elements.size() - 1;
        if (last >= 0)
            result = elements.get(last);
        return result;
    }

    /**
     * Sets progress to baseProgress plus dist, capped at 10000; for example base 9500 and dist 800
     * gives 10000. The first assignment is always overwritten by the next line, so a zero or
     * negative dist simply adds to the base.
     */
    public void advanceProgress(int dist) {
        if (dist <= 0)
            progress = baseProgress;
        progress = baseProgress + dist;
        if (progress > 10000)
            progress = 10000;
    }

    @Override
    public int getPosition() {
        int result;

        result = 0;
        // Only the null reference is checked; the converter held by the weak reference must still
        // be alive, or get() returns null here.
        if (progressRef != null)
            result = progressRef.get().getProgress();
        return result;
    }

    @Override
    public void setPosition(int progress) {
        if (progressRef != null)
            progressRef.get().setProgress(progress);
    }

    @Override
    public int getStart() {
        return baseProgress;
    }

    @Override
    public int getEnd() {
        return progress;
    }

    /**
     * Hook for subclasses, called for every closing tag that matches the open element; returning
     * false marks the parse as EBadTag without stopping it.
     */
    protected boolean checkEndElement(String namespaceURI, String localName) {
        // default override - do nothing
        return true;
    }

    /**
     * Hook for subclasses, called after the element is pushed, so currentElement() already returns
     * the tag being opened.
     */
    protected boolean checkStartElement(String namespaceURI,
            String localName, Attributes atts) {
        // default override - do nothing
        return true;
    }

    /**
     * Subclasses open their zip entry here; returning false skips parsing and parse() returns
     * false.
     */
    protected boolean shouldParse() {
        // default override - nothing to parse
        return false;
    }

    /**
     * Returns true only when shouldParse opens an entry and the document parses with errorCode
     * still ErrNone. All parse state except the element stack is reset first, so the reader can be
     * reused.
     */
    public boolean parse(ZipEntryStream source) {
        boolean result;
        InputSource inputSource;
        SAXParserFactory factory;
        text = null;
        collectText = false;
        finished = false;
        errorCode = ParseError.ErrNone;
        this.source = source;
        result = false;
        if (shouldParse()) {
            // A fresh EntryTable is built for each parse, so the TextValue instances on the stack
            // come from this document only.
            this.factory = new EntryTable();
            this.factory.initialize();
            factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                parser = factory.newSAXParser();
            } catch (ParserConfigurationException exc) {
                exc.printStackTrace();
                return result;
            } catch (SAXException exc) {
                exc.printStackTrace();
                return result;
            }
            try {
                reader = parser.getXMLReader();
            } catch (SAXException exc) {
                exc.printStackTrace();
                return result;
            }
            // refuse external entities in part XML
            try {
                // Feature-setting failures are ignored below, so parsing still goes ahead on
                // parsers that do not support these flags.
                reader.setFeature(
                        "http://xml.org/sax/features/external-general-entities",
                        false);
                reader.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities",
                        false);
            } catch (SAXException exc) {
                // the parser does not support these features
            }
            reader.setContentHandler(this);
            // The listener is attached for the length of the parse and detached afterwards on both
            // the normal path and the IOException path.
            this.source.setProgressListener(this);
            inputSource = new InputSource(this.source);
            try {
                reader.parse(inputSource);
            } catch (IOException exc) {
                exc.printStackTrace();
                this.source.closeEntry();
                this.source.setProgressListener((ZipEntryStream.ProgressListener) null);
                return result;
            } catch (SAXException exc) {
                exc.printStackTrace();
                this.source.closeEntry();
                this.source.setProgressListener((ZipEntryStream.ProgressListener) null);
                return result;
            }
            this.source.closeEntry();
            this.source.setProgressListener((ZipEntryStream.ProgressListener) null);

            if (errorCode == ParseError.ErrNone)
                result = true;
        }

        return result;
    }

    protected boolean popElement() {
        boolean result;
        int last;

        result = false;
        last = elements.size() - 1;
        if (last >= 0) {
            elements.remove(last);
            result = true;
        }

        return result;
    }

    /**
     * A null name pushes nothing, so a later endElement for that tag will not find a match.
     */
    protected void pushElement(String name) {
        TextValue textValue;

        if (name != null) {
            textValue = factory.getOrAdd(name);
            elements.add(textValue);
        }
    }

    protected void clearText() {
        text = null;
    }

    public void setProgressSource(WorkbookConverter handler) {
        int progressDistance;

        // The weak reference lets the converter be collected while a reader still refers to it;
        // the base is rebased to the converter's current progress while keeping the distance
        // already advanced.
        progressRef = new WeakReference<WorkbookConverter>(handler);
        if (progressRef != null) {
            progressDistance = progress - baseProgress;
            baseProgress = progressRef.get().getProgress();
            advanceProgress(progressDistance);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {

    }

    /**
     * file parsing is about to begin
     */
    @Override
    public void startDocument() throws SAXException {

    }

    /**
     * file parsing is terminating, set has-parsed flag
     */
    @Override
    public void endDocument() throws SAXException {
        finished = true;
    }

    @Override
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {

    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {

    }

    /**
     * push the current element on the stack and run the handler for the
     * opening token
     */
    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        // push new element on the stack
        if (localName != null)
            qName = localName;
        // The local name is preferred over the qualified name, so prefixed tags match subclass
        // checks by their bare name.
        pushElement(qName);

        // jump to the token handler
        if (!checkStartElement(namespaceURI, qName, atts))
            errorCode = ParseError.EBadTag;
    }

    /**
     * pop the current element off the stack and run the handler for the
     * closing token
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // make sure opening and closing tokens match
        TextValue textValue;

        // Closing tags are compared to the innermost open element; a mismatch sets EBadXml and
        // leaves the stack unchanged.
        if (localName != null)
            qName = localName;
        textValue = currentElement();
        if ((textValue != null) && textValue.matchesText(qName)) {
            // jump to the token handler
            if (!checkEndElement(namespaceURI, qName))
                errorCode = ParseError.EBadTag;
            popElement();
        } else
            errorCode = ParseError.EBadXml;
    }

    /**
     * append character data while text collection is enabled, even when split
     * into a series of blocks
     */
    @Override
    public void characters(char[] chars, int start, int length)
            throws SAXException {
        if (collectText) // collected text
            appendText(chars, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {

    }

    @Override
    public void processingInstruction(String target, String data)
            throws SAXException {

    }

    @Override
    public void skippedEntity(String name) throws SAXException {

    }
}
