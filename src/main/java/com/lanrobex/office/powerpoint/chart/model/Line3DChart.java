/*
 * Holds a 3D line chart's grouping, series, data labels, drop lines, gap depth, axis ids and
 * extensions. createChild turns each known tag into a new node, stores it or appends it, and
 * returns it. No attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Line 3D Chart
 */
public class Line3DChart extends ElementNode {

    public Grouping grouping;
    /**
     * One LineSeries per ser child, appended in the order the tags arrive.
     */
    public List<LineSeries> series = new ArrayList<LineSeries>();
    public BooleanValue varyColors;
    public DataLabelsElement dataLabels;
    public ChartLines dropLines;
    /**
     * Read with the GapAmount type, which stays 150 when the gapDepth child has no val attribute.
     */
    public GapAmount gapDepth;
    /**
     * Each axId tag adds one element, so three axis ids give three entries in document order.
     */
    public List<UnsignedIntElement> axisIds = new ArrayList<UnsignedIntElement>();
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    /**
     * Singular tags overwrite their field, so a repeated grouping or dropLines keeps only the last
     * node.
     */
    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("grouping".equals(tag)) {
            newChild = grouping = new Grouping();
        } else if("varyColors".equals(tag)) {
            newChild = varyColors = new BooleanValue();
        } else if("ser".equals(tag)) {
            LineSeries serie = new LineSeries();
            series.add(serie);
            newChild = serie;
        } else if("dLbls".equals(tag)) {
            newChild = dataLabels = new DataLabelsElement();
        } else if("dropLines".equals(tag)) {
            newChild = dropLines = new ChartLines();
        } else if("gapDepth".equals(tag)) {
            newChild = gapDepth = new GapAmount();
        } else if("axId".equals(tag)) {
            UnsignedIntElement idElem = new UnsignedIntElement();
            axisIds.add(idElem);
            newChild = idElem;
        } else if("extLst".equals(tag)) {
            newChild = extensionList = new ExtensionList();
        } else {
            // Unknown child tags throw and stop the read.
            throw new RuntimeException("Element 'CT_Line3DChart' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
