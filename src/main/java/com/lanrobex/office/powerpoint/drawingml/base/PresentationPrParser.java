/*
 * Turns SAX events for a document rooted at a presentationPr tag into a PresentationPrElement
 * tree, using a stack of open nodes. The root tag creates root. Each later start tag asks the top
 * node for its child, lets the child read its attributes and pushes it, and each end tag pops one
 * node. Text goes to the top node if that node handles text. Because root stays set, an instance
 * parses one document only.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.PresentationPrElement;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationPrParser extends PointElement {
    public PresentationPrParser() {
        stack = new Stack<ElementNode>();
    }

    // The first element must be the root element; every other element is created by its parent node.
    @Override
    public void handleStartElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        String name = resolveLocalName(localName, qName);
        if ("".equals(name)) {
            return;
        }
        try {
            if (stack.empty()) {
                // An empty stack with root already set means the root element has closed and
                // another top-level element has started, which is refused.
                if (root != null) throw new RuntimeException("What happen?");
                if (!"presentationPr".equals(name))
                    throw new RuntimeException(localName);
                // root is pushed before its attributes are read, so it appears in the dump if
                // readAttributes fails; a child is pushed only after its attributes are read
                // without error.
                root = new PresentationPrElement();
                stack.push(root);
                root.readAttributes(attributes);
            } else {
                ElementNode child = stack.peek().findChild(uri, name);
                child.readAttributes(attributes);
                stack.push(child);
            }
        } catch (RuntimeException e) {
            for (ElementNode element : stack) {
                System.out.println(element);
            }
            throw e;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        localName = resolveLocalName(localName, qName);
        if ("".equals(localName)) {
            return;
        }
        stack.pop();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Only nodes implementing SchemaElementHandler take text. SAX may split one text run over
        // several calls, and each piece reaches setText separately.
        if (SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            String text = new String(ch, start, length);
            ((SchemaElementHandler) stack.peek()).setText(text);
        }
    }

    private String resolveLocalName(String localName, String qName) {
        // localName might be null or empty; fall back to the qName without its prefix
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                // indexOf returns -1 when there is no colon, so the whole qName is kept:
                // "p:presentationPr" gives "presentationPr".
                localName = qName.substring(qName.indexOf(':') + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }
}
