/*
 * Holds the content of a structured document tag at table-cell level, built one child element at a
 * time. createChild takes each child's local name, creates a new node of the type tied to that
 * name, appends it to the matching public list and returns it so the caller can go on filling it.
 * Any name outside the accepted set throws. Each kind of child has its own list, so order within a
 * list follows the document. The interleaving between kinds is lost: tc, bookmarkStart, tc gives
 * two tableCells and one bookmarkStart, with no record that the bookmark sat between them.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentCell extends ElementNode {
	/**
	 * Each list starts empty and this class only ever appends to it, so a reader can iterate any
	 * of them without a null check; an empty list means no such child appeared.
	 */
	public List<TableCell> tableCells = new ArrayList<TableCell>();
	public List<CustomXmlCell> customXmls = new ArrayList<CustomXmlCell>();
	public List<SdtCell> sdts = new ArrayList<SdtCell>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/**
	 * Start and end markers go into separate lists, and nothing here pairs them. bookmarkEnd,
	 * moveFromRangeEnd, moveToRangeEnd and both comment markers all become MarkupRange nodes, so
	 * for those nodes the list they sit in is the only record of which kind they were.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * The customXml insert, delete and move range markers follow the same split: starts become
	 * TrackChange nodes and ends become plain Markup nodes, with one list per element name.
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
	 * ins, del, moveFrom and moveTo all produce RunTrackChange nodes, so these four lists are what
	 * distinguishes the change kinds.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();
	public List<Math> maths = new ArrayList<Math>();
	
	public SdtContentCell() {
		
	}
	
	/**
	 * Attributes on this element are not read, so the node carries nothing beyond its child lists.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	/**
	 * Matches localName case-sensitively against literal names and makes a fresh node on every
	 * call, so two bookmarkStart children give two separate Bookmark objects in bookmarkStarts.
	 * Only a bare local name matches: a prefixed form such as "w:tc" matches no branch and falls
	 * to the exception, and so does null, because each test calls equals on the literal.
	 */
	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		if ("tc".equals(localName))
		{
			result = new TableCell();
			tableCells.add((TableCell)result);
		}
		else if ("customXml".equals(localName))
		{
			result = new CustomXmlCell();
			customXmls.add((CustomXmlCell)result);
		}
		else if ("sdt".equals(localName))
		{
			result = new SdtCell();
			sdts.add((SdtCell)result);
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
			// The exception is an unchecked RuntimeException carrying the offending name, not a
			// SAXException, so a handler that catches only SAXException does not intercept it.
			throw new RuntimeException("Element 'CT_SdtContentCell' sholdn't have child element '" + localName + "'!");
		}
		
		
		// Every accepting branch assigns a new node and the final branch throws, so this never
		// returns null.
		return result;
		
	}
	
}
