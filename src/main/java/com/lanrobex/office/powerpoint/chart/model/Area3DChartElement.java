/*
 * Holds one parsed 3-D area chart element. As the parser meets each child tag, createChild builds
 * the matching model object, stores it in a field or list here, and returns it so the caller can
 * fill it with that child's attributes, text and descendants. A single-valued tag that repeats
 * overwrites its field, so the last one wins. Series and axis IDs pile up in document order. Any
 * tag name not listed makes parsing stop with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Area3DChart<br/>
 * A 3-D area chart.
 */
public class Area3DChartElement extends ElementNode {
    /**
     * Grouping
     */
    public Grouping grouping;

    /**
     * Vary Colors
     */
    public BooleanValue varyColors;

    /**
     * Data Labels
     */
    public DataLabelsElement dataLabels;

    /**
     * Drop Lines
     */
    public ChartLines dropLines;

    /**
     * Gap Depth
     */
    public GapAmount gapDepth;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    /**
     * The data series of the chart, one per "ser" element.
     */
    public List<AreaSeries> series = new ArrayList<AreaSeries>();

    /**
     * Chart Axis IDs
     */
    public List<UnsignedIntElement> axIds = new ArrayList<UnsignedIntElement>();

    /**
     * The element carries no attributes of its own, so everything arrives through child elements.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        if ("grouping".equals(localName)) {
            grouping = new Grouping();
            return grouping;
        } else if ("varyColors".equals(localName)) {
            varyColors = new BooleanValue();
            return varyColors;
        } else if ("ser".equals(localName)) {
            // Each ser tag adds a new series instead of replacing one, so three ser tags give a
            // list of three in file order.
            AreaSeries serie = new AreaSeries();
            series.add(serie);
            return serie;
        } else if ("dLbls".equals(localName)) {
            dataLabels = new DataLabelsElement();
            return dataLabels;
        } else if ("dropLines".equals(localName)) {
            dropLines = new ChartLines();
            return dropLines;
        } else if ("gapDepth".equals(localName)) {
            gapDepth = new GapAmount();
            return gapDepth;
        } else if ("axId".equals(localName)) {
            // axId also appends: the chart's axis IDs are kept as a list with one entry per tag,
            // in the order they appear.
            UnsignedIntElement axIdNode = new UnsignedIntElement();
            axIds.add(axIdNode);
            return axIdNode;
        } else if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        throw new RuntimeException("Element 'CT_Area3DChart' sholdn't have child element '" + localName + "'!");
    }
}
