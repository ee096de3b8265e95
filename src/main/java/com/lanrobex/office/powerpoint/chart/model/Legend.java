/*
 * Holds a chart legend: position, per-entry overrides, layout, overlay flag, shape and text
 * properties, and extensions. createChild creates a node for each known tag, stores it in its
 * field or appends it to the entry list, and returns it. The element has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Legend
 */
public class Legend extends ElementNode {

    /**
     * Its own default of "r" applies if the legendPos child has no val attribute.
     */
    public LegendPosition legendPosition;
    /**
     * Each legendEntry tag appends one LegendEntry, so three entries give a list of size three in
     * document order.
     */
    public List<LegendEntry> legendEntries = new ArrayList<LegendEntry>();
    /**
     * Shares the Layout2 type with other chart parts. A repeated layout tag keeps only the last
     * one.
     */
    public Layout2 layout;
    public BooleanValue overlay;
    public ShapeProperties shapeProperties;
    public TextBody textProperties;
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("legendPos".equals(tag)) {
            newChild = legendPosition = new LegendPosition();
        } else if("legendEntry".equals(tag)) {
            LegendEntry legendEntry = new LegendEntry();
            legendEntries.add(legendEntry);
            newChild = legendEntry;
        } else if("layout".equals(tag)) {
            newChild = layout = new Layout2();
        } else if("overlay".equals(tag)) {
            newChild = overlay = new BooleanValue();
        } else if("spPr".equals(tag)) {
            newChild = shapeProperties = new ShapeProperties();
        } else if("txPr".equals(tag)) {
            // The txPr child is read as a TextBody, like in the other chart parts.
            newChild = textProperties = new TextBody();
        } else if("extLst".equals(tag)) {
            newChild = extensionList = new ExtensionList();
        } else {
            // Unknown children throw instead of being skipped.
            throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
