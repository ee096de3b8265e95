package com.lanrobex.sdk.word.demo.office.word.property;

public class BorderValue extends PropertyValue
{
    private static final long serialVersionUID = 464651082183755440L;

    public static class BorderStyle
    {
        public static final int NIL = 0x00;
        public static final int NONE = 0x01;
        public static final int SINGLE = 0x02;
        public static final int THICK = 0x03;
        public static final int DOUBLE = 0x04;
        public static final int DOTTED = 0x05;
        public static final int DASHED = 0x06;
        public static final int DOT_DASH = 0x07;
        public static final int DOT_DOT_DASH = 0x08;
        public static final int TRIPLE = 0x09;
        public static final int THIN_THICK_SMALL_GAP = 0x0A;
        public static final int THICK_THIN_SMALL_GAP = 0x0B;
        public static final int THIN_THICK_THIN_SMALL_GAP = 0x0C;
        public static final int THIN_THICK_MEDIUM_GAP = 0x0D;
        public static final int THICK_THIN_MEDIUM_GAP = 0x0E;
        public static final int THIN_THICK_THIN_MEDIUM_GAP = 0x0F;
        public static final int THIN_THICK_LARGE_GAP = 0x10;
        public static final int THICK_THIN_LARGE_GAP = 0x11;
        public static final int THIN_THICK_THIN_LARGE_GAP = 0x12;
        public static final int WAVE = 0x13;
        public static final int DOUBLE_WAVE = 0x14;
        public static final int DASH_SMALL_GAP = 0x15;
        public static final int DASH_DOT_STROKED = 0x16;
        public static final int THREE_D_EMBOSS = 0x17;
        public static final int THREE_D_ENGRAVE = 0x18;
        public static final int OUTSET = 0x19;
        public static final int INSET = 0x1A;
    }

    /**
     * Default spacing between the border and the text.
     */
    public static final int DEFAULT_SPACING = 0x04;

    protected int style = BorderStyle.NIL;
    protected int spacing = DEFAULT_SPACING;
    protected ColorValue color;
    
    public static final BorderValue NONE_BORDER = new BorderValue();
    /**
     * Despite its name, this holds the NONE style, which its constructor stores.
     */
    public static final BorderValue SINGLE_BORDER = new BorderValue(BorderStyle.NONE);

    /**
     * Create a new BorderValue from initial information
     * @param style Border style, one of the constants in BorderStyle
     * @param spacing Spacing
     * @param color Border color
     * @return The new BorderValue, or a shared instance for the first two styles
     */
    public static BorderValue create(int style, int spacing, ColorValue color)
    {
        // NIL and NONE return shared instances and ignore the spacing and color passed in.
        switch (style)
        {
            case BorderStyle.NIL:
                return NONE_BORDER;
            case BorderStyle.NONE:
                return SINGLE_BORDER;
        }
        
        // Any other style yields a new instance, and the constructor range check still applies.
        return new BorderValue(style, spacing, color);
    }

    private BorderValue()
    {
        // Nothing to do
    }

    /**
     * Only the style argument is stored; the other fields keep their defaults.
     */
    private BorderValue(int style)
    {
        this.style = style;
    }

    protected BorderValue(int style, int spacing, ColorValue color)
    {
        // Styles out of range leave the defaults in place
        if (style >= BorderStyle.NIL && style <= BorderStyle.INSET)
        {
            this.style = style;
            this.spacing = spacing;
            this.color = color;
        }
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        if (otherValue instanceof BorderValue)
        {
            ColorValue otherColor = ((BorderValue)otherValue).color;
            // Two null colors are equal, but when only this color is null and the other is not,
            // the values differ.
            return this.style == ((BorderValue)otherValue).style
                        && this.spacing == ((BorderValue)otherValue).spacing
                        && (this.color == null ? otherColor == null : this.color.isEqualTo(otherColor));
        }
        
        return false;
    }

    public int getStyle()
    {
        return style;
    }

    public ColorValue getColor()
    {
        return color;
    }

    public int getSpacing()
    {
        return spacing;
    }

    public String toString()
    {
        if (color != null)
        {
            return "Border(" + style + ", " + spacing + ", " + color.toString() + ")";
        }
        
        // Keeps the same layout as the colored form, with an empty color slot.
        return "Border(" + style + ", " + spacing + ", )";
        
    }
}
