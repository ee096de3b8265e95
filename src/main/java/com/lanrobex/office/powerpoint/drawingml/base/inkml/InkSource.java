/*
 * Parses an inkSource element. readAttributes reads a required xml:id and optional descriptive
 * strings, and createChild builds the nested description nodes. The traceFormat, sampleRate,
 * latency, activeArea and channelProperties children each have one field, so a repeated child
 * overwrites the earlier node. sourceProperty children are added to a list in document order.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InkSource extends ElementNode {
    public TraceFormat traceFormat;
    public SampleRate sampleRate;
    public Latency latency;
    public ActiveArea activeArea;
    public ChannelProperties channelProperties;
    /**
     * Starts empty, so an inkSource with no sourceProperty children has an empty list, not null.
     */
    public List<SourceProperty> sourceProperties = new ArrayList<SourceProperty>();
    /**
     * Each of these stays null when its attribute is absent, except inkSourceId, which
     * readAttributes always sets.
     */
    public String inkSourceId, manufacturer, model, serialNo, specificationRef, description;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        value = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        // This step has no null check, unlike the optional attributes: an element without xml:id
        // makes new String(null) throw NullPointerException, so the id is in effect required.
        this.inkSourceId = new String(value);
        value = attributes.getValue("", "manufacturer");
        if (value != null) {
            this.manufacturer = new String(value);
        }
        value = attributes.getValue("", "model");
        if (value != null) {
            this.model = new String(value);
        }
        value = attributes.getValue("", "serialNo");
        if (value != null) {
            this.serialNo = new String(value);
        }
        value = attributes.getValue("", "specificationRef");
        if (value != null) {
            this.specificationRef = new String(value);
        }
        value = attributes.getValue("", "description");
        if (value != null) {
            this.description = new String(value);
        }
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        // Each branch matches the local name and then asks openChild to accept the InkML
        // namespace. Only sourceProperty adds to a list; the other branches assign a single field.
        if ("traceFormat".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.traceFormat = new TraceFormat();
            result = this.traceFormat;
        } else if ("sampleRate".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.sampleRate = new SampleRate();
            result = this.sampleRate;
        } else if ("latency".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.latency = new Latency();
            result = this.latency;
        } else if ("activeArea".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.activeArea = new ActiveArea();
            result = this.activeArea;
        } else if ("sourceProperty".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            SourceProperty ret = new SourceProperty();
            this.sourceProperties.add(ret);
            result = ret;
        } else if ("channelProperties".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            this.channelProperties = new ChannelProperties();
            result = this.channelProperties;
        } else
            throw new RuntimeException("Element 'InkSourceType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        return createChild(null, qName);
    }

}
