package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse-tree node for a smart tag run. Attributes are read once through readAttributes, and each
 * child element is built through createChild and filed in the field or list named after its tag.
 * Repeated tags keep their document order within their own list. Order across different lists is
 * not kept.
 */
public class SmartTagRun extends ElementNode {
	// Attribute definition
	/**
	 * Smart Tag Uniform Resource Identifier - uri
	 */
	public String uri;
	/**
	 * Smart Tag Element - element
	 */
	public String element;
	
	// Children definition
	/**
	 * Smart Tag Run Properties - smartTagPr
	 */
	public SmartTagProperties smartTagPr;
	/**
	 * Custom XML Run - customXml
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<>();
	/**
	 * Smart Tag Run - smartTag
	 */
	public List<SmartTagRun> smartTags = new ArrayList<>();
	/**
	 * Inline-Level Structured Document Tag - sdt
	 */
	public List<SdtRun> sdts = new ArrayList<>();
	/**
	 * Text Run - r
	 */
	public List<Run> runs = new ArrayList<>();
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
	 * Simple Field - fldSimple
	 */
	public List<SimpleField> fldSimples = new ArrayList<>();
	/**
	 * Hyperlink - hyperlink
	 */
	public List<Hyperlink> hyperlinks = new ArrayList<>();
	/**
	 * Subdocument Reference - subDoc
	 */
	public List<Rel> subDocs = new ArrayList<>();

	/**
	 * The namespace argument is the WordprocessingML main namespace. An attribute written without
	 * that namespace, or under another one, is not found here and counts as absent.
	 */
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String uriTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");

		// uri is optional. When the attribute is absent the field keeps its previous value, which
		// is null on a fresh node.
		if (uriTmp != null) {
			uri = new String(uriTmp);
		}

		// The element attribute gets no null check here, unlike uri.
		String elementTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");

		// If the attribute is absent, elementTmp is null and the String copy constructor throws
		// NullPointerException. That ends parsing of this node.
		element = new String(elementTmp);

	}

	/**
	 * Maps a child tag's local name to a new node and records it on this object before returning
	 * it. The caller then fills the returned node, so the instance stored here is the same one
	 * that receives the child's content.
	 */
	@Override
	public ElementNode createChild(String localName) {
		ElementNode node;

		// Elements
		if ("smartTagPr".equals(localName)) {
			// smartTagPr is a single field. If a second smartTagPr element appears, it replaces
			// the first one without any error.
			node = smartTagPr = new SmartTagProperties();
		} else if ("customXml".equals(localName)) {
			node = new CustomXmlRun();
			customXmls.add((CustomXmlRun) node);
		} else if ("smartTag".equals(localName)) {
			// Smart tags can nest, so this creates another SmartTagRun of the same type and keeps
			// it in smartTags.
			node = new SmartTagRun();
			smartTags.add((SmartTagRun) node);
		} else if ("sdt".equals(localName)) {
			node = new SdtRun();
			sdts.add((SdtRun) node);
		} else if ("r".equals(localName)) {
			node = new Run();
			runs.add((Run) node);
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
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range tags all use
			// MarkupRange. Only the list a node lands in tells them apart.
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
			// Custom XML range starts are TrackChange nodes and their ends are plain Markup nodes,
			// so starts and ends go into separate typed lists.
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
			// ins, del, moveFrom and moveTo are all RunTrackChange. The list they are added to is
			// what keeps their meaning.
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
			// Math here is the imported math type, not java.lang.Math. The explicit import
			// overrides the implicit java.lang name within this file.
			node = new Math();
			maths.add((Math) node);
		} else if ("fldSimple".equals(localName)) {
			node = new SimpleField();
			fldSimples.add((SimpleField) node);
		} else if ("hyperlink".equals(localName)) {
			node = new Hyperlink();
			hyperlinks.add((Hyperlink) node);
		} else if ("subDoc".equals(localName)) {
			node = new Rel();
			subDocs.add((Rel) node);
		} else {
			// Any tag not listed above makes parsing fail with an unchecked exception rather than
			// being skipped. Supporting a new child element therefore needs a new branch here.
			throw new RuntimeException(
					"Element 'CT_SmartTagRun' sholdn't have child element '"
							+ localName + "'!");
		}

		return node;
	}

}
