/*
 * Holds the content of a structured document tag at run level, filled child by child through
 * createChild. Each accepted local name maps to one node type and one public list: the method
 * creates the node, appends it and returns it so the caller can populate it, and any other name
 * throws. Besides the markers, revision wrappers and math shared with the cell and row content
 * classes, this level also accepts smartTag, r, fldSimple, hyperlink and subDoc. Within each list,
 * order follows the document, but how the different kinds were interleaved, for example a run,
 * then a bookmark, then a run, is not recorded.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentRun extends ElementNode {
	/**
	 * Every list is created empty here and this class only appends to it, so an absent child kind
	 * shows up as an empty list rather than null.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();
	/**
	 * Plain runs of text content, in document order; runs inside nested wrappers such as hyperlink
	 * or customXml are not added here.
	 */
	public List<Run> runs = new ArrayList<Run>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment markers all produce
	 * MarkupRange nodes, so the list is the only thing that tells them apart. No start is matched
	 * to its end here.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * customXml insert, delete and move range starts are TrackChange nodes and their ends are
	 * plain Markup nodes, split into one list per element name.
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
	 * ins, del, moveFrom and moveTo all produce RunTrackChange nodes, so these four lists carry
	 * the distinction between change kinds.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();
	public List<Math> maths = new ArrayList<Math>();
	public List<SimpleField> fieldSimples = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	/**
	 * subDoc children become Rel nodes; this list is the only place this class holds them.
	 */
	public List<Rel> subDocuments = new ArrayList<Rel>();
	
	public SdtContentRun() {
		
	}
	
	/**
	 * This element's attributes are ignored, so only child content is kept.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	/**
	 * One list per accepted name, with a fresh node per call, so duplicates accumulate instead of
	 * replacing each other. Matching is exact and case-sensitive against the bare local name, so a
	 * prefixed name such as "w:r" matches nothing and throws.
	 */
	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// The tests run in a fixed chain: subDoc, the last accepted name, is compared with 31
		// other names before it matches, while customXml matches on the first test.
		if ("customXml".equals(localName))
		{
			result = new CustomXmlRun();
			customXmls.add((CustomXmlRun)result);
		}
		else if ("smartTag".equals(localName))
		{
			result = new SmartTagRun();
			smartTags.add((SmartTagRun)result);
		}
		else if ("sdt".equals(localName))
		{
			result = new SdtRun();
			sdts.add((SdtRun)result);
		}
		else if ("r".equals(localName))
		{
			result = new Run();
			runs.add((Run)result);
		}
		else if ("proofErr".equals(localName))
		{
			result = new ProofError();
			proofErrors.add((ProofError)result);
		}
		else if ("permStart".equals(localName))
		{
			result = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart)result);
		}
		else if ("permEnd".equals(localName))
		{
			result = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd)result);
		}
		else if ("bookmarkStart".equals(localName))
		{
			result = new Bookmark();
			bookmarkStarts.add((Bookmark)result);
		}
		else if ("bookmarkEnd".equals(localName))
		{
			result = new MarkupRange();
			bookmarkEnds.add((MarkupRange)result);
		}
		else if ("moveFromRangeStart".equals(localName))
		{
			result = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark)result);
		}
		else if ("moveFromRangeEnd".equals(localName))
		{
			result = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange)result);
		}
		else if ("moveToRangeStart".equals(localName))
		{
			result = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark)result);
		}
		else if ("moveToRangeEnd".equals(localName))
		{
			result = new MarkupRange();
			moveToRangeEnds.add((MarkupRange)result);
		}
		else if ("commentRangeStart".equals(localName))
		{
			result = new MarkupRange();
			commentRangeStarts.add((MarkupRange)result);
		}
		else if ("commentRangeEnd".equals(localName))
		{
			result = new MarkupRange();
			commentRangeEnds.add((MarkupRange)result);
		}
		else if ("customXmlInsRangeStart".equals(localName))
		{
			result = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange)result);
		}
		else if ("customXmlInsRangeEnd".equals(localName))
		{
			result = new Markup();
			customXmlInsRangeEnds.add((Markup)result);
		}
		else if ("customXmlDelRangeStart".equals(localName))
		{
			result = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange)result);
		}
		else if ("customXmlDelRangeEnd".equals(localName))
		{
			result = new Markup();
			customXmlDelRangeEnds.add((Markup)result);
		}
		else if ("customXmlMoveFromRangeStart".equals(localName))
		{
			result = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange)result);
		}
		else if ("customXmlMoveFromRangeEnd".equals(localName))
		{
			result = new Markup();
			customXmlMoveFromRangeEnds.add((Markup)result);
		}
		else if ("customXmlMoveToRangeStart".equals(localName))
		{
			result = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange)result);
		}
		else if ("customXmlMoveToRangeEnd".equals(localName))
		{
			result = new Markup();
			customXmlMoveToRangeEnds.add((Markup)result);
		}
		else if ("ins".equals(localName))
		{
			result = new RunTrackChange();
			insertions.add((RunTrackChange)result);
		}
		else if ("del".equals(localName))
		{
			result = new RunTrackChange();
			deletions.add((RunTrackChange)result);
		}
		else if ("moveFrom".equals(localName))
		{
			result = new RunTrackChange();
			moveFroms.add((RunTrackChange)result);
		}
		else if ("moveTo".equals(localName))
		{
			result = new RunTrackChange();
			moveTos.add((RunTrackChange)result);
		}
		else if ("oMathPara".equals(localName))
		{
			result = new MathPara();
			mathParagraphs.add((MathPara)result);
		}
		else if ("oMath".equals(localName))
		{
			result = new Math();
			maths.add((Math)result);
		}
		else if ("fldSimple".equals(localName))
		{
			result = new SimpleField();
			fieldSimples.add((SimpleField)result);
		}
		else if ("hyperlink".equals(localName))
		{
			result = new Hyperlink();
			hyperlinks.add((Hyperlink)result);
		}
		else if ("subDoc".equals(localName))
		{
			result = new Rel();
			subDocuments.add((Rel)result);
		}
		else
		{
			// Any unlisted name, including null since every equals test fails, throws an unchecked
			// RuntimeException that names the child rather than a SAXException.
			throw new RuntimeException("Element 'CT_SdtContentRun' sholdn't have child element '" + localName + "'!");
		}
		
		
		// Every accepting branch assigns a new node, so this is never null.
		return result;
		
	}
	
}
