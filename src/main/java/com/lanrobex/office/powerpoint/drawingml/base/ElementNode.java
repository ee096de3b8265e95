package com.lanrobex.office.powerpoint.drawingml.base;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base for parsed XML nodes. Each node builds its own children and reads its own attributes.
 */
public abstract class ElementNode
  implements Serializable
{
  private static final long SERIAL_ID = -5815789847334650283L;

  /**
   * Subclasses name their "create the child for this element" method in several ways. Each name
   * here hands on to the next, so whichever one a subclass overrides is the one that runs. The
   * namespace-aware forms come first and keep the uri as far as a subclass wants it.
   */
  public ElementNode createChild(String lowercase) {
    return createChildByName(lowercase);
  }

  public ElementNode createChildByName(String localName) {
    return startChild(localName);
  }

  public ElementNode startChild(String localName) {
    return getChild(localName);
  }

  public ElementNode getChild(String localName) {
    return openChild(localName);
  }

  public ElementNode openChild(String localName) {
    return readChild(localName);
  }

  public ElementNode readChild(String localName) {
    return createUnqualifiedChild(localName);
  }

  /**
   * End of the chain: a node that declares no children refuses every child element.
   */
  public ElementNode createUnqualifiedChild(String localName) {
    throw new RuntimeException("Element '" + getClass().getSimpleName()
        + "' sholdn't have child element '" + localName + "'!");
  }

  /**
   * The namespace uri is ignored by default, so children are chosen by local name alone unless a
   * subclass overrides this or one of the namespace-aware forms it hands on to.
   */
  public ElementNode findChild(String uri, String localName) {
    return getChild(uri, localName);
  }

  public ElementNode getChild(String uri, String localName) {
    return createChild(uri, localName);
  }

  public ElementNode createChild(String uri, String localName) {
    return createPrefixedChild(uri, localName);
  }

  public ElementNode createPrefixedChild(String uri, String localName) {
    return createChild(localName);
  }

  /**
   * Namespace test of the child-creating methods. A null uri (the unqualified forms pass null)
   * matches any namespace.
   */
  protected boolean matchesNamespace(String namespace, String uri) {
    return uri == null || namespace.equals(uri);
  }

  protected boolean namespaceMatches(String namespace, String uri) {
    return matchesNamespace(namespace, uri);
  }

  protected boolean isInNamespace(String namespace, String uri) {
    return matchesNamespace(namespace, uri);
  }

  protected boolean openChild(String namespace, String uri) {
    return matchesNamespace(namespace, uri);
  }

  /**
   * Null-safe equality: two nulls are equal, and null never equals a non-null value.
   */
  protected boolean valuesEqual(String str1, String str2) {
    return str1 == null ? str2 == null : str1.equals(str2);
  }

  /**
   * Reads the element's attributes; by default through parseAttributes, the other name
   * subclasses use. A node without attributes keeps the empty default.
   */
  public void readAttributes(Attributes attributes)
    throws SAXException {
    parseAttributes(attributes);
  }

  public void parseAttributes(Attributes attributes)
    throws SAXException {
  }
}
