/*
 * Holds the content of a header or footer, filled as createChild is called for each child element;
 * readAttributes keeps nothing. Children are sorted by local name into thirty public lists. The
 * accepted names are the same set as for the footnote and endnote body type. Unknown names throw a
 * RuntimeException instead of being ignored.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HeaderFooter extends ElementNode {
	/**
	 * All lists are created when the object is built, so readers can iterate any of them without
	 * null checks, even for an empty header.
	 */
	public List<CustomXmlBlock> customXmls = new ArrayList<CustomXmlBlock>();
	public List<SdtBlock> sdts = new ArrayList<SdtBlock>();
	/**
	 * Paragraphs and tables live in separate lists. A header holding p, tbl, p gives paragraphs
	 * [p1, p2] and tables [t1], with no record that the table sat between them.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	public List<TableContent> tables = new ArrayList<TableContent>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	/**
	 * permStart and permEnd map to two distinct classes, unlike bookmarks, whose end marker reuses
	 * the generic MarkupRange.
	 */
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	/**
	 * Bookmark starts use Bookmark while move range starts use MoveBookmark. createChild only
	 * appends, so any pairing of a start with its end is left to the reader.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	public List<Math> oMaths = new ArrayList<Math>();
	public List<AltChunk> altChunks = new ArrayList<AltChunk>();
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// nothing to read
	}

	@Override
	public ElementNode createChild(String uri) {
		// Exactly one branch runs per call, and each accepted branch appends one node. After
		// parsing, the sizes of all thirty lists add up to the number of recognised children.
		ElementNode node;
		if ("customXml".equals(uri)) {
			node = new CustomXmlBlock();
			customXmls.add((CustomXmlBlock) node);
		} else if ("sdt".equals(uri)) {
			node = new SdtBlock();
			sdts.add((SdtBlock) node);
		} else if ("p".equals(uri)) {
			node = new Paragraph();
			paragraphs.add((Paragraph) node);
		} else if ("tbl".equals(uri)) {
			node = new TableContent();
			tables.add((TableContent) node);
		} else if ("proofErr".equals(uri)) {
			node = new ProofError();
			proofErrors.add((ProofError) node);
		} else if ("permStart".equals(uri)) {
			node = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart) node);
		} else if ("permEnd".equals(uri)) {
			node = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) node);
		} else if ("bookmarkStart".equals(uri)) {
			node = new Bookmark();
			bookmarkStarts.add((Bookmark) node);
		} else if ("bookmarkEnd".equals(uri)) {
			node = new MarkupRange();
			bookmarkEnds.add((MarkupRange) node);
		} else if ("moveFromRangeStart".equals(uri)) {
			node = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) node);
		} else if ("moveFromRangeEnd".equals(uri)) {
			node = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) node);
		} else if ("moveToRangeStart".equals(uri)) {
			node = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) node);
		} else if ("moveToRangeEnd".equals(uri)) {
			node = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) node);
		} else if ("commentRangeStart".equals(uri)) {
			node = new MarkupRange();
			commentRangeStarts.add((MarkupRange) node);
		} else if ("commentRangeEnd".equals(uri)) {
			node = new MarkupRange();
			commentRangeEnds.add((MarkupRange) node);
		} else if ("customXmlInsRangeStart".equals(uri)) {
			node = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) node);
		} else if ("customXmlInsRangeEnd".equals(uri)) {
			node = new Markup();
			customXmlInsRangeEnds.add((Markup) node);
		} else if ("customXmlDelRangeStart".equals(uri)) {
			node = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) node);
		} else if ("customXmlDelRangeEnd".equals(uri)) {
			node = new Markup();
			customXmlDelRangeEnds.add((Markup) node);
		} else if ("customXmlMoveFromRangeStart".equals(uri)) {
			node = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveFromRangeEnd".equals(uri)) {
			node = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) node);
		} else if ("customXmlMoveToRangeStart".equals(uri)) {
			node = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveToRangeEnd".equals(uri)) {
			node = new Markup();
			customXmlMoveToRangeEnds.add((Markup) node);
		} else if ("ins".equals(uri)) {
			// A second ins element appends another RunTrackChange instead of replacing the first,
			// so repeats are kept in arrival order.
			node = new RunTrackChange();
			insertions.add((RunTrackChange) node);
		} else if ("del".equals(uri)) {
			node = new RunTrackChange();
			deletions.add((RunTrackChange) node);
		} else if ("moveFrom".equals(uri)) {
			node = new RunTrackChange();
			moveFroms.add((RunTrackChange) node);
		} else if ("moveTo".equals(uri)) {
			node = new RunTrackChange();
			moveTos.add((RunTrackChange) node);
		} else if ("oMathPara".equals(uri)) {
			node = new MathPara();
			oMathParas.add((MathPara) node);
		} else if ("oMath".equals(uri)) {
			node = new Math();
			oMaths.add((Math) node);
		} else if ("altChunk".equals(uri)) {
			node = new AltChunk();
			altChunks.add((AltChunk) node);
		} else {
			// The message names CT_HdrFtr, which tells a failing header or footer apart from a
			// failing note body, whose message names CT_FtnEdn.
			throw new RuntimeException("Element 'CT_HdrFtr' sholdn't have child element '" + uri + "'!");
		}
		return node;
	}
	
}
