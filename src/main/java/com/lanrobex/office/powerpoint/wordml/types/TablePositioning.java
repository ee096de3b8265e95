/*
 * Reads the floating-table positioning attributes into public fields. All of them are optional and
 * come from the WordprocessingML namespace, and the element takes no children. Each attribute is
 * fetched into the shared local l, then either parsed as a long and wrapped in a BigInteger or
 * kept as the raw string.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TablePositioning extends ElementNode {
  /**
   * The distances and offsets are BigInteger only as a container: values come through
   * Long.parseLong, so they are limited to the long range.
   */
  public BigInteger leftFromText;

  public BigInteger rightFromText;

  public BigInteger topFromText;

  public BigInteger bottomFromText;

  public String vertAnchor;

  public String horzAnchor;

  /**
   * tblpXSpec and tblpX are read independently, and nothing here decides which applies when both
   * are present; the same holds for the Y pair.
   */
  public String tblpXSpec;

  public BigInteger tblpX;

  public String tblpYSpec;

  public BigInteger tblpY;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    // Each absent attribute leaves its field null, so null means "not given" rather than zero. For
    // example, leftFromText="180" yields 180, while a missing one stays null.
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftFromText");
    if (l != null) {
      leftFromText = BigInteger.valueOf(Long.parseLong(l));
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightFromText");
    if (l != null) {
      rightFromText = BigInteger.valueOf(Long.parseLong(l));
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "topFromText");
    if (l != null) {
      topFromText = BigInteger.valueOf(Long.parseLong(l));
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottomFromText");
    if (l != null) {
      bottomFromText = BigInteger.valueOf(Long.parseLong(l));
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertAnchor");
    if (l != null) {
      vertAnchor = new String(l);
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "horzAnchor");
    if (l != null) {
      horzAnchor = new String(l);
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpXSpec");
    if (l != null) {
      tblpXSpec = new String(l);
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpX");
    if (l != null) {
      // A value such as "-720" parses to a negative BigInteger, since Long.parseLong accepts a
      // leading minus, while "12.5" throws NumberFormatException.
      tblpX = BigInteger.valueOf(Long.parseLong(l));
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpYSpec");
    if (l != null) {
      tblpYSpec = new String(l);
    }
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpY");
    if (l != null) {
      tblpY = BigInteger.valueOf(Long.parseLong(l));
    }
  }

  @Override
  public ElementNode createChild(String ns) {
    throw new RuntimeException("Element 'CT_TblPPr' sholdn't have child element '" + ns + "'!");
  }
}
