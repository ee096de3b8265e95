/*
 * Builds the in-memory node for one table cell while a SAX-style parse walks its children.
 * createChild maps each child element's local name to a new node, stores it in the matching field
 * or list, and returns it so the caller can go on to fill it. The optional cell properties are
 * kept in a single field. Every other kind of content is appended to its own list, which keeps the
 * order of elements within a kind but loses the order between kinds: the relative position of a
 * paragraph and a following table cannot be recovered from these fields. Unknown child names abort
 * the parse.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCell extends ElementNode {

	// elements
	public TcPr tcPr;
	/**
	 * Every list starts empty rather than null, so callers can iterate without null checks even
	 * when the cell has no such children.
	 */
	public List<CustomXmlBlock> customXml = new ArrayList<CustomXmlBlock>();
	public List<SdtBlock> sdt = new ArrayList<SdtBlock>();
	/**
	 * Paragraphs and nested tables (the table list) are the cell's main content; the other lists
	 * hold range markers, revisions and math that appear between them.
	 */
	public List<Paragraph> paragraph = new ArrayList<Paragraph>();
	public List<TableContent> table = new ArrayList<TableContent>();
	public List<ProofError> proofErr = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStart = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnd = new ArrayList<PermissionRangeEnd>();
	/**
	 * Bookmark starts carry attributes (id, name, columns) and become Bookmark nodes, while
	 * bookmark ends are plain MarkupRange nodes; start and end are kept in separate lists and are
	 * not paired here.
	 */
	public List<Bookmark> bookmarkStart = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnd = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStart = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnd = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStart = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnd = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStart = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnd = new ArrayList<MarkupRange>();
	/**
	 * Each custom-XML revision range is split into a TrackChange start list and a Markup end list;
	 * the parser does not match them.
	 */
	public List<TrackChange> customXmlInsRangeStart = new ArrayList<TrackChange>();
	public List<Markup> customXmlInsRangeEnd = new ArrayList<Markup>();
	public List<TrackChange> customXmlDelRangeStart = new ArrayList<TrackChange>();
	public List<Markup> customXmlDelRangeEnd = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveFromRangeStart = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveFromRangeEnd = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveToRangeStart = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveToRangeEnd = new ArrayList<Markup>();
	/**
	 * ins, del, moveFrom and moveTo all use RunTrackChange and differ only in which list receives
	 * the node.
	 */
	public List<RunTrackChange> ins = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> del = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFrom = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTo = new ArrayList<RunTrackChange>();
	/**
	 * The math types come from the sibling math package; oMathPara and oMath are collected
	 * separately.
	 */
	public List<MathPara> oMathPara = new ArrayList<MathPara>();
	public List<Math> oMath = new ArrayList<Math>();
	public List<AltChunk> altChunk = new ArrayList<AltChunk>();

	public TableCell() {

	}

	/**
	 * The cell element has no attributes of its own to read, so nothing is stored here.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode createChild(String childName) {
        // child ends up either set by one branch or never used, because the final else throws
        // before the return is reached.
        ElementNode child = null;
        // A second tcPr element replaces the first one here instead of being merged with it, so
        // only the last one survives.
        if ("tcPr".equals(childName)) {
            tcPr = new TcPr();
            child = tcPr;
        }else if ("customXml".equals(childName)) {
            child = new CustomXmlBlock();
            customXml.add((CustomXmlBlock) child);
        }else if ("sdt".equals(childName)) {
            child = new SdtBlock();
            sdt.add((SdtBlock) child);
        }else if ("p".equals(childName)) {
            child = new Paragraph();
            paragraph.add((Paragraph) child);
        }else if ("tbl".equals(childName)) {
            child = new TableContent();
            table.add((TableContent) child);
        }else if ("proofErr".equals(childName)) {
            child = new ProofError();
            proofErr.add((ProofError) child);
        }else if ("permStart".equals(childName)) {
            child = new PermissionRangeStart();
            permStart.add((PermissionRangeStart) child);
        }else if ("permEnd".equals(childName)) {
            child = new PermissionRangeEnd();
            permEnd.add((PermissionRangeEnd) child);
        }else if ("bookmarkStart".equals(childName)) {
            child = new Bookmark();
            bookmarkStart.add((Bookmark) child);
        }else if ("bookmarkEnd".equals(childName)) {
            child = new MarkupRange();
            bookmarkEnd.add((MarkupRange) child);
        }else if ("moveFromRangeStart".equals(childName)) {
            child = new MoveBookmark();
            moveFromRangeStart.add((MoveBookmark) child);
        }else if ("moveFromRangeEnd".equals(childName)) {
            child = new MarkupRange();
            moveFromRangeEnd.add((MarkupRange) child);
        }else if ("moveToRangeStart".equals(childName)) {
            child = new MoveBookmark();
            moveToRangeStart.add((MoveBookmark) child);
        }else if ("moveToRangeEnd".equals(childName)) {
            child = new MarkupRange();
            moveToRangeEnd.add((MarkupRange) child);
        }else if ("commentRangeStart".equals(childName)) {
            child = new MarkupRange();
            commentRangeStart.add((MarkupRange) child);
        }else if ("commentRangeEnd".equals(childName)) {
            child = new MarkupRange();
            commentRangeEnd.add((MarkupRange) child);
        }else if ("customXmlInsRangeStart".equals(childName)) {
            child = new TrackChange();
            customXmlInsRangeStart.add((TrackChange) child);
        }else if ("customXmlInsRangeEnd".equals(childName)) {
            child = new Markup();
            customXmlInsRangeEnd.add((Markup) child);
        }else if ("customXmlDelRangeStart".equals(childName)) {
            child = new TrackChange();
            customXmlDelRangeStart.add((TrackChange) child);
        }else if ("customXmlDelRangeEnd".equals(childName)) {
            child = new Markup();
            customXmlDelRangeEnd.add((Markup) child);
        }else if ("customXmlMoveFromRangeStart".equals(childName)) {
            child = new TrackChange();
            customXmlMoveFromRangeStart.add((TrackChange) child);
        }else if ("customXmlMoveFromRangeEnd".equals(childName)) {
            child = new Markup();
            customXmlMoveFromRangeEnd.add((Markup) child);
        }else if ("customXmlMoveToRangeStart".equals(childName)) {
            child = new TrackChange();
            customXmlMoveToRangeStart.add((TrackChange) child);
        }else if ("customXmlMoveToRangeEnd".equals(childName)) {
            child = new Markup();
            customXmlMoveToRangeEnd.add((Markup) child);
        }else if ("ins".equals(childName)) {
            child = new RunTrackChange();
            ins.add((RunTrackChange) child);
        }else if ("del".equals(childName)) {
            child = new RunTrackChange();
            del.add((RunTrackChange) child);
        }else if ("moveFrom".equals(childName)) {
            child = new RunTrackChange();
            moveFrom.add((RunTrackChange) child);
        }else if ("moveTo".equals(childName)) {
            child = new RunTrackChange();
            moveTo.add((RunTrackChange) child);
        }else if ("oMathPara".equals(childName)) {
            child = new MathPara();
            oMathPara.add((MathPara) child);
        }else if ("oMath".equals(childName)) {
            child = new Math();
            oMath.add((Math) child);
        }else if ("altChunk".equals(childName)) {
            child = new AltChunk();
            altChunk.add((AltChunk) child);
        }else{
            // An unrecognised child name throws an unchecked exception, so a single unexpected
            // element aborts the whole parse rather than being skipped.
            throw new RuntimeException("Element 'CT_Tc' sholdn't have child element '" + childName + "'!");
        }
        // The returned node has already been added to this cell, so the caller only needs to
        // populate it.
        return child;
	}
}
