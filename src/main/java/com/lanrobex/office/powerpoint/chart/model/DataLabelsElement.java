/*
 * Models a data labels element as a set of optional fields, each filled when createChild meets the
 * matching child tag. createChild allocates the model object, keeps it in a field and hands it
 * back to the caller, which then parses that child into it. The only repeatable child, dLbl, is
 * appended to labels, so per-point overrides keep their file order. A repeated single-valued tag
 * replaces the earlier object, and an unknown tag throws a RuntimeException that ends parsing.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Data Labels
 */
public class DataLabelsElement extends ElementNode {
    /**
     * Delete
     */
    public BooleanValue delete;

    /**
     * Data Label Number Formatting
     */
    public NumFmt numFormat;

    /**
     * Shapes Properties
     */
    public ShapeProperties shapeProperties;

    /**
     * Text Properties
     */
    public TextBody textProperties;

    /**
     * Data Label Position
     */
    public DataLabelPositionElement dataLabelPosition;

    /**
     * Show Legend Key
     */
    public BooleanValue showLegendKey;

    /**
     * Show Value
     */
    public BooleanValue showValue;

    /**
     * Show Category Name
     */
    public BooleanValue showCategoryName;

    /**
     * Show Series Name
     */
    public BooleanValue showSeriesName;

    /**
     * Show Percent
     */
    public BooleanValue showPercent;

    /**
     * Show Bubble Size
     */
    public BooleanValue showBubbleSize;

    /**
     * Separator
     */
    public StringValue separator;

    /**
     * Show Leader Lines
     */
    public BooleanValue showLeaderLines;

    /**
     * Leader Lines
     */
    public ChartLines leaderLines;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    /**
     * Individual Data Label Override
     */
    public List<DataLabel> labels = new ArrayList<DataLabel>();

    /**
     * No attributes are read; every setting comes from a child element.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        // dLbl is checked first and is the only branch that appends instead of assigning, so two
        // dLbl tags yield two entries in labels.
        if ("dLbl".equals(localName)) {
            DataLabel ret = new DataLabel();
            labels.add(ret);
            return ret;
        } else if ("delete".equals(localName)) {
            delete = new BooleanValue();
            return delete;
        } else if ("numFmt".equals(localName)) {
            numFormat = new NumFmt();
            return numFormat;
        } else if ("spPr".equals(localName)) {
            shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("txPr".equals(localName)) {
            // txPr is parsed into a TextBody, the same type the data table and date axis use for
            // their text properties.
            textProperties = new TextBody();
            return textProperties;
        } else if ("dLblPos".equals(localName)) {
            dataLabelPosition = new DataLabelPositionElement();
            return dataLabelPosition;
        } else if ("showLegendKey".equals(localName)) {
            // Each show flag becomes its own BooleanValue; a flag whose tag is missing stays null,
            // so null means absent, not false.
            showLegendKey = new BooleanValue();
            return showLegendKey;
        } else if ("showVal".equals(localName)) {
            showValue = new BooleanValue();
            return showValue;
        } else if ("showCatName".equals(localName)) {
            showCategoryName = new BooleanValue();
            return showCategoryName;
        } else if ("showSerName".equals(localName)) {
            showSeriesName = new BooleanValue();
            return showSeriesName;
        } else if ("showPercent".equals(localName)) {
            showPercent = new BooleanValue();
            return showPercent;
        } else if ("showBubbleSize".equals(localName)) {
            showBubbleSize = new BooleanValue();
            return showBubbleSize;
        } else if ("separator".equals(localName)) {
            separator = new StringValue();
            return separator;
        } else if ("showLeaderLines".equals(localName)) {
            // showLeaderLines holds only the on/off flag; the leader line formatting itself lands
            // in leaderLines from its own tag.
            showLeaderLines = new BooleanValue();
            return showLeaderLines;
        } else if ("leaderLines".equals(localName)) {
            leaderLines = new ChartLines();
            return leaderLines;
        } else if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        // Reaching this line means no branch matched; the message names the schema type CT_DLbls
        // and the offending tag.
        throw new RuntimeException("Element 'CT_DLbls' sholdn't have child element '" + localName + "'!");
    }
}
