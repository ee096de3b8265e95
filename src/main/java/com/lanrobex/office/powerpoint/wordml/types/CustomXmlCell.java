/*
 * Models a custom XML element at table cell level while its XML is read. readAttributes keeps the
 * uri and element attributes, and startChild creates a node for each recognised child name,
 * records it in the matching field or list and hands it back. Table cells arrive as TableCell
 * entries, and a nested customXml creates another CustomXmlCell, so wrappers nest through this
 * same class. List children accumulate in document order per kind, customXmlPr keeps only the
 * latest one, and an unrecognised name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomXmlCell extends ElementNode {

	/**
	 * The namespace URI that identifies the XML schema for the element that
	 * this cell-level element represents. Optional.
	 * 
	 */
	public String uri;
	/**
	 * The name of the element that this cell-level element represents.
	 * 
	 */
	public String element;
	/**
	 * Custom XML Cell Level Properties
	 * 
	 */
	public CustomXmlPr customXmlPr;
	/**
	 * Every list starts empty and grows by one per matching child. Order is kept only within a
	 * list: tc, bookmarkStart, tc gives two cells and one bookmark start, with no record of the
	 * bookmark lying between them.
	 */
	public List<TableCell> cells = new ArrayList<TableCell>();
	/**
	 * Holds nested CustomXmlCell nodes, not CustomXmlBlock ones, so cell-level nesting stays at
	 * cell level.
	 */
	public List<CustomXmlCell> customXmlBlocks = new ArrayList<CustomXmlCell>();
	public List<SdtCell> sdts = new ArrayList<SdtCell>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Range starts and ends are kept in separate lists; this class does not match a start to its
	 * end.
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
	 * These four lists share the RunTrackChange type, so the list is the only thing that tells the
	 * change kinds apart.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	public List<Math> oMaths = new ArrayList<Math>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Lookup uses the wordprocessingml namespace URI plus local name, so an unqualified
		// attribute comes back as null.
		String value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (value != null) {
			this.uri = new String(value);
		} 
		
		// There is no null check here, so a missing element attribute makes new String(value)
		// throw a NullPointerException.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
		this.element = new String(value);
		
	}

	@Override
	public ElementNode startChild(String name) {
		ElementNode ret;
		
		// Names are matched exactly and without prefix; a repeated customXmlPr overwrites the
		// earlier one.
		if ("customXmlPr".equals(name)) {
			this.customXmlPr = new CustomXmlPr();
			ret = this.customXmlPr;
		} else if ("tc".equals(name)) {
			// Each tc child adds a TableCell, so one wrapper can hold any number of cells,
			// including none.
			ret = new TableCell();
			this.cells.add((TableCell) ret);
		} else if ("customXml".equals(name)) {
			ret = new CustomXmlCell();
			this.customXmlBlocks.add((CustomXmlCell) ret);
		} else if ("sdt".equals(name)) {
			ret = new SdtCell();
			this.sdts.add((SdtCell) ret);
		} else if ("proofErr".equals(name)) {
			ret = new ProofError();
			this.proofErrors.add((ProofError) ret);
		} else if ("permStart".equals(name)) {
			ret = new PermissionRangeStart();
			this.permStarts.add((PermissionRangeStart) ret);
		} else if ("permEnd".equals(name)) {
			ret = new PermissionRangeEnd();
			this.permEnds.add((PermissionRangeEnd) ret);
		} else if ("bookmarkStart".equals(name)) {
			ret = new Bookmark();
			this.bookmarkStarts.add((Bookmark) ret);
		} else if ("bookmarkEnd".equals(name)) {
			// bookmarkEnd, the move range ends and both comment range markers all use the same
			// MarkupRange type, and only the list separates them.
			ret = new MarkupRange();
			this.bookmarkEnds.add((MarkupRange) ret);
		} else if ("moveFromRangeStart".equals(name)) {
			ret = new MoveBookmark();
			this.moveFromRangeStarts.add((MoveBookmark) ret);
		} else if ("moveFromRangeEnd".equals(name)) {
			ret = new MarkupRange();
			this.moveFromRangeEnds.add((MarkupRange) ret);
		} else if ("moveToRangeStart".equals(name)) {
			ret = new MoveBookmark();
			this.moveToRangeStarts.add((MoveBookmark) ret);
		} else if ("moveToRangeEnd".equals(name)) {
			ret = new MarkupRange();
			this.moveToRangeEnds.add((MarkupRange) ret);
		} else if ("commentRangeStart".equals(name)) {
			ret = new MarkupRange();
			this.commentRangeStarts.add((MarkupRange) ret);
		} else if ("commentRangeEnd".equals(name)) {
			ret = new MarkupRange();
			this.commentRangeEnds.add((MarkupRange) ret);
		} else if ("customXmlInsRangeStart".equals(name)) {
			// Custom XML range starts are TrackChange nodes, and their ends are plain Markup
			// nodes.
			ret = new TrackChange();
			this.customXmlInsRangeStarts.add((TrackChange) ret);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			ret = new Markup();
			this.customXmlInsRangeEnds.add((Markup) ret);
		} else if ("customXmlDelRangeStart".equals(name)) {
			ret = new TrackChange();
			this.customXmlDelRangeStarts.add((TrackChange) ret);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			ret = new Markup();
			this.customXmlDelRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			ret = new TrackChange();
			this.customXmlMoveFromRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			ret = new Markup();
			this.customXmlMoveFromRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			ret = new TrackChange();
			this.customXmlMoveToRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			ret = new Markup();
			this.customXmlMoveToRangeEnds.add((Markup) ret);
		} else if ("ins".equals(name)) {
			ret = new RunTrackChange();
			this.insertions.add((RunTrackChange) ret);
		} else if ("del".equals(name)) {
			ret = new RunTrackChange();
			this.deletions.add((RunTrackChange) ret);
		} else if ("moveFrom".equals(name)) {
			ret = new RunTrackChange();
			this.moveFroms.add((RunTrackChange) ret);
		} else if ("moveTo".equals(name)) {
			ret = new RunTrackChange();
			this.moveTos.add((RunTrackChange) ret);
		} else if ("oMathPara".equals(name)) {
			ret = new MathPara();
			this.oMathParas.add((MathPara) ret);
		} else if ("oMath".equals(name)) {
			ret = new Math();
			this.oMaths.add((Math) ret);
		} else
			throw new RuntimeException("Element 'CT_CustomXmlCell' sholdn't have child element '" + name + "'!");

		// The node handed back is the one already stored on this object, so its later contents are
		// reachable through this parent.
		return ret;
	}

}
