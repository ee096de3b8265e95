/*
 * Reads a SAX stream whose top element must be cmLst into an ElementNode tree rooted at a
 * CommentListParser. The inherited stack mirrors the open elements: handleStartElement pushes,
 * endElement pops, and characters targets the top.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.CommentListParser;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommentListHandler
  extends PointElement
{
  public CommentListHandler () {
    this.stack = new Stack<ElementNode>();
  }

  @Override
  public void handleStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException{

    String elementName = qualifiedLocalName(localName, name);

    if ("".equals(elementName)) {
      return;
    }

    try {
      if (this.stack.isEmpty()) {
        // Nothing in this class clears root, so once the first cmLst has closed, any further
        // top-level element throws "What happen?".
        if (this.root == null) {
          if (!"cmLst".equals(elementName)) {
            throw new RuntimeException(localName);
          }

          ElementNode node = new CommentListParser();

          this.root = node;

          this.stack.push(node);
          this.root.readAttributes(attributes);
        } else {
          throw new RuntimeException("What happen?");
        }
      } else {
        ElementNode node = this.stack.peek();
        ElementNode child = node.findChild(uri, elementName);
        child.readAttributes(attributes);

        this.stack.push(child);
      }
    } catch (RuntimeException re) {
      // Before rethrowing, prints every open node from the bottom of the stack up, as a trace of
      // where parsing stopped.
      for (Object element : this.stack) {
        System.out.println(element);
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

    // Pops only for names that handleStartElement also pushed, since both methods resolve the name
    // the same way.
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

  private String qualifiedLocalName (String localName, String name) {

    String temp = localName;

    // For example, localName "" with qualified name "p:cm" yields "cm", while both null yields "",
    // which the callers skip.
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
