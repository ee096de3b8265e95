/*
 * Models an ink element: it reads an optional documentID and builds one node for each recognised
 * InkML child, appending each node to a list for its kind. It accepts definitions, context, trace,
 * traceGroup, traceView, annotation and annotationXML children. Any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Ink extends ElementNode {
    /**
     * Taken from the unprefixed documentID attribute, and null when that attribute is absent.
     */
    public String documentId;
    /**
     * Children are split into lists by kind. Each list keeps document order, but the order between
     * kinds, such as a trace before a traceGroup, is not kept.
     */
    public List<Definitions> definitions = new ArrayList<Definitions>();
    public List<ContextElement> contexts = new ArrayList<ContextElement>();
    public List<TraceGroup> traceGroups = new ArrayList<TraceGroup>();
    public List<Trace> traces = new ArrayList<Trace>();
    public List<TraceView> traceViews = new ArrayList<TraceView>();
    public List<Annotation> annotations = new ArrayList<Annotation>();
    public List<AnnotationXML> annotationXMLs = new ArrayList<AnnotationXML>();

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        value = attributes.getValue("", "documentID");
        if (value != null) {
            this.documentId = new String(value);
        }
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        // Each branch requires the local name to match and openChild to accept the InkML namespace
        // before it creates and records a node.
        if ("definitions".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Definitions ret = new Definitions();
            this.definitions.add(ret);
            result = ret;
        } else if ("context".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            ContextElement ret = new ContextElement();
            this.contexts.add(ret);
            result = ret;
        } else if ("trace".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Trace ret = new Trace();
            this.traces.add(ret);
            result = ret;
        } else if ("traceGroup".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            TraceGroup ret = new TraceGroup();
            this.traceGroups.add(ret);
            result = ret;
        } else if ("traceView".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            TraceView ret = new TraceView();
            this.traceViews.add(ret);
            result = ret;
        } else if ("annotation".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Annotation ret = new Annotation();
            this.annotations.add(ret);
            result = ret;
        } else if ("annotationXML".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            AnnotationXML ret = new AnnotationXML();
            this.annotationXMLs.add(ret);
            result = ret;
        } else
            throw new RuntimeException("Element 'InkType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        // Unqualified names go through the same table with a null namespace URI.
        return createChild(null, qName);
    }

}
