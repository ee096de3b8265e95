/*
 * Turns SAX events for a document rooted at a sld tag into a Slide tree, using a stack of open
 * nodes. The root tag creates root. Each later start tag asks the top node for its child, lets the
 * child read its attributes and pushes it, and each end tag pops one node. Text goes to the top
 * node if that node handles text. Because root stays set, an instance parses one slide only.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.Slide;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideParser extends PointElement {
    public SlideParser() {
        stack = new Stack<ElementNode>();
    }

    // The first element must be the root element; every other element is created by its parent node.
    @Override
    public void handleStartElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        String name = resolveLocalName(localName, qName);
        // Names that resolve to empty are skipped here and in endElement alike, so each push keeps
        // its matching pop.
        if ("".equals(name)) {
            return;
        }
        try {
            if (stack.empty()) {
                if (root != null) throw new RuntimeException("What happen?");
                if (!"sld".equals(name))
                    throw new RuntimeException(localName);
                root = new Slide();
                stack.push(root);
                root.readAttributes(attributes);
            } else {
                // findChild gets the namespace URI and the name, leaving the parent node to build
                // the child; the child reads its attributes before it is pushed, so a failure
                // leaves it out of the dump.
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
        // This pop pairs with the push in handleStartElement; the parent is back on top, ready for
        // the next sibling's start tag.
        stack.pop();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Only nodes implementing SchemaElementHandler take text; SAX may split one text run over
        // several calls, each passed to setText separately.
        if (SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            String text = new String(ch, start, length);
            ((SchemaElementHandler) stack.peek()).setText(text);
        }
    }

    private String resolveLocalName(String localName, String qName) {
        // localName might be null or empty; fall back to the qName without its prefix
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                // Without a colon, indexOf returns -1 and the whole qName is kept: "p:sld" gives
                // "sld".
                localName = qName.substring(qName.indexOf(':') + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }
}
