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

  public abstract ElementNode createChild(String lowercase);

  /**
   * The namespace uri is ignored by default, so children are chosen by local name alone unless a
   * subclass overrides this.
   */
  public ElementNode findChild(String uri, String localName) {
    return createChild(localName);
  }

  /**
   * Null-safe equality: two nulls are equal, and null never equals a non-null value.
   */
  protected boolean valuesEqual(String str1, String str2) {
    return str1 == null ? str2 == null : str1.equals(str2);
  }

  public abstract void readAttributes(Attributes attributes)
    throws SAXException;
}
