/*
 * Keeps the table layout type as the raw string from the type attribute, without checking it
 * against any allowed set; children are rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableLayoutType extends ElementNode {
  public String type;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    // type stays null when the attribute is absent.
    if (l != null) {
      type = new String(l);
    }
  }

  @Override
  public ElementNode createChild(String ns) {
    throw new RuntimeException("Element 'CT_TblLayoutType' sholdn't have child element '" + ns + "'!");
  }
}
