/*
 * Parses a bare column grid. gridCol children are appended as TableGridColumn nodes to
 * gridColumns, and every other child name throws a RuntimeException. Unlike TableGrid, it has no
 * slot for a grid change, so a tblGridChange here is rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGridBase extends ElementNode {
  public List<TableGridColumn> gridColumns = new ArrayList<TableGridColumn>();

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    if ("gridCol".equals(ns)) {
      elementNoded = new TableGridColumn();
      gridColumns.add((TableGridColumn) elementNoded);
    } else {
      throw new RuntimeException("Element 'CT_TblGridBase' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
