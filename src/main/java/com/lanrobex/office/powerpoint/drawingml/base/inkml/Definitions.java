/*
 * Collects the reusable InkML definitions found inside a definitions element. For each accepted
 * child element, createChild makes a fresh node, appends it to the list for its kind, and returns
 * it so the caller can parse its attributes and content. The lists start empty, never null, and
 * keep document order. All duplicates are kept, so two brushes with the same id both appear.
 * Unknown child names stop parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Definitions extends ElementNode {
    /**
     * There is one list for each of the eleven accepted child kinds. Entries are added only in
     * createChild, in the order the elements arrive.
     */
    public List<Brush> brushes = new ArrayList<Brush>();
    public List<Canvas2> canvases = new ArrayList<Canvas2>();
    public List<CanvasTransform> canvasTransforms = new ArrayList<CanvasTransform>();
    public List<ContextElement> contexts = new ArrayList<ContextElement>();
    public List<InkSource> inkSources = new ArrayList<InkSource>();
    public List<Mapping> mappings = new ArrayList<Mapping>();
    public List<Timestamp> timestamps = new ArrayList<Timestamp>();
    public List<Trace> traces = new ArrayList<Trace>();
    public List<TraceFormat> traceFormats = new ArrayList<TraceFormat>();
    public List<TraceGroup> traceGroups = new ArrayList<TraceGroup>();
    public List<TraceView> traceViews = new ArrayList<TraceView>();

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        // Each branch tests the local name first, then openChild for the InkML namespace. A node
        // is created and added only when both hold.
        if ("brush".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Brush ret = new Brush();
            // The list entry and the returned node are the same object. Whatever the parser later
            // sets on the returned node is therefore visible through the list.
            this.brushes.add(ret);
            result = ret;
        } else if ("canvas".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Canvas2 ret = new Canvas2();
            this.canvases.add(ret);
            result = ret;
        } else if ("canvasTransform".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            CanvasTransform ret = new CanvasTransform();
            this.canvasTransforms.add(ret);
            result = ret;
        } else if ("context".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            ContextElement ret = new ContextElement();
            this.contexts.add(ret);
            result = ret;
        } else if ("inkSource".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            InkSource ret = new InkSource();
            this.inkSources.add(ret);
            result = ret;
        } else if ("mapping".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Mapping ret = new Mapping();
            this.mappings.add(ret);
            result = ret;
        } else if ("timestamp".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Timestamp ret = new Timestamp();
            this.timestamps.add(ret);
            result = ret;
        } else if ("trace".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Trace ret = new Trace();
            this.traces.add(ret);
            result = ret;
        } else if ("traceFormat".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            TraceFormat ret = new TraceFormat();
            this.traceFormats.add(ret);
            result = ret;
        } else if ("traceGroup".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            TraceGroup ret = new TraceGroup();
            this.traceGroups.add(ret);
            result = ret;
        } else if ("traceView".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            TraceView ret = new TraceView();
            this.traceViews.add(ret);
            result = ret;
        } else
            throw new RuntimeException("Element 'DefinitionsType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        // Passes a null namespace URI into the same table, so acceptance of unprefixed children
        // depends on how openChild handles null.
        return createChild(null, qName);
    }

}
