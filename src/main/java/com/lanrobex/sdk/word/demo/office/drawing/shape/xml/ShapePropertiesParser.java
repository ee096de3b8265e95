/*
 * Sends each child of a shape properties element to a parser that writes into the same
 * ShapeContext given to the constructor. The children cover the transform, custom or preset
 * geometry, five kinds of fill, and the line. For ln, LineParser treats the shape as its
 * LineStyleTarget. When the element closes, the finished line style is handed to the shape through
 * addLineStyle.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientFillHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientNegativeHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientPathHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientTileHandler;

public class  ShapePropertiesParser extends ChoiceElement {

    /**
     * Set up the children of the shape element.
     *
     * @param shape The new ShapeContext for the shape attributes.
     *
     */
    public ShapePropertiesParser(ShapeContext shape) {
        super(null);
        // All rules here use namespace code -1000, not the -1002 of ShapeElement. Here blipFill
        // goes to GradientHandler with the shape, while PicParser sends it to BlipFillHandler.
        rules = new ChildRule[] {
                new ChildRule(-1000, "xfrm", new TransformParser(shape)),
                new ChildRule(-1000, "custGeom", new CustomGeometryParser(shape)),
                new ChildRule(-1000, "prstGeom", new PresetGeometryParser(shape)),
                new ChildRule(-1000, "noFill", new GradientNegativeHandler(shape)),
                new ChildRule(-1000, "solidFill", new GradientPathHandler(shape)),
                new ChildRule(-1000, "gradFill", new GradientFillHandler(shape)),
                new ChildRule(-1000, "blipFill", new GradientHandler(shape)),
                new ChildRule(-1000, "pattFill", new GradientTileHandler(shape)),
                new ChildRule(-1000, "ln", new LineParser(shape)),
            };
    }

}
