/*
 * Holds header and footer text for odd, even and first pages, plus three boolean flags.
 * readAttributes sets each flag only when its attribute is present. createChild fills one of the
 * six text fields by tag name and returns the new node.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Header Footer Text
 */
public class HeaderFooter extends ElementNode {

    public XstringTypeElement oddHeader;
    public XstringTypeElement oddFooter;
    public XstringTypeElement evenHeader;
    public XstringTypeElement evenFooter;
    public XstringTypeElement firstHeader;
    public XstringTypeElement firstFooter;

    /**
     * These defaults hold only while the matching attribute is missing. A present attribute
     * overrides them, even to the same value.
     */
    public boolean alignWithMargins = true;
    public boolean differentOddEven = false;
    public boolean differentFirst = false;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str;
        str = atts.getValue("" , "alignWithMargins");
        if (str != null)
            alignWithMargins = Boolean.parseBoolean(str) || "1".equals(str);
        str = atts.getValue("" , "differentOddEven");
        if (str != null)
            differentOddEven = Boolean.parseBoolean(str) || "1".equals(str);
        str = atts.getValue("" , "differentFirst");
        if (str != null)
            differentFirst = Boolean.parseBoolean(str) || "1".equals(str);

    }

    /**
     * A repeated tag, for example two oddHeader children, keeps only the last node.
     */
    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("oddHeader".equals(tag)) {
            newChild = oddHeader = new XstringTypeElement();
        } else if("oddFooter".equals(tag)) {
            newChild = oddFooter = new XstringTypeElement();
        } else if("evenHeader".equals(tag)) {
            newChild = evenHeader = new XstringTypeElement();
        } else if("evenFooter".equals(tag)) {
            newChild = evenFooter = new XstringTypeElement();
        } else if("firstHeader".equals(tag)) {
            newChild = firstHeader = new XstringTypeElement();
        } else if("firstFooter".equals(tag)) {
            newChild = firstFooter = new XstringTypeElement();
        } else {
            // Unknown child tags throw and abort the read.
            throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
