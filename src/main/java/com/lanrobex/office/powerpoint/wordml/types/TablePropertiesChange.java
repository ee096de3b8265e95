/*
 * Records a tracked change of table properties. parseAttributes reads the id, author and optional
 * date attributes, and createChild accepts one tblPr child, kept as a TablePropertiesBase in
 * properties.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TablePropertiesChange extends ElementNode {
  public BigInteger changeId;

  public String author;

  public Date date;

  public TablePropertiesBase properties;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
    String l;
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
    // id and author are required: a missing id makes Long.parseLong throw NumberFormatException,
    // and a missing author makes new String throw NullPointerException.
    changeId = BigInteger.valueOf(Long.parseLong(l));
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
    author = new String(l);
    l = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
    if (l != null) {
      // date is optional and stays null when absent; DateTimeValue.parseDateTime turns the string
      // into a Date.
      date = DateTimeValue.parseDateTime(l);
    }
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("tblPr".equals(ns)) {
      elementNoded = properties = new TablePropertiesBase();
    } else {
      throw new RuntimeException("Element 'CT_TblPrChange' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
