package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shape Fill. (Annotated)
 * <p>
 * This element describes all the fill choices that are available for a 
 * shape object. Both fill properties and style are defined using this 
 * same element.
 * </p>
 */
public class ShapeFillModel extends ElementNode {

    /* Child Elements */

    /**
     * No Fill. (Annotated)
     * <p>
     * This element specifies that no fill is applied to the parent shape or 
     * group.
     * </p>
     * <p>
     * As no additional attributes are supported by this DrawingML shape fill 
     * choice, no other elements are defined.
     * </p>
     */
    public NoFill                    noFill;

    /**
     * Solid Color Fill. (Annotated)
     * <p>
     * This element specifies that a shape should be filled with a single 
     * (solid) color. When there is no fill in this description, the parent 
     * (inherited) fill properties are used.
     * </p>
     */
    public SolidColorFill            solidFill;

    /**
     * Gradient Fill. (Annotated)
     * <p>
     * This element specifies a gradient fill for a shape. This gradient should 
     * describe what colors should be used along its gradient path.
     * </p>
     * <p>
     * This element defines a list of gradient stops, and a corresponding list 
     * of alpha values for each of those stops.
     * </p>
     */
    public GradientFillProperties    gradientFill;

    /**
     * Blip Fill.
     * <p>
     * This element specifies that a BLIP should be used as a fill.
     * </p>
     */
    public BlipFill                  blipFill;

    /**
     * Pattern Fill.
     * <p>
     * This element specifies that a pattern fill characterized by a preset 
     * geometric pattern should be used to fill the parent object. A pattern 
     * consists of a foreground color, a background color and a geometric 
     * pattern to be created out of these two colors. A pattern fill is similar 
     * to a drawing object with no line and a preset geometric fill shape.
     * </p>
     */
    public PatternFillProperties     patternFill;

    /**
     * Group Fill.
     * <p>
     * This element specifies that the fill should come from the group fill 
     * properties of the object. Note that this type is only applicable for use 
     * within group shapes.
     * </p>
     */

    public GroupFill                 groupFill;

    /**
     * The fill choice is carried by which child appears. The wrapper itself has no attributes.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        
    }

    /**
     * Each fill kind has its own field. The kinds are alternatives, but nothing here clears the
     * others, so several children leave several fields set, and a repeat of one kind replaces its
     * earlier node. Test which field is non-null to find the fill.
     */
    @Override
    public ElementNode createChild(String name) {
        ElementNode e;
        
        // noFill is kept as a node, so an explicit noFill element can be told apart from a null
        // field.
        if ("noFill".equals(name)) {
            e = this.noFill = new NoFill();
        } else if ("solidFill".equals(name)) {
            e = this.solidFill = new SolidColorFill();
        } else if ("gradFill".equals(name)) {
            e = this.gradientFill = new GradientFillProperties();
        } else if ("blipFill".equals(name)) {
            e = this.blipFill = new BlipFill();
        } else if ("pattFill".equals(name)) {
            e = this.patternFill = new PatternFillProperties();
        } else if ("grpFill".equals(name)) {
            e = this.groupFill = new GroupFill();
        } else {
            // Unrecognised children throw a RuntimeException whose message reports
            // CT_TextUnderlineFillGroupWrapper as the element.
            throw new RuntimeException("Element 'CT_TextUnderlineFillGroupWrapper' sholdn't have child element '" + name + "'!");
        }
        
        return e;
    }

}
