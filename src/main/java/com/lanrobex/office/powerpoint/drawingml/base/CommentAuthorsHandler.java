/*
 * Parses a document whose root element is cmAuthorLst into a tree whose root is a
 * CommentListParser. Each start element below the root becomes a child picked by the node on top
 * of the stack. That child is pushed, then popped on its end element. Character data is handed to
 * the top node when it is a SchemaElementHandler.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.CommentAuthorListParser;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommentAuthorsHandler  extends PointElement {

    public CommentAuthorsHandler () {
        this.stack = new Stack<ElementNode>();
    }

    @Override
    public void handleStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        String elementName = qualifiedLocalName(localName, name);

        if ("".equals(elementName)) {
            return;
        }

        try {
            if (this.stack.isEmpty()) {
                if (this.root == null) {
                    // Any other top-level element fails at once, before a root is set, so root
                    // stays null.
                    if (!"cmAuthorLst".equals(elementName)) {
                        throw new RuntimeException(localName);
                    }

                    ElementNode node = new CommentAuthorListParser();

                    this.root = node;

                    // The root goes on the stack before its attributes are read, so if
                    // readAttributes throws, root is already set and the stack holds it.
                    this.stack.push(node);
                    this.root.readAttributes(attributes);
                } else {
                    throw new RuntimeException("What happen?");
                }
            } else {
                ElementNode node = this.stack.peek();
                ElementNode child = node.findChild(uri, elementName);
                // Attributes are read before the push, so a child that fails here never reaches
                // the stack and the catch prints only its ancestors.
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

        this.stack.pop();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one text run into several calls, and each piece goes to setText
        // separately.
        if(SchemaElementHandler.class.isAssignableFrom(stack.peek().getClass())) {
            SchemaElementHandler temp2 = (SchemaElementHandler)this.stack.peek();
            String str = new String(ch, start, length);
            temp2.setText(str);
        }
    }

    private String qualifiedLocalName(String localName, String name) {
        String temp = localName;

        if ((temp == null) || ("".equals(temp))) {
            if (name != null) {
                temp = name.substring(name.indexOf(':') + 1);
            } else {
                temp = "";
            }
        }

        return temp;
    }
}
