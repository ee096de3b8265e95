/*
 * Reads a handoutMaster document into a tree rooted at HandoutMaster, driven by SAX start, end and
 * text events. The inherited stack tracks the open nodes. Its top decides how the next start
 * element becomes a child, and it receives text. HandoutMasterPart holds an instance of this
 * handler alongside a theme.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.HandoutMaster;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HandoutMasterHandler2 extends PointElement {
    public HandoutMasterHandler2 () {
        this.stack = new Stack<ElementNode>();
    }

    @Override
    public void handleStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        String elementName = qualifiedLocalName(localName, name);

        if ("".equals(elementName)) {
            // Nameless elements return early without a push; endElement returns early in the same
            // way, so nothing is popped for them.
            return;
        }

        try {
            if (this.stack.isEmpty()) {
                if (this.root == null) {
                    // Only handoutMaster may open the document; anything else throws, with the raw
                    // local name as the message.
                    if (!"handoutMaster".equals(elementName)) {
                        throw new RuntimeException(localName);
                    }

                    ElementNode node = new HandoutMaster();

                    this.root = node;

                    this.stack.push(node);
                    this.root.readAttributes(attributes);
                } else {
                    throw new RuntimeException("What happen?");
                }
            } else {
                ElementNode node = this.stack.peek();
                // If the top node accepts no such child, ElementNode's fallback throws a
                // RuntimeException naming both, which the catch logs and rethrows.
                ElementNode child = node.findChild(uri, elementName);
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
    public void endElement(String uri, String localName, String name) throws SAXException {
        localName = qualifiedLocalName(localName, name);

        if ("".equals(localName)) {
            return;
        }

        // Pops whatever is on top without comparing it to the closing name; the balanced start and
        // end events of well-formed XML keep the two aligned.
        this.stack.pop();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if(SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            SchemaElementHandler temp2 = (SchemaElementHandler)this.stack.peek();
            String str = new String(ch, start, length);
            temp2.setText(str);
        }
    }

    private String qualifiedLocalName(String localName, String name) {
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
