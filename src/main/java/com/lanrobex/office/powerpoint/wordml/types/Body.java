package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse-tree node for a document body. It has no attributes, and each child element is filed in
 * the list or field named after its tag.
 */
public class Body extends ElementNode {

	// Children definition
	/**
	 * Block-Level Content Controls - customXml
	 */
	public List<CustomXmlBlock> customXmls = new ArrayList<>();
	/**
	 * Block-Level Structured Document Tags - sdt
	 */
	public List<SdtBlock> sdts = new ArrayList<>();
	/**
	 * Body Paragraph - p
	 */
	public List<Paragraph> paragraphs = new ArrayList<>();
	/**
	 * Body Table - tbl
	 */
	public List<TableContent> tables = new ArrayList<>();
	/**
	 * Proofing Error Anchor - proofErr
	 */
	public List<ProofError> proofErrs = new ArrayList<>();
	/**
	 * Range Permission Start - permStart
	 */
	public List<PermissionRangeStart> permStarts = new ArrayList<>();
	/**
	 * Range Permission End - permEnd
	 */
	public List<PermissionRangeEnd> permEnds = new ArrayList<>();
	/**
	 * Bookmark Start - bookmarkStart
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<>();
	/**
	 * Bookmark End - bookmarkEnd
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<>();
	/**
	 * Move Source Bookmark Start - moveFromRangeStart
	 */
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<>();
	/**
	 * Move Source Bookmark End - moveFromRangeEnd
	 */
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<>();
	/**
	 * Move Destination Bookmark Start - moveToRangeStart
	 */
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<>();
	/**
	 * Move Destination Bookmark End - moveToRangeEnd
	 */
	public List<MarkupRange> moveToRangeEnds = new ArrayList<>();
	/**
	 * Comment Anchor Range Start - commentRangeStart
	 */
	public List<MarkupRange> commentRangeStarts = new ArrayList<>();
	/**
	 * Comment Anchor Range End - commentRangeEnd
	 */
	public List<MarkupRange> commentRangeEnds = new ArrayList<>();
	/**
	 * Custom XML Insertion Range Start - customXmlInsRangeStart
	 */
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<>();
	/**
	 * Custom XML Insertion Range End - customXmlInsRangeEnd
	 */
	public List<Markup> customXmlInsRangeEnds = new ArrayList<>();
	/**
	 * Custom XML Deletion Range Start - customXmlDelRangeStart
	 */
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<>();
	/**
	 * Custom XML Deletion Range End - customXmlDelRangeEnd
	 */
	public List<Markup> customXmlDelRangeEnds = new ArrayList<>();
	/**
	 * Custom XML Move Source Range Start - customXmlMoveFromRangeStart
	 */
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<>();
	/**
	 * Custom XML Move Source Range End - customXmlMoveFromRangeEnd
	 */
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<>();
	/**
	 * Custom XML Move Destination Range Start - customXmlMoveToRangeStart
	 */
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<>();
	/**
	 * Custom XML Move Destination Range End - customXmlMoveToRangeEnd
	 */
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<>();
	/**
	 * Inline-Level Inserted Run Content - ins
	 */
	public List<RunTrackChange> insertions = new ArrayList<>();
	/**
	 * Inline-Level Deleted Run Content - del
	 */
	public List<RunTrackChange> deletions = new ArrayList<>();
	/**
	 * Inline-Level Move Source Run Content - moveFrom
	 */
	public List<RunTrackChange> moveFroms = new ArrayList<>();
	/**
	 * Inline-Level Move Destination Run Content - moveTo
	 */
	public List<RunTrackChange> moveTos = new ArrayList<>();
	/**
	 * Office Open XML Math Paragraph - oMathPara
	 */
	public List<MathPara> mathParagraphs = new ArrayList<>();
	/**
	 * Office Open XML Math - oMath
	 */
	public List<Math> maths = new ArrayList<>();
	/**
	 * Imported External Content - altChunk
	 */
	public List<AltChunk> altChunks = new ArrayList<>();
	/**
	 * Final Section Properties - sectPr
	 */
	public SectionProperties sectPr;
	/**
	 * The body element has no attributes of its own, so nothing is read from att.
	 */
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}

	/**
	 * Builds the node for a child tag of the body, stores it on this object, and returns that same
	 * instance for the caller to fill.
	 */
	@Override
	public ElementNode createChild(String localName) {
		ElementNode node;

		// Elements
		if ("customXml".equals(localName)) {
			node = new CustomXmlBlock();
			customXmls.add((CustomXmlBlock) node);
		} else if ("sdt".equals(localName)) {
			node = new SdtBlock();
			sdts.add((SdtBlock) node);
		} else if ("p".equals(localName)) {
			// Paragraphs and tables go into separate lists. How they were interleaved in the
			// document is not kept.
			node = new Paragraph();
			paragraphs.add((Paragraph) node);
		} else if ("tbl".equals(localName)) {
			node = new TableContent();
			tables.add((TableContent) node);
		} else if ("proofErr".equals(localName)) {
			node = new ProofError();
			proofErrs.add((ProofError) node);
		} else if ("permStart".equals(localName)) {
			node = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart) node);
		} else if ("permEnd".equals(localName)) {
			node = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) node);
		} else if ("bookmarkStart".equals(localName)) {
			node = new Bookmark();
			bookmarkStarts.add((Bookmark) node);
		} else if ("bookmarkEnd".equals(localName)) {
			// MarkupRange is shared by several end and comment tags. The target list is what
			// identifies the kind of marker.
			node = new MarkupRange();
			bookmarkEnds.add((MarkupRange) node);
		} else if ("moveFromRangeStart".equals(localName)) {
			node = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) node);
		} else if ("moveFromRangeEnd".equals(localName)) {
			node = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) node);
		} else if ("moveToRangeStart".equals(localName)) {
			node = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) node);
		} else if ("moveToRangeEnd".equals(localName)) {
			node = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) node);
		} else if ("commentRangeStart".equals(localName)) {
			node = new MarkupRange();
			commentRangeStarts.add((MarkupRange) node);
		} else if ("commentRangeEnd".equals(localName)) {
			node = new MarkupRange();
			commentRangeEnds.add((MarkupRange) node);
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// Custom XML range starts use TrackChange and the matching ends use Markup, each kind
			// in its own list.
			node = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) node);
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			node = new Markup();
			customXmlInsRangeEnds.add((Markup) node);
		} else if ("customXmlDelRangeStart".equals(localName)) {
			node = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) node);
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			node = new Markup();
			customXmlDelRangeEnds.add((Markup) node);
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			node = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			node = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) node);
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			node = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			node = new Markup();
			customXmlMoveToRangeEnds.add((Markup) node);
		} else if ("ins".equals(localName)) {
			// All four run-level revision tags use RunTrackChange, and each kind goes into its own
			// list.
			node = new RunTrackChange();
			insertions.add((RunTrackChange) node);
		} else if ("del".equals(localName)) {
			node = new RunTrackChange();
			deletions.add((RunTrackChange) node);
		} else if ("moveFrom".equals(localName)) {
			node = new RunTrackChange();
			moveFroms.add((RunTrackChange) node);
		} else if ("moveTo".equals(localName)) {
			node = new RunTrackChange();
			moveTos.add((RunTrackChange) node);
		} else if ("oMathPara".equals(localName)) {
			node = new MathPara();
			mathParagraphs.add((MathPara) node);
		} else if ("oMath".equals(localName)) {
			// Math refers to the imported math class, not java.lang.Math.
			node = new Math();
			maths.add((Math) node);
		} else if ("altChunk".equals(localName)) {
			node = new AltChunk();
			altChunks.add((AltChunk) node);
		} else if ("sectPr".equals(localName)) {
			// sectPr is a single field, so a later sectPr element replaces an earlier one.
			node = sectPr = new SectionProperties();
		} else {
			// An unexpected child tag aborts parsing with a RuntimeException instead of being
			// ignored.
			throw new RuntimeException(
					"Element 'CT_Body' sholdn't have child element '"
							+ localName + "'!");
		}

		return node;
	}
}
