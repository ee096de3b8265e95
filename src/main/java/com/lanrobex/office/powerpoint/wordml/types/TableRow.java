/*
 * Builds the model of one table row from parse events. parseAttributes stores up to four revision
 * id attributes as byte arrays, and createChild turns each child element name into a node.
 * Row-level property blocks go into single fields, while cells, custom XML and structured cells,
 * and the same markers and math content that RubyContent accepts go into one list per kind.
 * Unknown names abort with an exception.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableRow extends ElementNode {
	/**
	 * Revision ids are kept as the bytes of their text, not as decoded numbers; each stays null
	 * when its attribute is missing.
	 */
	public byte[] rsidRPr;

	public byte[] rsidR;

	public byte[] rsidDel;

	public byte[] rsidTr;

	/**
	 * A second tblPrEx or trPr child replaces the earlier node, since these are plain fields
	 * rather than lists.
	 */
	public TablePropertiesExceptions tablePropertiesExceptions;

	public TableRowProperties tableRowProperties;

	/**
	 * Every list starts empty, so a row with no such children yields empty lists, never null ones.
	 */
	public List<TableCell> cells = new ArrayList<TableCell>();

	/**
	 * customXml and sdt children at row level become CustomXmlCell and SdtCell nodes, kept apart
	 * from plain tc cells.
	 */
	public List<CustomXmlCell> customXmlCells = new ArrayList<CustomXmlCell>();

	public List<SdtCell> sdtCells = new ArrayList<SdtCell>();

	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	public List<PermissionRangeStart> permissionStarts = new ArrayList<PermissionRangeStart>();

	public List<PermissionRangeEnd> permissionEnds = new ArrayList<PermissionRangeEnd>();

	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * Bookmark, move and comment range ends all use MarkupRange and differ only by the list that
	 * holds them.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Custom XML range starts are TrackChange nodes and their ends are plain Markup nodes.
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
	 * ins, del, moveFrom and moveTo all produce RunTrackChange; the list is what records which one
	 * it was.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();

	public List<Math> maths = new ArrayList<Math>();

	public TableRow() {
	}




	/**
	 * Matches the exact child name with no namespace check. Splitting children by kind drops their
	 * mutual order: for tc, bookmarkStart, tc the two cells land in cells in order, but nothing
	 * records that the bookmark lay between them, so code that needs cell positions relative to
	 * markers cannot rebuild them from these lists.
	 */
	@Override
	public ElementNode createChild(String uri) {
		ElementNode ret;
		if ("tblPrEx".equals(uri)) {
			tablePropertiesExceptions = new TablePropertiesExceptions();
			ret = tablePropertiesExceptions;
		} else if ("trPr".equals(uri)) {
			tableRowProperties = new TableRowProperties();
			ret = tableRowProperties;
		} else if ("tc".equals(uri)) {
			ret = new TableCell();
			cells.add((TableCell) ret);
		} else if ("customXml".equals(uri)) {
			ret = new CustomXmlCell();
			customXmlCells.add((CustomXmlCell) ret);
		} else if ("sdt".equals(uri)) {
			ret = new SdtCell();
			sdtCells.add((SdtCell) ret);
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
			// Any other name, null included, falls through to here and throws an unchecked
			// exception naming CT_Row and the unexpected name.
			throw new RuntimeException(
					"Element 'CT_Row' sholdn't have child element '" + uri + "'!");
		}

		return ret;
	}




	/**
	 * Each of the four attributes is looked up in the WordprocessingML main namespace and stored
	 * only when present, so a missing one leaves its field untouched rather than clearing it.
	 */
	@Override
	public void parseAttributes(Attributes attr) throws SAXException {

		String value = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (null != value) {
			// getBytes encodes with the platform default charset; for an ASCII id such as 00A1
			// that yields the four bytes 0x30 0x30 0x41 0x31, one per character.
			rsidRPr = new String(value).getBytes();
		}
		
		value = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (null != value) {
			rsidR = new String(value).getBytes();
		}
		
		value = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (null != value) {
			rsidDel = new String(value).getBytes();
		}
		
		value = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidTr");
		if (null != value) {
			rsidTr = new String(value).getBytes();
		}
		
	}

}
