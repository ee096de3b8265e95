/*
 * Models an InkML context element while parsing. readAttributes stores the element's own xml:id
 * and seven unprefixed reference attributes as raw strings. createChild builds a node for each
 * nested InkML child it recognises and returns it, so the caller can pass that node the element's
 * own events. Each kind of child has one field, so a second child of the same kind replaces the
 * first. References are kept as text, and nothing here looks up the elements they name.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContextElement extends ElementNode {
    public Canvas2 canvas;
    public CanvasTransform canvasTransform;
    public TraceFormat traceFormat;
    public InkSource inkSource;
    public Brush brush;
    public Timestamp timestamp;
    /**
     * Each field holds the attribute text as written, or stays null when the attribute is absent.
     * No check is made that a referenced id exists.
     */
    public String contextId, contextRef, canvasRef, canvasTransformRef, traceFormatRef, inkSourceRef, brushRef, timestampRef;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        // The id is read from the XML namespace (xml:id). The reference attributes below are read
        // with an empty namespace URI, that is, unprefixed.
        value = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (value != null) {
            this.contextId = new String(value);
        }
        value = attributes.getValue("", "contextRef");
        if (value != null) {
            this.contextRef = new String(value);
        }
        value = attributes.getValue("", "canvasRef");
        if (value != null) {
            this.canvasRef = new String(value);
        }
        value = attributes.getValue("", "canvasTransformRef");
        if (value != null) {
            this.canvasTransformRef = new String(value);
        }
        value = attributes.getValue("", "traceFormatRef");
        if (value != null) {
            this.traceFormatRef = new String(value);
        }
        value = attributes.getValue("", "inkSourceRef");
        if (value != null) {
            this.inkSourceRef = new String(value);
        }
        value = attributes.getValue("", "brushRef");
        if (value != null) {
            this.brushRef = new String(value);
        }
        value = attributes.getValue("", "timestampRef");
        if (value != null) {
            this.timestampRef = new String(value);
        }
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        // Each branch needs both a local-name match and a true openChild result for the InkML
        // namespace. The new node is stored in its field before being returned, so the field holds
        // the same object that the parser later fills.
        if ("canvas".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.canvas = new Canvas2();
            result = this.canvas;
        } else if ("canvasTransform".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.canvasTransform = new CanvasTransform();
            result = this.canvasTransform;
        } else if ("traceFormat".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.traceFormat = new TraceFormat();
            result = this.traceFormat;
        } else if ("inkSource".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.inkSource = new InkSource();
            result = this.inkSource;
        } else if ("brush".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.brush = new Brush();
            result = this.brush;
        } else if ("timestamp".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.timestamp = new Timestamp();
            result = this.timestamp;
        } else
            throw new RuntimeException("Element 'ContextType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        // Unqualified children reuse the same name table with a null namespace URI, so whether
        // they are accepted depends on how openChild handles null.
        return createChild(null, qName);
    }
}
