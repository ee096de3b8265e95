/*
 * Turns SAX events for a document rooted at a presentation tag into a PresentationElement tree,
 * using a stack of open nodes. The root tag creates root. Each later start tag asks the top node
 * for its child, lets the child read its attributes and pushes it, and each end tag pops one node.
 * Text goes to the top node if that node handles text. Because root stays set, an instance parses
 * one document only.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.PresentationElement;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationParser extends PointElement {
    public PresentationParser() {
        stack = new Stack<ElementNode>();
    }

    // The first element must be the root element; every other element is created by its parent node.
    @Override
    public void handleStartElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        String name = resolveLocalName(localName, qName);
        // Tags whose name resolves to empty are skipped here and in endElement alike, so pushes
        // and pops stay paired.
        if ("".equals(name)) {
            return;
        }
        try {
            if (stack.empty()) {
                if (root != null) throw new RuntimeException("What happen?");
                if (!"presentation".equals(name))
                    throw new RuntimeException(localName);
                // root is pushed before its attributes are read, so a failure in readAttributes
                // still shows it in the dump below; a child is pushed only after its attributes
                // are read without error.
                root = new PresentationElement();
                stack.push(root);
                root.readAttributes(attributes);
            } else {
                ElementNode child = stack.peek().findChild(uri, name);
                child.readAttributes(attributes);
                stack.push(child);
            }
        } catch (RuntimeException e) {
            // Stack iterates from bottom to top, so the dump prints root first and the innermost
            // open element last, and then the exception is rethrown unchanged.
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
                // "p:presentation" gives "presentation", and "presentation" stays as it is.
                localName = qName.substring(qName.indexOf(':') + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }
}
