package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_SdtContentBlock
 *
 */

public class SdtContentBlock extends ElementNode {

	/**
	 * ELEMENT.
	 * ./customXml
	 * <p>
	 * Custom XML Block-Level Markup.
	 */
	public List<CustomXmlBlock> customXmlBlocks = new ArrayList<CustomXmlBlock>();

	/**
	 * ELEMENT.
	 * ./sdt
	 * <p>
	 * Block-Level Content Control.
	 */
	public List<SdtBlock> sdtBlocks = new ArrayList<SdtBlock>();

	/**
	 * ELEMENT.
	 * ./p
	 * <p>
	 * Paragraph.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	/**
	 * ELEMENT.
	 * ./tbl
	 * <p>
	 * Table.
	 */
	public List<TableContent> tables = new ArrayList<TableContent>();

	/**
	 * ELEMENT.
	 * ./proofErr
	 * <p>
	 * Proofing Error Anchor.
	 */
	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	/**
	 * ELEMENT.
	 * ./permStart
	 * <p>
	 * Start Editable Range for Permissions.
	 */
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

	/**
	 * ELEMENT.
	 * ./permEnd
	 * <p>
	 * End Editable Range for Permissions.
	 */
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

	/**
	 * ELEMENT.
	 * ./bookmarkStart
	 * <p>
	 * Bookmark Start.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * ELEMENT.
	 * ./bookmarkEnd
	 * <p>
	 * Bookmark End.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./moveFromRangeStart
	 * <p>
	 * Start Moved Range Bookmark.
	 */
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * ELEMENT.
	 * ./moveFromRangeEnd
	 * <p>
	 * End Moved Range Bookmark.
	 */
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./moveToRangeStart
	 * <p>
	 * Start Moved To Range Bookmark.
	 */
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * ELEMENT.
	 * ./moveToRangeEnd
	 * <p>
	 * End Moved To Range Bookmark.
	 */
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./commentRangeStart
	 * <p>
	 * Start of Comment Range.
	 */
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./commentRangeEnd
	 * <p>
	 * End of Comment Range.
	 */
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./customXmlInsRangeStart
	 * <p>
	 * Inserted Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlInsRangeEnd
	 * <p>
	 * Inserted Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlDelRangeStart
	 * <p>
	 * Deleted Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlDelRangeEnd
	 * <p>
	 * Deleted Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveFromRangeStart
	 * <p>
	 * Moved From Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveFromRangeEnd
	 * <p>
	 * Move From Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveToRangeStart
	 * <p>
	 * Moved To Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveToRangeEnd
	 * <p>
	 * Move To Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./ins
	 * <p>
	 * Inserted Run Content.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./del
	 * <p>
	 * Deleted Run Content.
	 */
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./moveFrom
	 * <p>
	 * Move Source Run Content.
	 */
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./moveTo
	 * <p>
	 * Move Destination Run Content.
	 */
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./oMathPara
	 * <p>
	 * Office Math.
	 */
	public List<MathPara> oMathParas = new ArrayList<MathPara>();

	/**
	 * ELEMENT.
	 * ./oMath
	 * <p>
	 * Office Math.
	 */
	public List<Math> oMaths = new ArrayList<Math>();

	/**
	 * This element carries no attributes, so there is nothing to read.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Builds block-level children. Unlike the inline variant, "sdt" creates an SdtBlock and
	 * "customXml" creates a CustomXmlBlock. The p and tbl branches let paragraphs and tables nest
	 * inside a content control.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode ret = null;
		// Each child is appended to the list for its element kind. Interleaving across kinds, such
		// as a paragraph between two tables, is not recorded, so only the order within one kind
		// can be rebuilt.
		if ("customXml".equals(name)) {
			ret = new CustomXmlBlock();
			customXmlBlocks.add((CustomXmlBlock) ret);
		} else if ("sdt".equals(name)) {
			ret = new SdtBlock();
			sdtBlocks.add((SdtBlock) ret);
		} else if ("p".equals(name)) {
			ret = new Paragraph();
			paragraphs.add((Paragraph) ret);
		} else if ("tbl".equals(name)) {
			ret = new TableContent();
			tables.add((TableContent) ret);
		} else if ("proofErr".equals(name)) {
			ret = new ProofError();
			proofErrors.add((ProofError) ret);
		} else if ("permStart".equals(name)) {
			ret = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart) ret);
		} else if ("permEnd".equals(name)) {
			ret = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) ret);
		} else if ("bookmarkStart".equals(name)) {
			ret = new Bookmark();
			bookmarkStarts.add((Bookmark) ret);
		} else if ("bookmarkEnd".equals(name)) {
			ret = new MarkupRange();
			bookmarkEnds.add((MarkupRange) ret);
		} else if ("moveFromRangeStart".equals(name)) {
			ret = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) ret);
		} else if ("moveFromRangeEnd".equals(name)) {
			ret = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) ret);
		} else if ("moveToRangeStart".equals(name)) {
			ret = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) ret);
		} else if ("moveToRangeEnd".equals(name)) {
			ret = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) ret);
		} else if ("commentRangeStart".equals(name)) {
			ret = new MarkupRange();
			commentRangeStarts.add((MarkupRange) ret);
		} else if ("commentRangeEnd".equals(name)) {
			ret = new MarkupRange();
			commentRangeEnds.add((MarkupRange) ret);
		} else if ("customXmlInsRangeStart".equals(name)) {
			ret = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) ret);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			ret = new Markup();
			customXmlInsRangeEnds.add((Markup) ret);
		} else if ("customXmlDelRangeStart".equals(name)) {
			ret = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) ret);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			ret = new Markup();
			customXmlDelRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			ret = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			ret = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) ret);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			ret = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) ret);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			ret = new Markup();
			customXmlMoveToRangeEnds.add((Markup) ret);
		} else if ("ins".equals(name)) {
			ret = new RunTrackChange();
			insertions.add((RunTrackChange) ret);
		} else if ("del".equals(name)) {
			ret = new RunTrackChange();
			deletions.add((RunTrackChange) ret);
		} else if ("moveFrom".equals(name)) {
			ret = new RunTrackChange();
			moveFroms.add((RunTrackChange) ret);
		} else if ("moveTo".equals(name)) {
			ret = new RunTrackChange();
			moveTos.add((RunTrackChange) ret);
		} else if ("oMathPara".equals(name)) {
			ret = new MathPara();
			oMathParas.add((MathPara) ret);
		} else if ("oMath".equals(name)) {
			ret = new Math();
			oMaths.add((Math) ret);
		} else {
			// Inline-only names such as "r" are not listed here and will abort the parse when they
			// appear directly inside a block-level content control.
			throw new RuntimeException("Element 'CT_SdtContentBlock' sholdn't have child element '" + name + "'!");
		}
		return ret;
	}
}
