/*
 * Holds one grid column's width, read from the w attribute in the WordprocessingML namespace; the
 * element accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGridColumn extends ElementNode {
  public BigInteger width;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    // An absent w leaves width null, while a present one must parse as a long, e.g. "2880" gives
    // 2880.
    if (l != null) {
      width = BigInteger.valueOf(Long.parseLong(l));
    }
  }

  @Override
  public ElementNode createChild(String ns) {
    throw new RuntimeException("Element 'CT_TblGridCol' sholdn't have child element '" + ns + "'!");
  }
}
