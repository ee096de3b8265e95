/*
 * Holds a doughnut chart's series, data labels, first-slice angle, hole size and extensions.
 * createChild turns each known tag into a new node, stores it or appends it, and returns it. The
 * element has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Doughnut Chart
 */
public class DoughnutChart extends ElementNode {

    /**
     * Doughnut series use the PieSeries type. Each ser tag appends one entry, in document order.
     */
    public List<PieSeries> series = new ArrayList<PieSeries>();
    public BooleanValue varyColors;
    public DataLabelsElement dataLabels;
    /**
     * Keeps its own default of 0 if the child carries no val attribute.
     */
    public FirstSliceAngle firstSliceAngle;
    /**
     * Keeps its own default of 10 if the child carries no val attribute.
     */
    public HoleSize holeSize;
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    @Override
    public ElementNode createChild(String tag) {
       ElementNode newChild;
        if ("varyColors".equals(tag)) {
            newChild = varyColors = new BooleanValue();
        } else if("ser".equals(tag)) {
            PieSeries serie = new PieSeries();
            series.add(serie);
            newChild = serie;
        } else if("dLbls".equals(tag)) {
            newChild = dataLabels = new DataLabelsElement();
        } else if("firstSliceAng".equals(tag)) {
            newChild = firstSliceAngle = new FirstSliceAngle();
        } else if("holeSize".equals(tag)) {
            newChild = holeSize = new HoleSize();
        } else if("extLst".equals(tag)) {
            newChild = extensionList = new ExtensionList();
        } else {
            // Unknown tags throw instead of being ignored.
            throw new RuntimeException("Element 'CT_DoughnutChart' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
