/*
 * Reads the properties of a phantom. There are five flags, show, zeroWid, zeroAsc, zeroDesc and
 * transp, each kept as an OnOff holding its raw val, plus ctrlPr as ControlProperties. Each child
 * fills exactly one field, and a repeated child replaces the earlier node. A field stays null when
 * its child is absent, so null means only that the element did not appear, and readers must handle
 * it before looking at value.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PhantomPr extends ElementNode {

    public OnOff show;
    public OnOff zeroWid;
    public OnOff zeroAsc;
    public OnOff zeroDesc;
    public OnOff transp;
    public ControlProperties ctrlProps;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        ElementNode node;
        // The order of these checks does not change the result, since each name maps to its own
        // field.
        if ("show".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            show = new OnOff();
            node = show;
        } else if ("zeroWid".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            zeroWid = new OnOff();
            node = zeroWid;
        } else if ("zeroAsc".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            zeroAsc = new OnOff();
            node = zeroAsc;
        } else if ("zeroDesc".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            zeroDesc = new OnOff();
            node = zeroDesc;
        } else if ("transp".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            transp = new OnOff();
            node = transp;
        } else if ("ctrlPr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            ctrlProps = new ControlProperties();
            node = ctrlProps;
        } else {
            // Children not listed above throw, so each flag name must match exactly.
            throw new RuntimeException("Element 'CT_PhantPr' sholdn't have child element '" + localName + "'!");
        }
        return node;
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
