/*
 * Collects the four cell margin sides of a table. createChild turns each of the names top, left,
 * bottom and right into a new TblWidth, keeps it in the matching field and returns it for further
 * parsing. Any other name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCellMargins extends ElementNode {
  public TblWidth top;

  public TblWidth left;

  public TblWidth bottom;

  public TblWidth right;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    // A second child with the same name overwrites the first, and sides that never appear stay
    // null.
    if ("top".equals(ns)) {
      elementNoded = top = new TblWidth();
    } else if ("left".equals(ns)) {
      elementNoded = left = new TblWidth();
    } else if ("bottom".equals(ns)) {
      elementNoded = bottom = new TblWidth();
    } else if ("right".equals(ns)) {
      elementNoded = right = new TblWidth();
    } else {
      throw new RuntimeException("Element 'CT_TblCellMar' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
