package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XY Adjust Handle. (Annotated)
 * <p>
 * This element specifies an XY handle that can be dragged in the DrawingML
 * editing application UI to modify the geometry of the corresponding shape.
 * </p>
 */
public class XYAdjustHandle extends ElementNode {

    /**
     * Guide Reference for X.
     * <p>
     * Specifies a name of a guide that is used to constrain the X position of
     * this handle. See CT_GeomGuide for more information.
     * </p>
     */
    public String gdRefX;

    /**
     * Minimum X.
     * <p>
     * Specifies a minimum X position for the specified handle.
     * </p>
     */
    public String minX;

    /**
     * Maximum X.
     * <p>
     * Specifies the maximum X position for the specified handle.
     * </p>
     */
    public String maxX;

    /**
     * Guide Reference for Y.
     * <p>
     * Specifies a name of a guide that is used to constrain the Y position of
     * this handle. See CT_GeomGuide for more information.
     * </p>
     */
    public String gdRefY;

    /**
     * Minimum Y.
     * <p>
     * Specifies a minimum Y position for the specified handle.
     * </p>
     */
    public String minY;

    /**
     * Maximum Y.
     * <p>
     * Specifies the maximum Y position for the specified handle.
     * </p>
     */
    public String maxY;
    
    // Child elements

    /**
     * Child element contains some position X-Y related attribute
     */
    public AdjPoint2D position;

    /**
     * All six attributes are optional and stay null when absent. They are kept as strings because
     * ST_AdjustHandleCoordinate can hold either a coordinate or a guide name, so no parsing is
     * done here.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sGdRefX = attributes.getValue("gdRefX");
        if (sGdRefX != null) {
            // Stored unchanged. Nothing checks that the named guide exists among the shape's
            // guides.
            this.gdRefX = new String(sGdRefX);
        }
        
        // Check the value, string may be null.
        String sMinX = attributes.getValue("minX"); // ST_AdjustHandleCoordinate
        if (sMinX != null) {
            // minX and maxX are never compared, so a minimum above the maximum is kept as given.
            this.minX = new String(sMinX);
        }
        
        // Check the value, string may be null.
        String sMaxX = attributes.getValue("maxX"); // ST_AdjustHandleCoordinate
        if (sMaxX != null) {
            this.maxX = new String(sMaxX);
        }
        
        // Check the value, string may be null.
        String sGdRefY = attributes.getValue("gdRefY");
        if (sGdRefY != null) {
            this.gdRefY = new String(sGdRefY);
        }
        
        // Check the value, string may be null.
        String sMinY = attributes.getValue("minY"); // ST_AdjustHandleCoordinate
        // The Y attributes mirror the X ones and follow the same rules.
        if (sMinY != null) {
            this.minY = new String(sMinY);
        }
        
        // Check the value, string may be null.
        String sMaxY = attributes.getValue("maxY"); // ST_AdjustHandleCoordinate
        if (sMaxY != null) {
            this.maxY = new String(sMaxY);
        }
    }

    @Override
    public ElementNode createChild(String name) {
        // pos is the only allowed child and holds the handle position. A repeat replaces it.
        if ("pos".equals(name)) {
            this.position = new AdjPoint2D();
            return this.position;
        } else {
            throw new RuntimeException("Element 'CT_XYAdjustHandle' sholdn't have child element '" + name + "'!");
        }
    }

}
