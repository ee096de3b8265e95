package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.units.Units;

import org.xml.sax.Attributes;

public class TransformParser extends ChoiceElement {

    ShapeContext shape;

    public TransformParser(ShapeContext shape) {
        super(null);
        this.shape = shape;
        rules = new ChildRule[] {
                new ChildRule(-1000, "off",
                              new OffsetParser(new OffsetSetter(shape))),
                new ChildRule(-1000, "ext",
                              new SizeParser(new ExtSetter(shape))),
                new ChildRule(-1000, "chOff",
                              new OffsetParser(new ChildOffsetListener(shape))),
                new ChildRule(-1000, "chExt",
                              new SizeParser(new ChildExtListener(shape)))
            };
    }

    /**
     * Passes the chOff offset to the shape.
     */
    private static class ChildOffsetListener
            implements OffsetParser.OffsetListener {
        ShapeContext shape;

        ChildOffsetListener(ShapeContext shape) {
            this.shape = shape;
        }

        /**
         * A handler for a new offset.
         *
         * @param x The new x offset.
         * @param y The new y offset.
         *
         */
        @Override
        public void onOffset(int x, int y) {
            shape.setShift(x, y);
        }

    }

    /**
     * Passes the chExt size to the shape.
     */
    private static class ChildExtListener
            implements SizeParser.SizeListener {
        ShapeContext shape;

        ChildExtListener(ShapeContext shape) {
            this.shape = shape;
        }

        /**
         * A handler for a new size.
         *
         * @param width The new width.
         * @param height The new height.
         *
         */
        @Override
        public void onSize(int width, int height) {
            shape.setSize(width, height);
        }

    }

    /**
     * Converts the off offset and passes it to the shape.
     */
    private static class OffsetSetter
            implements OffsetParser.OffsetListener {
        ShapeContext shape;

        OffsetSetter(ShapeContext shape) {
            this.shape = shape;
        }

        @Override
        public void onOffset(int x, int y) {
            if (shape.getWriter() != null && shape.getWriter().hasScale()) {
                int scale = shape.getWriter().getScale();
                // With a writer scale the EMU value is scaled by 576/72 = 8 and divided by the
                // scale; integer division truncates, so x = 9, scale = 10 gives 9*576/10 = 518,
                // then 518/72 = 7.
                shape.setOffset((int) ((long) x * 576 / scale / 72),
                        (int) ((long) y * 576 / scale / 72));
            } else {
                // Without a scaled writer the standard EMU to eighths conversion is used.
                shape.setOffset(Units.emuToEighths(x), Units.emuToEighths(y));
            }
        }

    }

    /**
     * Converts the ext size and passes it to the shape.
     */
    private static class ExtSetter implements SizeParser.SizeListener {

        ShapeContext shape;

        ExtSetter(ShapeContext shape) {
            this.shape = shape;
        }

        /**
         * A handler for a new ext size.
         *
         * @param width The new width.
         * @param height The new height.
         */
        @Override
        public void onSize(int width, int height) {
            if (shape.getWriter() != null && shape.getWriter().hasScale()) {
                int scale = shape.getWriter().getScale();
                // The same 576/72 scaling as the offset, so extent and offset stay in the same
                // units.
                shape.setExtent((int) ((long) width * 576 / scale / 72),
                        (int) ((long) height * 576 / scale / 72));
            } else {
                shape.setExtent(Units.emuToEighths(width), Units.emuToEighths(height));
            }
        }

    }

    /**
     * Update the shape's rot, flipH, and flipV attributes.
     *
     * @param name The tagname.
     * @param attributes The Attributes to be parsed as new shape transforms.
     * @param xmlHandler The XML handler for attribute lookup.
     * @throws ParseException2
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        String rot = getAttribute(attributes, "rot", xmlHandler);
        if (rot != null) {
            // rot is converted from its integer attribute to the shape's fixed-point angle; a
            // non-integer value throws NumberFormatException.
            shape.setRotation(Units.angleToFixedPoint(Integer.parseInt(rot)));
        }
        String flipH = getAttribute(attributes, "flipH", xmlHandler);
        if (flipH != null) {
            // flipH is stored through setVisible and flipV through setSelected; each is applied
            // only if its attribute is present.
            shape.setVisible(BooleanProperty.parseBoolean(flipH));
        }
        String flipV = getAttribute(attributes, "flipV", xmlHandler);
        if (flipV != null) {
            shape.setSelected(BooleanProperty.parseBoolean(flipV));
        }
        // The transform attributes are set before the children, so off and ext are read after rot
        // and flips.
        super.enterElement(name, attributes, xmlHandler);
    }
}
