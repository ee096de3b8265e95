/*
 * Collects any number of fill style children into one ordered list. For each recognized name it
 * creates a node of the matching fill class and returns it so the caller can fill it in.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundFillStyleList extends ElementNode {
    /**
     * Keeps document order and duplicates, so two "solidFill" children give two separate entries
     * in the order createChild was called. Entries are typed only as ElementNode, so readers must
     * check the concrete class.
     */
    public List<ElementNode> fillStyles = new ArrayList<ElementNode>();

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Each node is appended before it is returned, so the list already holds it while its
        // content is still unparsed. An unrecognized name throws and adds nothing.
        ElementNode res;
        if ("noFill".equals(name)) {
            res = new NoFill();
            fillStyles.add(res);
        } else if ("solidFill".equals(name)) {
            res = new SolidColorFill();
            fillStyles.add(res);
        } else if ("gradFill".equals(name)) {
            res = new GradientFillProperties();
            fillStyles.add(res);
        } else if ("blipFill".equals(name)) {
            res = new BlipFill();
            fillStyles.add(res);
        } else if ("pattFill".equals(name)) {
            res = new PatternFillProperties();
            fillStyles.add(res);
        } else if ("grpFill".equals(name)) {
            res = new GroupFill();
            fillStyles.add(res);
        } else {
            throw new RuntimeException("Element 'CT_BackgroundFillStyleList' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
