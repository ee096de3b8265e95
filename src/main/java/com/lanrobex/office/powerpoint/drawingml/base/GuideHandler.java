package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for a theme part; the root must be "theme" and becomes a StyleSheet.
 */
public class GuideHandler extends PointElement {
    public GuideHandler() {
        stack = new Stack<ElementNode>();
    }

    // The first element must be the root element; every other element is created by its parent node.
    @Override
    public void handleStartElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        // Names that resolve to empty are skipped in both handlers so the stack stays balanced.
        String name = resolveLocalName(localName, qName);
        if ("".equals(name)) {
            return;
        }
        try {
            if (stack.empty()) {
                // A root that is already set while the stack is empty means a second top-level
                // element, which is rejected.
                if (root != null) throw new RuntimeException("What happen?");
                if (!"theme".equals(name))
                    throw new RuntimeException(localName);
                root = new StyleSheet();
                stack.push(root);
                root.readAttributes(attributes);
            } else {
                // The current parent creates the child and throws for names it does not accept.
                ElementNode child = stack.peek().findChild(uri, name);
                child.readAttributes(attributes);
                stack.push(child);
            }
        } catch (RuntimeException e) {
            // The open-element path is printed before rethrowing.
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
        // Only nodes that handle text receive character data.
        if (SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            String text = new String(ch, start, length);
            ((SchemaElementHandler) stack.peek()).setText(text);
        }
    }

    private String resolveLocalName(String localName, String qName) {
        // localName might be null or empty; fall back to the qName without its prefix
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                // No colon gives indexOf -1 and the whole qName; "p:x" gives "x".
                localName = qName.substring(qName.indexOf(':') + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }
}
