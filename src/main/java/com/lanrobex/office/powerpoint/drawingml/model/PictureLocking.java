/*
 * Parses eleven lock flags from attribute values and an optional ExtensionList from an extLst
 * child. The constructor sets every flag to false, and parseAttributes changes only the flags
 * whose attributes appear, so an element with just noMove="1" yields noMove true and the other ten
 * false. Each flag is read by its own lookup, so adding one means a field, a constructor default
 * and one more lookup.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureLocking extends ElementNode
{

    /**
     * Field names differ from attribute names in some cases: noGroup comes from noGrp and noRotate
     * from noRot.
     */
    public boolean noGroup;
    public boolean noSelect;
    public boolean noRotate;
    public boolean noChangeAspect;
    public boolean noMove;
    public boolean noResize;
    public boolean noEditPoints;
    public boolean noAdjustHandles;
    public boolean noChangeArrowheads;
    public boolean noChangeShapeType;
    public boolean noCrop;
    /**
     * Null until an extLst child appears.
     */
    public ExtensionList extensionList;

    public PictureLocking()
    {
        noGroup = false;
        noSelect = false;
        noRotate = false;
        noChangeAspect = false;
        noMove = false;
        noResize = false;
        noEditPoints = false;
        noAdjustHandles = false;
        noChangeArrowheads = false;
        noChangeShapeType = false;
        noCrop = false;
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // A flag becomes true for "true" in any letter case or for "1"; any other present value,
        // including "0" or "yes", makes it false.
        String strVal = attributes.getValue("noGrp");
        if(strVal != null)
            noGroup = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noSelect");
        if(strVal != null)
            noSelect = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noRot");
        if(strVal != null)
            noRotate = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noChangeAspect");
        if(strVal != null)
            noChangeAspect = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noMove");
        if(strVal != null)
            noMove = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noResize");
        if(strVal != null)
            noResize = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noEditPoints");
        if(strVal != null)
            noEditPoints = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noAdjustHandles");
        if(strVal != null)
            noAdjustHandles = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noChangeArrowheads");
        if(strVal != null)
            noChangeArrowheads = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noChangeShapeType");
        if(strVal != null)
            noChangeShapeType = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("noCrop");
        if(strVal != null)
            noCrop = Boolean.parseBoolean(strVal) | "1".equals(strVal);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // extLst is the only child accepted; a repeated one replaces the earlier list, and any
        // other name throws a RuntimeException.
        if("extLst".equals(localName))
        {
            extensionList = new ExtensionList();
            return extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_PictureLocking' sholdn't have child element '" + localName + "'!");
        }
    }
}
