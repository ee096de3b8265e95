/*
 * Parses a part whose root may be an InkML ink element or anything else, building an ElementNode
 * tree on the inherited stack. It checks for no fixed root name: the namespace uri and local name
 * pick Ink, and any other root becomes a ColorChoice. Later elements are created by the node on
 * top of the stack, pushed, and popped on their end event.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.drawingml.base.inkml.Ink;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PartRootHandler extends PointElement {

    public PartRootHandler () {
        this.stack = new Stack<ElementNode>();
    }

    @Override
    protected void handleStartElement (String uri, String localName, String name, Attributes attributes) throws SAXException {
        // The resolved name overwrites the localName parameter, so the rest of the method,
        // including findChild, sees the unprefixed name.
        localName = qualifiedLocalName(localName, name);

        if("".equals(localName))
            return;

        try {
            if (this.stack.isEmpty()) {
                if (this.root == null) {

                    ElementNode node;
                    // SAX passes an empty uri when the parser does not process namespaces, so in
                    // that case even an ink root falls to ColorChoice.
                    if ("http://www.w3.org/2003/InkML".equals(uri) && "ink".equals(localName)) {
                        node = new Ink();
                    } else {
                        // Any root name is accepted here, so an unexpected document is rejected
                        // only when ColorChoice refuses one of its children.
                        node = new ColorChoice();
                    }

                    this.root = node;

                    this.stack.push(node);
                    this.root.readAttributes(attributes);
                } else {
                    throw new RuntimeException("What happen?");
                }
            } else {
                ElementNode node = this.stack.peek();
                ElementNode child = node.findChild(uri, localName);
                child.readAttributes(attributes);

                this.stack.push(child);
            }

        } catch (RuntimeException re) {
            for (Object element : this.stack) {
                System.out.println((ElementNode)element);
            }

            throw re;
        }

    }

    @Override
    public void endElement (String uri, String localName, String name) throws SAXException {
        localName = qualifiedLocalName(localName, name);

        if("".equals(localName)) {
            return;
        }

        this.stack.pop();
    }

    @Override
    public void characters (char[] ch, int start, int length) throws SAXException {
        if(SchemaElementHandler.class.isAssignableFrom(this.stack.peek().getClass())) {
            SchemaElementHandler temp2 = (SchemaElementHandler)this.stack.peek();
            String str = new String(ch, start, length);
            temp2.setText(str);
        }
    }

    private String qualifiedLocalName (String localName, String name) {
        String temp = localName;

        if((temp == null) || "".equals(temp)) {
            if(name != null) {
                temp = name.substring(name.indexOf(':') + 1);
            } else {
                temp = "";
            }
        }

        return temp;
    }
}
