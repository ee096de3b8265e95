/*
 * Holds a narrower set of table settings than TableProperties: the style, positioning, overlap,
 * bidi and banding children are not accepted here. createChild builds the node for each known
 * name, stores it in its single field and returns it for the caller to parse, so a repeated name
 * replaces the earlier node. A tblPrExChange child is kept as a TblPrExChange in exceptionsChange.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TablePropertiesExceptions extends ElementNode {
  public TblWidth width;

  public Justification justification;

  public TblWidth cellSpacing;

  public TblWidth indent;

  public TableBorders borders;

  public Shading shading;

  public TableLayoutType layout;

  public TableCellMargins cellMargins;

  public ShortHexNumber look;

  public TblPrExChange exceptionsChange;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("tblW".equals(ns)) {
      // tblW, tblCellSpacing and tblInd share the TblWidth type, so the field chosen is the only
      // record of which one was read.
      elementNoded = width = new TblWidth();
    } else if ("jc".equals(ns)) {
      elementNoded = justification = new Justification();
    } else if ("tblCellSpacing".equals(ns)) {
      elementNoded = cellSpacing = new TblWidth();
    } else if ("tblInd".equals(ns)) {
      elementNoded = indent = new TblWidth();
    } else if ("tblBorders".equals(ns)) {
      elementNoded = borders = new TableBorders();
    } else if ("shd".equals(ns)) {
      elementNoded = shading = new Shading();
    } else if ("tblLayout".equals(ns)) {
      elementNoded = layout = new TableLayoutType();
    } else if ("tblCellMar".equals(ns)) {
      elementNoded = cellMargins = new TableCellMargins();
    } else if ("tblLook".equals(ns)) {
      elementNoded = look = new ShortHexNumber();
    } else if ("tblPrExChange".equals(ns)) {
      elementNoded = exceptionsChange = new TblPrExChange();
    } else {
      throw new RuntimeException("Element 'CT_TblPrEx' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
