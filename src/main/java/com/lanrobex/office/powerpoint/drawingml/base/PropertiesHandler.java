/*
 * Reads a document whose top element is Properties into a tree rooted at ExtendedProperties,
 * following SAX start, end and text events. The inherited stack holds the open nodes. The top node
 * creates each new child through findChild and receives text.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.docprops.ExtendedProperties;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PropertiesHandler extends PointElement
{
  @Override
  public void handleStartElement(String uri, String localName, String name, Attributes attributes)
    throws SAXException
  {
    String elementName = qualifiedLocalName(localName, name);

    if ("".equals(elementName)) {
      return;
    }

    try
    {
      // An empty stack marks the top level: either the first element, which becomes root, or an
      // element after the root has closed, which fails.
      if (this.stack.isEmpty()) {
        if (this.root == null) {
          if (!"Properties".equals(elementName)) {
            throw new RuntimeException(localName);
          }

          ElementNode node = new ExtendedProperties();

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
      // Printing relies on each node's toString; the exception itself is rethrown unchanged, so
      // the parse still stops.
      for (Object element : this.stack) {
        System.out.println((ElementNode)element);
      }
      throw re;
    }
  }

  @Override
  public void endElement(String uri, String localName, String name)
    throws SAXException
  {
    localName = qualifiedLocalName(localName, name);

    if ("".equals(localName)) {
      return;
    }

    // endElement ignores uri and resolves the name only to decide whether to pop, not which node
    // to pop.
    this.stack.pop();
  }

  @Override
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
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

  public PropertiesHandler()
  {
    this.stack = new Stack<ElementNode>();
  }
}
