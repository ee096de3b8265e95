/*
 * Parses a shadow effect element into numeric and text fields plus at most one stored node per
 * color kind. The constructor sets defaults, parseAttributes overwrites only the attributes that
 * are present, and createChild builds a color node for each recognized child. The color fields
 * stay null until their child element appears.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OuterShadowEffect extends ElementNode
{

    /**
     * Parsed as long, so values beyond the int range are kept; direction and the scale and skew
     * fields are int and throw NumberFormatException on values that don't fit.
     */
    public long blurRadius;
    public long distance;
    public int direction;
    public int scaleX;
    public int scaleY;
    public int skewX;
    public int skewY;
    public String alignment;
    public boolean rotateWithShape;
    public ScRgbColor scRgbColor;
    public SrgbColor srgbColor;
    public HslColor hslColor;
    public SysColor systemColor;
    public SchemeColor schemeColor;
    public PresetColor presetColor;

    public OuterShadowEffect()
    {
        blurRadius = 0L;
        distance = 0L;
        direction = 0;
        // 0x186a0 is 100000 in decimal; both scale fields start at that value, while the skew,
        // direction and distance values start at zero.
        scaleX = 0x186a0;
        scaleY = 0x186a0;
        skewX = 0;
        skewY = 0;
        alignment = "b";
        rotateWithShape = true;
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Every numeric attribute goes through a parse that throws NumberFormatException on
        // non-integer text, e.g. dist="1.5"; absent attributes leave the constructor defaults in
        // place.
        String val = attributes.getValue("blurRad");
        if(val != null)
            blurRadius = Long.parseLong(val);
        val = attributes.getValue("dist");
        if(val != null)
            distance = Long.parseLong(val);
        val = attributes.getValue("dir");
        if(val != null)
            direction = Integer.parseInt(val);
        val = attributes.getValue("sx");
        if(val != null)
            scaleX = Integer.parseInt(val);
        val = attributes.getValue("sy");
        if(val != null)
            scaleY = Integer.parseInt(val);
        val = attributes.getValue("kx");
        if(val != null)
            skewX = Integer.parseInt(val);
        val = attributes.getValue("ky");
        if(val != null)
            skewY = Integer.parseInt(val);
        val = attributes.getValue("algn");
        if(val != null)
            alignment = new String(val);
        val = attributes.getValue("rotWithShape");
        // Same rule as the other boolean attributes here: "true" in any case or "1" gives true,
        // anything else present gives false.
        if(val != null)
            rotateWithShape = Boolean.parseBoolean(val) | "1".equals(val);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // Nothing stops different color kinds from both being set: a srgbClr followed by a
        // schemeClr leaves both fields non-null, while a second child of the same kind replaces
        // the first.
        ElementNode ret;
        if("scrgbClr".equals(localName))
        {
            scRgbColor = new ScRgbColor();
            ret = scRgbColor;
        } else
        if("srgbClr".equals(localName))
        {
            srgbColor = new SrgbColor();
            ret = srgbColor;
        } else
        if("hslClr".equals(localName))
        {
            hslColor = new HslColor();
            ret = hslColor;
        } else
        if("sysClr".equals(localName))
        {
            systemColor = new SysColor();
            ret = systemColor;
        } else
        if("schemeClr".equals(localName))
        {
            schemeColor = new SchemeColor();
            ret = schemeColor;
        } else
        if("prstClr".equals(localName))
        {
            presetColor = new PresetColor();
            ret = presetColor;
        } else
        {
            throw new RuntimeException("Element 'CT_OuterShadowEffect' sholdn't have child element '" + localName + "'!");
        }
        return ret;
    }
}
