/*
 * Parses the same table property children as TableProperties, with one field per child name,
 * except that tblPrChange is not accepted. TablePropertiesChange stores this node in its
 * properties field, so a change record cannot contain another change. createChild stores each new
 * node in its field and returns it. Repeated names replace the earlier node, and missing ones stay
 * null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TablePropertiesBase extends ElementNode {
  public StringValue tableStyle;

  public TablePositioning positioning;

  public TableOverlap overlap;

  public OnOff bidiVisual;

  public DecimalNumber rowBandSize;

  public DecimalNumber colBandSize;

  public TblWidth width;

  public Justification justification;

  public TblWidth cellSpacing;

  public TblWidth indent;

  public TableBorders borders;

  public Shading shading;

  public TableLayoutType layout;

  public TableCellMargins cellMargins;

  public ShortHexNumber look;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("tblStyle".equals(ns)) {
      elementNoded = tableStyle = new StringValue();
    } else if ("tblpPr".equals(ns)) {
      elementNoded = positioning = new TablePositioning();
    } else if ("tblOverlap".equals(ns)) {
      elementNoded = overlap = new TableOverlap();
    } else if ("bidiVisual".equals(ns)) {
      elementNoded = bidiVisual = new OnOff();
    } else if ("tblStyleRowBandSize".equals(ns)) {
      elementNoded = rowBandSize = new DecimalNumber();
    } else if ("tblStyleColBandSize".equals(ns)) {
      elementNoded = colBandSize = new DecimalNumber();
    } else if ("tblW".equals(ns)) {
      // tblW, tblCellSpacing and tblInd all yield TblWidth nodes, so only the field they are
      // stored in keeps them apart.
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
    } else {
      // A tblPrChange child falls through to here and throws, as does any unknown name.
      throw new RuntimeException("Element 'CT_TblPrBase' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
