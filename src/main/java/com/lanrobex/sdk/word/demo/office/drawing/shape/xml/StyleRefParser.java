package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.LineStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.LineStyleTarget;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;

import org.xml.sax.Attributes;

/**
 * Parse a reference to a theme line style and the color applied to it.
 */
public class StyleRefParser extends ColorElement {
    /**
     *
     * Create a StyleRefParser.
     *
     * @param shape The owner that receives the line style.
     *
     */

    public StyleRefParser(LineStyleTarget shape) {
        super(new Holder(shape));
    }

    /**
     * Add the line style to its styles.
     *
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     */
    @Override
    protected void exitElement(XmlContentHandler xmlHandler)
            throws ParseException2 {
        super.exitElement(xmlHandler);
        // scheme is the Holder built in the constructor, so the cast cannot fail; the
        // parent's endElement runs first so any color child has already been applied to target.
        Holder styleHolder = (Holder) scheme;
        // Nothing is added when idx was missing, unparsable, out of range, or the theme was null,
        // since target stays null in those cases.
        if(styleHolder.target != null) {
            styleHolder.owner.addLineStyle(styleHolder.target);
        }
    }

    /**
     * Copy the theme line style selected by the idx attribute.
     *
     * @param name The element type.
     * @param attributes The Attributes for this element.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     *
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
              throws ParseException2 {
        String idx = getAttribute(attributes, "idx", xmlHandler);
        if (idx != null) {
            Holder styleHolder = (Holder) scheme;
            ThemeData theme = styleHolder.owner.getStyle();
            int index;
            try {
                // idx is one-based and the theme list zero-based: idx "1" selects getLineStyle(0).
                // A non-numeric idx becomes -1 and is skipped below.
                index = Integer.parseInt(idx.trim()) - 1;
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index >= 0 && theme != null) {
                LineStyle style;
                try {
                    // An index past the end of the theme's list is treated like a missing style
                    // rather than aborting the parse.
                    style = theme.getLineStyle(index);
                } catch (IndexOutOfBoundsException e) {
                    style = null;
                }
                if (style != null) {
                    // A copy is taken so the color set by setColor changes only this shape's line,
                    // not the shared theme entry.
                    styleHolder.target = style.copy();
                }
            }
         }
        super.enterElement(name, attributes, xmlHandler);
    }

    /**
     * Holds the copied line style and its owner.
     *
     *
     */
    public static class Holder implements ColorElement.ColorSchemeHandler {
        LineStyle target;
        LineStyleTarget owner;

        public Holder(LineStyleTarget shape) {
            owner = shape;
        }

        @Override
        public void setColor(String name, Color color) {
            // Colors that arrive when no style was selected are dropped.
            if(target != null) target.fill = color;
        }

        @Override
        public Color getColor(String name) {
            // Unlike getStyle, this dereferences the theme directly and assumes the owner has one.
            return owner.getStyle().getColor(name);
        }

        @Override
        public ThemeData getStyle() {
            return owner.getStyle();
        }
    }

}
