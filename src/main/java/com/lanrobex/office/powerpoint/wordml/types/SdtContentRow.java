/*
 * Holds the content of a structured document tag at table-row level, built child by child through
 * createChild. Each accepted local name creates a new node of one fixed type, appends it to that
 * name's public list and returns it so the caller can populate it; any other name throws. Apart
 * from tr, CustomXmlRow and SdtRow taking the place of the cell-level kinds, the accepted names
 * and node types match SdtContentCell. Order is kept inside each list but not across lists.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentRow extends ElementNode {
	/**
	 * Rows found directly in this content, in document order. Like every list here, it is created
	 * empty at construction and only appended to, never replaced, by this class.
	 */
	public List<TableRow> rows = new ArrayList<TableRow>();
	public List<CustomXmlRow> customXmls = new ArrayList<CustomXmlRow>();
	/**
	 * Row-level sdt children are collected as SdtRow nodes, kept apart from the SdtCell and SdtRun
	 * kinds used by the sibling content classes.
	 */
	public List<SdtRow> sdts = new ArrayList<SdtRow>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * become MarkupRange nodes, so only the list a node sits in shows which marker it came from;
	 * no start is linked to its end here.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Starts of the customXml insert, delete and move ranges are TrackChange nodes and their ends
	 * are Markup nodes, each in the list named after its element.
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
	 * The four revision wrappers, ins, del, moveFrom and moveTo, share the RunTrackChange type and
	 * differ only by list.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();
	public List<Math> maths = new ArrayList<Math>();
	
	public SdtContentRow() {
		
	}
	
	/**
	 * No attribute of the row content element is read.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	/**
	 * Each call makes a new node, so repeated children accumulate. For example, three tr children
	 * leave rows with size 3, in the order the names arrived. Matching is exact and case-sensitive
	 * on the bare local name.
	 */
	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// The names are tested in a fixed chain, so a name late in the chain, such as oMath, is
		// compared with 27 other names before it matches.
		if ("tr".equals(localName))
		{
			result = new TableRow();
			rows.add((TableRow)result);
		}
		else if ("customXml".equals(localName))
		{
			result = new CustomXmlRow();
			customXmls.add((CustomXmlRow)result);
		}
		else if ("sdt".equals(localName))
		{
			result = new SdtRow();
			sdts.add((SdtRow)result);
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
		else
		{
			// Unknown names, null included (every equals test fails), end here with an unchecked
			// RuntimeException that names the child.
			throw new RuntimeException("Element 'CT_SdtContentRow' sholdn't have child element '" + localName + "'!");
		}
		
		
		// Never null at this point, because the only branch that assigns nothing throws.
		return result;
		
	}
	
}
