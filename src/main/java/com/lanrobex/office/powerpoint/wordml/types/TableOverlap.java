/*
 * Stores a table's overlap setting as the raw val attribute string and rejects every child
 * element.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableOverlap extends ElementNode {
  public String value;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    // Unlike the optional attributes elsewhere, val has no null check, so a missing val ends
    // parsing with a NullPointerException.
    value = new String(l);
  }

  @Override
  public ElementNode createChild(String ns) {
    throw new RuntimeException("Element 'CT_TblOverlap' sholdn't have child element '" + ns + "'!");
  }
}
