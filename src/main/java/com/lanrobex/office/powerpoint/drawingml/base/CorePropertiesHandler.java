/*
 * Builds a CoreProperties tree from SAX events for a document whose top element is coreProperties.
 * The stack holds the chain of open nodes from the root to the current element. Each new element
 * is therefore created by its parent's findChild, and text lands on the innermost node.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.docprops.CoreProperties;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CorePropertiesHandler extends PointElement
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
      if (this.stack.isEmpty()) {
        if (this.root == null) {
          // The check uses the resolved name, so both a prefixed "cp:coreProperties" and an
          // unprefixed coreProperties pass.
          if (!"coreProperties".equals(elementName)) {
            throw new RuntimeException(localName);
          }

          ElementNode node = new CoreProperties();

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
      // The cast is only for printing; the catch logs the open path and rethrows the same
      // exception unchanged.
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

    this.stack.pop();
  }

  @Override
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    // Text arriving while the top node is not a SchemaElementHandler is dropped.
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

  /**
   * root is left unset here and stays null until the first start element.
   */
  public CorePropertiesHandler()
  {
    this.stack = new Stack<ElementNode>();
  }
}
