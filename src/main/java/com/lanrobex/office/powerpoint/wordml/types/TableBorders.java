/*
 * Holds a table's border settings parsed from XML. createChild maps each of six child names to its
 * own Border field, creates a new Border, stores it and returns it so the caller can fill it in.
 * Any other name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableBorders extends ElementNode {
  public Border top;

  public Border left;

  public Border bottom;

  public Border right;

  public Border insideH;

  public Border insideV;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    // A repeated child name replaces the Border stored earlier under that name, so only the last
    // one is kept.
    if ("top".equals(ns)) {
      elementNoded = top = new Border();
    } else if ("left".equals(ns)) {
      elementNoded = left = new Border();
    } else if ("bottom".equals(ns)) {
      elementNoded = bottom = new Border();
    } else if ("right".equals(ns)) {
      elementNoded = right = new Border();
    } else if ("insideH".equals(ns)) {
      elementNoded = insideH = new Border();
    } else if ("insideV".equals(ns)) {
      elementNoded = insideV = new Border();
    } else {
      throw new RuntimeException("Element 'CT_TblBorders' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
