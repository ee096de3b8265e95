/*
 * Turns SAX events for a chart part into a tree of ElementNode objects rooted at a ChartSpace.
 * Start events push a node onto the inherited stack, and matching end events pop it. Text goes to
 * whichever node is on top. The root field keeps the tree after the stack empties, so one instance
 * reads one document.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.chart.model.ChartSpace;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChartSpaceHandler extends PointElement {

    public ChartSpaceHandler () {
        this.stack = new Stack<ElementNode>();
    }

    @Override
    protected void handleStartElement (String uri, String localName, String name, Attributes attributes) throws SAXException {
        String elementName = qualifiedLocalName(localName, name);

        // Elements whose name resolves to empty are not pushed here and are not popped in
        // endElement, which keeps pushes and pops paired.
        if("".equals(elementName))
            return;

        try {
            if (stack.isEmpty()) {
                if (root == null) {
                    if(!"chartSpace".equals(elementName))
                        throw new RuntimeException(localName);

                    ElementNode node = new ChartSpace();

                    root = node;

                    stack.push(node);
                    root.readAttributes(attributes);
                } else {
                    throw  new RuntimeException("What happen?");
                }
            } else {
                ElementNode node = stack.peek();
                // The open parent chooses the child; ElementNode's default chain throws
                // RuntimeException for a parent that declares no children.
                ElementNode child = node.findChild(uri, elementName);
                child.readAttributes(attributes);

                stack.push(child);
            }

        } catch (RuntimeException re) {
            for (Object element : stack) {
                System.out.println(element);
            }

            throw re;
        }
    }

    @Override
    public void endElement (String uri, String localName, String name) throws SAXException {
        localName = qualifiedLocalName(localName, name);

        if("".equals(localName))
            return;

        stack.pop();
    }

    @Override
    public void characters (char[] ch, int start, int length) throws SAXException {
        if(SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            SchemaElementHandler temp2 = (SchemaElementHandler) stack.peek();
            String str = new String(ch, start, length);
            temp2.setText(str);
        }
    }

    /**
     * Prefers the SAX local name. When it is null or empty, everything up to the first colon of
     * the qualified name is dropped, so "c:chart" gives "chart". A plain "chart" stays whole
     * because indexOf returns -1 and substring starts at 0.
     */
    private String qualifiedLocalName (String localName, String name) {
        String temp = localName;

        if ((temp == null) || ("".equals(temp))) {
            if (name != null)
                temp = name.substring(name.indexOf(':') + 1);
            else {
                temp = "";

            }
        }
        return temp;
    }

}
