/*
 * Models a date axis element as 24 optional fields that createChild fills as the parser meets
 * child tags. For each recognised tag it allocates the model object, stores it in the field for
 * that tag, and returns it so the caller can parse the child's attributes, text and descendants
 * into it. Every child is single-valued, so a repeated tag replaces the earlier object; unknown
 * tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Date axis (CT_DateAx).
 */
public class DateAxisElement extends ElementNode {
    /**
     * Axis ID
     */
    public UnsignedIntElement axisId;

    /**
     * Scaling
     */
    public ChartScaling scaling;

    /**
     * Delete
     */
    public BooleanValue delete;

    /**
     * Axis Position
     */
    public AxisPositionElement axisPosition;

    /**
     * Major Gridlines
     */
    public ChartLines majorGridlines;

    /**
     * Minor Gridlines
     */
    public ChartLines minorGridlines;

    /**
     * Title
     */
    public ChartTitle title;

    /**
     * Number Format
     */
    public NumFmt numFormat;

    /**
     * Major Tick Mark
     */
    public TickMark majorTickMark;

    /**
     * Minor Tick Mark
     */
    public TickMark minorTickMark;

    /**
     * Tick Label Position
     */
    public TickLabelPosition tickLabelPosition;

    /**
     * Shape Properties
     */
    public ShapeProperties shapeProperties;

    /**
     * Text Properties
     */
    public TextBody textProperties;

    /**
     * Axis ID of the crossing axis
     */
    public UnsignedIntElement crossAxis;

    /**
     * Crosses
     */
    public Crosses crosses;

    /**
     * Crossing Value
     */
    public DoubleValue crossesAt;

    /**
     * Automatic Category Axis
     */
    public BooleanValue auto;

    /**
     * Label Offset
     */
    public LabelOffset labelOffset;

    /**
     * Base Time Unit
     */
    public TimeUnitElement baseTimeUnit;

    /**
     * Major Unit
     */
    public AxisUnitElement majorUnit;

    /**
     * Major Time Unit
     */
    public TimeUnitElement majorTimeUnit;

    /**
     * Minor Unit
     */
    public AxisUnitElement minorUnit;

    /**
     * Minor Time Unit
     */
    public TimeUnitElement minorTimeUnit;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    /**
     * Nothing is read from the element's own attributes.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        // axId and crossAx both yield an UnsignedIntElement; the field they land in is the only
        // thing that tells this axis's own ID from the ID of the axis it crosses.
        if ("axId".equals(localName)) {
            axisId = new UnsignedIntElement();
            return axisId;
        } else if ("scaling".equals(localName)) {
            scaling = new ChartScaling();
            return scaling;
        } else if ("delete".equals(localName)) {
            delete = new BooleanValue();
            return delete;
        } else if ("axPos".equals(localName)) {
            axisPosition = new AxisPositionElement();
            return axisPosition;
        } else if ("majorGridlines".equals(localName)) {
            // Major and minor gridlines share the ChartLines type, and major and minor tick marks
            // share TickMark, so the branch taken decides which field receives the object.
            majorGridlines = new ChartLines();
            return majorGridlines;
        } else if ("minorGridlines".equals(localName)) {
            minorGridlines = new ChartLines();
            return minorGridlines;
        } else if ("title".equals(localName)) {
            title = new ChartTitle();
            return title;
        } else if ("numFmt".equals(localName)) {
            // numFmt uses the same NumFmt type as the data labels element.
            numFormat = new NumFmt();
            return numFormat;
        } else if ("majorTickMark".equals(localName)) {
            majorTickMark = new TickMark();
            return majorTickMark;
        } else if ("minorTickMark".equals(localName)) {
            minorTickMark = new TickMark();
            return minorTickMark;
        } else if ("tickLblPos".equals(localName)) {
            // tickLblPos is held as a TickLabelPosition, separate from the axPos value kept in
            // axisPosition.
            tickLabelPosition = new TickLabelPosition();
            return tickLabelPosition;
        } else if ("spPr".equals(localName)) {
            shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("txPr".equals(localName)) {
            textProperties = new TextBody();
            return textProperties;
        } else if ("crossAx".equals(localName)) {
            crossAxis = new UnsignedIntElement();
            return crossAxis;
        } else if ("crosses".equals(localName)) {
            // crosses and crossesAt are separate branches, and each is kept when present; nothing
            // here makes them exclusive, so a file with both leaves both fields set.
            crosses = new Crosses();
            return crosses;
        } else if ("crossesAt".equals(localName)) {
            crossesAt = new DoubleValue();
            return crossesAt;
        } else if ("auto".equals(localName)) {
            // auto is a plain BooleanValue; like the other flags, it stays null when its tag is
            // absent.
            auto = new BooleanValue();
            return auto;
        } else if ("lblOffset".equals(localName)) {
            labelOffset = new LabelOffset();
            return labelOffset;
        } else if ("baseTimeUnit".equals(localName)) {
            // Three tags share TimeUnitElement: baseTimeUnit, majorTimeUnit and minorTimeUnit each
            // go to their own field, while majorUnit and minorUnit use AxisUnitElement.
            baseTimeUnit = new TimeUnitElement();
            return baseTimeUnit;
        } else if ("majorUnit".equals(localName)) {
            majorUnit = new AxisUnitElement();
            return majorUnit;
        } else if ("majorTimeUnit".equals(localName)) {
            majorTimeUnit = new TimeUnitElement();
            return majorTimeUnit;
        } else if ("minorUnit".equals(localName)) {
            minorUnit = new AxisUnitElement();
            return minorUnit;
        } else if ("minorTimeUnit".equals(localName)) {
            minorTimeUnit = new TimeUnitElement();
            return minorTimeUnit;
        } else if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        // Reached when none of the 24 names matched; the message carries the schema type CT_DateAx
        // and the offending tag.
        throw new RuntimeException("Element 'CT_DateAx' sholdn't have child element '" + localName + "'!");
    }
}
