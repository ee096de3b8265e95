/*
 * Models a custom XML block element while its XML is read. readAttributes keeps the uri and
 * element attributes, and startChild builds one node per child element name, stores it in the
 * field or list for that name and returns it. Repeated children pile up in per-kind lists in
 * arrival order, while customXmlPr keeps only the most recent one. A customXml child creates
 * another CustomXmlBlock, so nested blocks go through this same class at any depth. Any unlisted
 * child name stops the read with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomXmlBlock extends ElementNode {

	/**
	 * The namespace URI that identifies the XML schema for the element that
	 * this block represents. Optional.
	 * 
	 */
	public String uri;
	/**
	 * The name of the element that this block represents.
	 * 
	 */
	public String element;
	/**
	 * Custom XML Block Properties
	 * 
	 */
	public CustomXmlPr customXmlPr;
	/**
	 * Each list is filled in the order its own elements arrive, but order across kinds is not
	 * kept. For example, the children p, tbl, p leave two entries in paragraphs and one in tables,
	 * with nothing recording that the table sat between the two paragraphs.
	 */
	public List<CustomXmlBlock> customXmlBlocks = new ArrayList<CustomXmlBlock>();
	public List<SdtBlock> sdts = new ArrayList<SdtBlock>();
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	public List<TableContent> tables = new ArrayList<TableContent>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	/**
	 * Start and end markers of the same range land in separate lists, and nothing here pairs a
	 * start with its end.
	 */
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
	/**
	 * All four change kinds share the RunTrackChange type, so only the list an entry sits in tells
	 * an insertion from a deletion or a move.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	public List<Math> oMaths = new ArrayList<Math>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Attributes are looked up by the wordprocessingml namespace URI and local name, so an
		// attribute written without that namespace is not found and reads as null.
		String value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (value != null) {
			this.uri = new String(value);
		} 
		
		
		// The element attribute is required: when it is absent, value is null and new
		// String(value) throws a NullPointerException, ending the read of this element.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
		this.element = new String(value);
		
	}

	@Override
	public ElementNode startChild(String name) {
		ElementNode ret;
		
		// The name is compared without any prefix and case-sensitively. A second customXmlPr
		// replaces the first instead of adding to it.
		if ("customXmlPr".equals(name)) {
			this.customXmlPr = new CustomXmlPr();
			ret = this.customXmlPr;
		} else if ("customXml".equals(name)) {
			// A nested customXml becomes another CustomXmlBlock, which then handles its own
			// children through this same method.
			ret = new CustomXmlBlock();
			this.customXmlBlocks.add((CustomXmlBlock) ret);
		} else if ("sdt".equals(name)) {
			ret = new SdtBlock();
			this.sdts.add((SdtBlock) ret);
		} else if ("p".equals(name)) {
			ret = new Paragraph();
			this.paragraphs.add((Paragraph) ret);
		} else if ("tbl".equals(name)) {
			ret = new TableContent();
			this.tables.add((TableContent) ret);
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
			// Only bookmark and move range starts get their own types; bookmarkEnd, both move
			// range ends and both comment range markers all create a plain MarkupRange.
			ret = new Bookmark();
			this.bookmarkStarts.add((Bookmark) ret);
		} else if ("bookmarkEnd".equals(name)) {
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
			// Each custom XML range start becomes a TrackChange and its matching end a Markup.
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
			throw new RuntimeException("Element 'CT_CustomXmlBlock' sholdn't have child element '" + name + "'!");

		// The returned node is the same object just stored in a field or list, so anything later
		// written into it is visible from this parent.
		return ret;
	}

}
