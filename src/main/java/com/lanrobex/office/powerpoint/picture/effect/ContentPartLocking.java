/*
 * Reads ten lock flags from an element's attributes into booleans and accepts one optional
 * extension-list child. Each flag starts false and changes only when its attribute is present; the
 * value is parsed as true for "true" in any letter case or for "1", and as false for anything
 * else. The extension list is created when the parser asks for an extLst child in the expected
 * namespace, and it is returned so the caller can fill it.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContentPartLocking
        extends ElementNode
{
    /**
     * Some attribute names differ from the field names: noGrp fills noGroup and noRot fills
     * noRotation.
     */
    public boolean noGroup = false;

    public boolean noSelect = false;

    public boolean noRotation = false;

    public boolean noChangeAspect = false;

    public boolean noMove = false;

    public boolean noResize = false;

    public boolean noEditPoints = false;

    public boolean noAdjustHandles = false;

    public boolean noChangeArrowheads = false;

    public boolean noChangeShapeType = false;

    public ExtensionList extLst;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "noGrp");
        if (v != null) {
            // For example, noGrp="1" or "TRUE" sets true, while "0" or "yes" set false, overriding
            // the default.
            this.noGroup = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noSelect");
        if (v != null) {
            this.noSelect = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noRot");
        if (v != null) {
            this.noRotation = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noChangeAspect");
        if (v != null) {
            this.noChangeAspect = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noMove");
        if (v != null) {
            this.noMove = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noResize");
        if (v != null) {
            this.noResize = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noEditPoints");
        if (v != null) {
            this.noEditPoints = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noAdjustHandles");
        if (v != null) {
            this.noAdjustHandles = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noChangeArrowheads");
        if (v != null) {
            this.noChangeArrowheads = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
        v = attrs.getValue("", "noChangeShapeType");
        if (v != null) {
            this.noChangeShapeType = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Only extLst is accepted, and only when namespaceMatches accepts the namespace; a second
        // extLst replaces the first, since a new ExtensionList is assigned each time.
        if (("extLst".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.extLst = new ExtensionList();
            return this.extLst;
        }
        // Any other child name, or extLst in a namespace that namespaceMatches rejects, ends
        // parsing with a RuntimeException.
        throw new RuntimeException("Element 'CT_ContentPartLocking' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
