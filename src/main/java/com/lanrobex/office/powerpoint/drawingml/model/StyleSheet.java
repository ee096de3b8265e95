/*
 * Holds the top of a style sheet: an optional name attribute and up to five child nodes, each
 * created when its child element appears. BaseStyles, ObjectStyleDefaults, ExtraColorSchemeList,
 * CustomColorList and ExtensionList each get their own field, so the children may come in any
 * order.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StyleSheet extends ElementNode
{

    public String name;
    /**
     * Null until a themeElements child appears; the other child fields follow the same rule.
     */
    public BaseStyles themeElements;
    public ObjectStyleDefaults objectDefaults;
    public ExtraColorSchemeList extraColorSchemes;
    public CustomColorList customColors;
    public ExtensionList extensionList;

    public StyleSheet()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // name stays null when the attribute is absent.
        String val = attributes.getValue("name");
        if(val != null)
            name = new String(val);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ElementNode ret;
        // A repeated child name replaces the node stored earlier, dropping what it held; any
        // unrecognized name throws a RuntimeException naming the child.
        if("themeElements".equals(localName))
        {
            themeElements = new BaseStyles();
            ret = themeElements;
        } else
        if("objectDefaults".equals(localName))
        {
            objectDefaults = new ObjectStyleDefaults();
            ret = objectDefaults;
        } else
        if("extraClrSchemeLst".equals(localName))
        {
            extraColorSchemes = new ExtraColorSchemeList();
            ret = extraColorSchemes;
        } else
        if("custClrLst".equals(localName))
        {
            customColors = new CustomColorList();
            ret = customColors;
        } else
        if("extLst".equals(localName))
        {
            extensionList = new ExtensionList();
            ret = extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_OfficeStyleSheet' sholdn't have child element '" + localName + "'!");
        }
        return ret;
    }
}
