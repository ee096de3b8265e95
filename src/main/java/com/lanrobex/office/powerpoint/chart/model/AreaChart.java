/*
 * Holds the content of one area-chart element as child nodes built one at a time by createChild.
 * Each known tag gets a new node that is stored in its field or appended to a list, and that same
 * node is returned to the caller. readAttributes reads nothing, since this element keeps no
 * attributes of its own.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Area Chart
 */
public class AreaChart extends ElementNode {

    /**
     * One AreaSeries per ser child, appended in the order the tags arrive.
     */
    public List<AreaSeries> series = new ArrayList<AreaSeries>();
    public Grouping grouping;
    public BooleanValue varyColors;

    public DataLabelsElement dataLabels;
    public ChartLines dropLines;
    /**
     * Each axId child is appended, so two axId tags give a list of size two in document order.
     */
    public List<UnsignedIntElement> axisIds = new ArrayList<UnsignedIntElement>();
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    /**
     * Singular tags such as grouping overwrite their field, so if a tag repeats, the last node
     * wins.
     */
    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("grouping".equals(tag)) {
            newChild = grouping = new Grouping();
        } else if("varyColors".equals(tag)) {
            newChild = varyColors = new BooleanValue();
        } else if("ser".equals(tag)) {
            AreaSeries serie = new AreaSeries();
            series.add(serie);
            newChild = serie;
        } else if("dLbls".equals(tag)) {
            newChild = dataLabels = new DataLabelsElement();
        } else if("dropLines".equals(tag)) {
            newChild = dropLines = new ChartLines();
        } else if("axId".equals(tag)) {
            UnsignedIntElement idElem = new UnsignedIntElement();
            axisIds.add(idElem);
            newChild = idElem;
        } else if("extLst".equals(tag)) {
            newChild = extensionList = new ExtensionList();
        } else {
            // An unknown child tag throws an unchecked exception, which stops the read instead of
            // skipping the element.
            throw new RuntimeException("Element 'CT_AreaChart' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
