/*
 * Records an earlier table grid. parseAttributes reads the id into changeId, and createChild
 * accepts only a tblGrid child, kept as oldGrid.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGridChange extends ElementNode {
  public BigInteger changeId;

  public TableGridBase oldGrid;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
    // id must be present and fit in a long. A missing id reaches Long.parseLong as null, and a
    // non-integer or out-of-range id throws NumberFormatException. For example, "12" becomes
    // BigInteger 12.
    changeId = BigInteger.valueOf(Long.parseLong(l));
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("tblGrid".equals(ns)) {
      elementNoded = oldGrid = new TableGridBase();
    } else {
      throw new RuntimeException("Element 'CT_TblGridChange' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
