/*
 * Gathers the children of a table element as the parser meets them. createChild compares ns
 * against a fixed set of element names, builds the matching node type, records it in a field and
 * returns it so the caller can go on parsing it. Most kinds are appended to their own list, while
 * tblPr and tblGrid fill single fields. parseAttributes reads nothing, so the table element's own
 * attributes are ignored. Each list keeps the order of its own kind only, so how rows, bookmarks
 * and change marks were interleaved in the source is lost.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableContent extends ElementNode {
  /**
   * Start and end marks are held in separate lists, and nothing here pairs a start with its end.
   */
  public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

  public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

  public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

  public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

  public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

  public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

  public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

  public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

  /**
   * The custom XML range starts are TrackChange nodes and their ends are plain Markup nodes,
   * unlike the MarkupRange ends used for the bookmark, move and comment ranges above.
   */
  public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();

  public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

  public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();

  public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

  public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();

  public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

  public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();

  public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

  /**
   * Set by a tblPr child. It stays null if none is seen, and a later tblPr replaces an earlier
   * one.
   */
  public TableProperties tblProps;

  /**
   * Set by tblGrid and null until one is parsed; if several appear, the last one wins.
   */
  public TableGrid tblGrid;

  /**
   * Rows in the order their tr children arrive. The list is empty, never null, for a table with no
   * rows.
   */
  public List<TableRow> rows = new ArrayList<TableRow>();

  public List<CustomXmlRow> customXmls = new ArrayList<CustomXmlRow>();

  public List<SdtRow> sdts = new ArrayList<SdtRow>();

  /**
   * Proofing marks and permission range starts and ends are each kept in their own list, as with
   * the bookmark marks.
   */
  public List<ProofError> proofErrors = new ArrayList<ProofError>();

  public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

  public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

  /**
   * The four revision lists here all hold RunTrackChange nodes, so only the list a node lands in
   * records whether it came from ins, del, moveFrom or moveTo.
   */
  public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

  public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

  public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

  public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

  /**
   * Math content that appears as oMathPara or oMath children of the table itself.
   */
  public List<MathPara> oMathParas = new ArrayList<MathPara>();

  public List<Math> oMaths = new ArrayList<Math>();

  @Override
  public void parseAttributes(Attributes atts) throws SAXException {
  }

  @Override
  public ElementNode createChild(String ns) {
    ElementNode elementNoded = null;
    // Each branch adds the new node to its list before it is returned, so the list already holds
    // the node the caller will go on to fill.
    if ("bookmarkStart".equals(ns)) {
      elementNoded = new Bookmark();
      bookmarkStarts.add((Bookmark) elementNoded);
    } else if ("bookmarkEnd".equals(ns)) {
      elementNoded = new MarkupRange();
      bookmarkEnds.add((MarkupRange) elementNoded);
    } else if ("moveFromRangeStart".equals(ns)) {
      elementNoded = new MoveBookmark();
      moveFromRangeStarts.add((MoveBookmark) elementNoded);
    } else if ("moveFromRangeEnd".equals(ns)) {
      elementNoded = new MarkupRange();
      moveFromRangeEnds.add((MarkupRange) elementNoded);
    } else if ("moveToRangeStart".equals(ns)) {
      elementNoded = new MoveBookmark();
      moveToRangeStarts.add((MoveBookmark) elementNoded);
    } else if ("moveToRangeEnd".equals(ns)) {
      elementNoded = new MarkupRange();
      moveToRangeEnds.add((MarkupRange) elementNoded);
    } else if ("commentRangeStart".equals(ns)) {
      elementNoded = new MarkupRange();
      commentRangeStarts.add((MarkupRange) elementNoded);
    } else if ("commentRangeEnd".equals(ns)) {
      elementNoded = new MarkupRange();
      commentRangeEnds.add((MarkupRange) elementNoded);
    } else if ("customXmlInsRangeStart".equals(ns)) {
      elementNoded = new TrackChange();
      customXmlInsRangeStarts.add((TrackChange) elementNoded);
    } else if ("customXmlInsRangeEnd".equals(ns)) {
      elementNoded = new Markup();
      customXmlInsRangeEnds.add((Markup) elementNoded);
    } else if ("customXmlDelRangeStart".equals(ns)) {
      elementNoded = new TrackChange();
      customXmlDelRangeStarts.add((TrackChange) elementNoded);
    } else if ("customXmlDelRangeEnd".equals(ns)) {
      elementNoded = new Markup();
      customXmlDelRangeEnds.add((Markup) elementNoded);
    } else if ("customXmlMoveFromRangeStart".equals(ns)) {
      elementNoded = new TrackChange();
      customXmlMoveFromRangeStarts.add((TrackChange) elementNoded);
    } else if ("customXmlMoveFromRangeEnd".equals(ns)) {
      elementNoded = new Markup();
      customXmlMoveFromRangeEnds.add((Markup) elementNoded);
    } else if ("customXmlMoveToRangeStart".equals(ns)) {
      elementNoded = new TrackChange();
      customXmlMoveToRangeStarts.add((TrackChange) elementNoded);
    } else if ("customXmlMoveToRangeEnd".equals(ns)) {
      elementNoded = new Markup();
      customXmlMoveToRangeEnds.add((Markup) elementNoded);
    } else if ("tblPr".equals(ns)) {
      elementNoded = tblProps = new TableProperties();
    } else if ("tblGrid".equals(ns)) {
      elementNoded = tblGrid = new TableGrid();
    } else if ("tr".equals(ns)) {
      elementNoded = new TableRow();
      rows.add((TableRow) elementNoded);
    } else if ("customXml".equals(ns)) {
      elementNoded = new CustomXmlRow();
      customXmls.add((CustomXmlRow) elementNoded);
    } else if ("sdt".equals(ns)) {
      elementNoded = new SdtRow();
      sdts.add((SdtRow) elementNoded);
    } else if ("proofErr".equals(ns)) {
      elementNoded = new ProofError();
      proofErrors.add((ProofError) elementNoded);
    } else if ("permStart".equals(ns)) {
      elementNoded = new PermissionRangeStart();
      permStarts.add((PermissionRangeStart) elementNoded);
    } else if ("permEnd".equals(ns)) {
      elementNoded = new PermissionRangeEnd();
      permEnds.add((PermissionRangeEnd) elementNoded);
    } else if ("ins".equals(ns)) {
      elementNoded = new RunTrackChange();
      insertions.add((RunTrackChange) elementNoded);
    } else if ("del".equals(ns)) {
      elementNoded = new RunTrackChange();
      deletions.add((RunTrackChange) elementNoded);
    } else if ("moveFrom".equals(ns)) {
      elementNoded = new RunTrackChange();
      moveFroms.add((RunTrackChange) elementNoded);
    } else if ("moveTo".equals(ns)) {
      elementNoded = new RunTrackChange();
      moveTos.add((RunTrackChange) elementNoded);
    } else if ("oMathPara".equals(ns)) {
      elementNoded = new MathPara();
      oMathParas.add((MathPara) elementNoded);
    } else if ("oMath".equals(ns)) {
      elementNoded = new Math();
      oMaths.add((Math) elementNoded);
    } else {
      // Any name not matched above throws an unchecked RuntimeException rather than a
      // SAXException, so unknown children of a table are never skipped quietly.
      throw new RuntimeException("Element 'CT_Tbl' sholdn't have child element '" + ns + "'!");
    }

    return elementNoded;
  }
}
