/*
 * Collects the children of a ruby text or ruby base element into one typed list per child kind.
 * Each call to createChild matches the given name against a fixed set of element names, creates
 * the matching node, appends it to that kind's list and returns it, so each list grows in the
 * order its names arrive. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyContent extends ElementNode {
	/**
	 * Lists are created empty up front, so readers can iterate any of them without null checks
	 * even when the element had no such children.
	 */
	public List<Run> runs = new ArrayList<Run>();

	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	public List<PermissionRangeStart> permissionStarts = new ArrayList<PermissionRangeStart>();

	public List<PermissionRangeEnd> permissionEnds = new ArrayList<PermissionRangeEnd>();

	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * End markers of bookmarks, move ranges and comment ranges all share the MarkupRange type;
	 * only the list they land in tells them apart.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Custom XML range starts use TrackChange while their ends use the plain Markup type, so the
	 * start and end of one range sit in lists of different element types.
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
	 * ins, del, moveFrom and moveTo children all become RunTrackChange nodes, separated only by
	 * which of these four lists holds them.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();

	public List<Math> maths = new ArrayList<Math>();

	public RubyContent() {
	}

	/**
	 * Dispatches on the exact, case-sensitive child name; no namespace is checked here. Because
	 * each kind has its own list, the relative order of different kinds is lost: for children r,
	 * bookmarkStart, r, runs holds two entries and bookmarkStarts one, with nothing recording that
	 * the bookmark sat between the runs.
	 */
	@Override
	public ElementNode createChild(String uri) {
		ElementNode ret;
		if ("r".equals(uri)) {
			ret = new Run();
			runs.add((Run) ret);
		} else if ("proofErr".equals(uri)) {
			ret = new ProofError();
			proofErrors.add((ProofError) ret);
		} else if ("permStart".equals(uri)) {
			ret = new PermissionRangeStart();
			permissionStarts.add((PermissionRangeStart) ret);
		} else if ("permEnd".equals(uri)) {
			ret = new PermissionRangeEnd();
			permissionEnds.add((PermissionRangeEnd) ret);
		} else if ("bookmarkStart".equals(uri)) {
			ret = new Bookmark();
			bookmarkStarts.add((Bookmark) ret);
		} else if ("bookmarkEnd".equals(uri)) {
			ret = new MarkupRange();
			bookmarkEnds.add((MarkupRange) ret);
		} else if ("moveFromRangeStart".equals(uri)) {
			ret = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) ret);
		} else if ("moveFromRangeEnd".equals(uri)) {
			ret = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) ret);
		} else if ("moveToRangeStart".equals(uri)) {
			ret = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) ret);
		} else if ("moveToRangeEnd".equals(uri)) {
			ret = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) ret);
		} else if ("commentRangeStart".equals(uri)) {
			ret = new MarkupRange();
			commentRangeStarts.add((MarkupRange) ret);
		} else if ("commentRangeEnd".equals(uri)) {
			ret = new MarkupRange();
			commentRangeEnds.add((MarkupRange) ret);
		} else if ("customXmlInsRangeStart".equals(uri)) {
			ret = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) ret);
		} else if ("customXmlInsRangeEnd".equals(uri)) {
			ret = new Markup();
			customXmlInsRangeEnds.add((Markup) ret);
		} else if ("customXmlDelRangeStart".equals(uri)) {
			ret = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) ret);
		} else if ("customXmlDelRangeEnd".equals(uri)) {
			ret = new Markup();
			customXmlDelRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveFromRangeStart".equals(uri)) {
			ret = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveFromRangeEnd".equals(uri)) {
			ret = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveToRangeStart".equals(uri)) {
			ret = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveToRangeEnd".equals(uri)) {
			ret = new Markup();
			customXmlMoveToRangeEnds.add((Markup) ret);
		} else if ("ins".equals(uri)) {
			ret = new RunTrackChange();
			insertions.add((RunTrackChange) ret);
		} else if ("del".equals(uri)) {
			ret = new RunTrackChange();
			deletions.add((RunTrackChange) ret);
		} else if ("moveFrom".equals(uri)) {
			ret = new RunTrackChange();
			moveFroms.add((RunTrackChange) ret);
		} else if ("moveTo".equals(uri)) {
			ret = new RunTrackChange();
			moveTos.add((RunTrackChange) ret);
		} else if ("oMathPara".equals(uri)) {
			ret = new MathPara();
			mathParagraphs.add((MathPara) ret);
		} else if ("oMath".equals(uri)) {
			ret = new Math();
			maths.add((Math) ret);
		} else {
			// Any other name, including null, matches no branch and ends parsing of this element
			// with an unchecked exception naming CT_RubyContent and the offending name.
			throw new RuntimeException(
					"Element 'CT_RubyContent' sholdn't have child element '" + uri + "'!");
		}

		return ret;
	}

	/**
	 * No attributes are read; whatever the element carries is discarded.
	 */
	@Override
	public void parseAttributes(Attributes attr) throws SAXException {

	}

}
