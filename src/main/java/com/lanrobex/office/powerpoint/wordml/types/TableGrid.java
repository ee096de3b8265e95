/*
 * Describes a table's column grid. Each gridCol child becomes a TableGridColumn appended to
 * gridColumns in document order, and a tblGridChange child fills gridChange. createChild returns
 * the new node for the caller to parse and throws on any other name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGrid extends ElementNode {
  public List<TableGridColumn> gridColumns = new ArrayList<TableGridColumn>();

  /**
   * Null unless a tblGridChange child was seen.
   */
  public TableGridChange gridChange;

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("gridCol".equals(ns)) {
      elementNoded = new TableGridColumn();
      gridColumns.add((TableGridColumn) elementNoded);
    } else if ("tblGridChange".equals(ns)) {
      elementNoded = gridChange = new TableGridChange();
    } else {
      throw new RuntimeException("Element 'CT_TblGrid' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
