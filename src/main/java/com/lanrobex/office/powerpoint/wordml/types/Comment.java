/*
 * Builds the in-memory form of one comment element during parsing. readAttributes records the id,
 * author, date and initials. createChild is called for each child element: it creates a typed
 * node, appends it to the list for that element name, and returns it so the caller can fill it.
 * Nodes are grouped by element name, so document order holds only within each list and not across
 * lists. Attributes are looked up by namespace URI plus local name, so only attributes in the
 * WordprocessingML main namespace count.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Comment
 */
public class Comment extends ElementNode {
	/**
	 * Value of the author attribute.
	 */
	public String author;

	/**
	 * Parsed sdt children.
	 */
	public List<SdtBlock> sdts = new ArrayList<SdtBlock>();

	/**
	 * Value of the date attribute, or null when absent.
	 */
	public Date date;

	/**
	 * Parsed proofErr children.
	 */
	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	/**
	 * Parsed ins children.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	/**
	 * Parsed moveFromRangeStart children.
	 */
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * Parsed commentRangeStart children.
	 */
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	/**
	 * Parsed permStart children.
	 */
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

	/**
	 * Parsed customXmlInsRangeEnd children.
	 */
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

	/**
	 * Parsed permEnd children.
	 */
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

	/**
	 * Value of the initials attribute, or null when absent.
	 */
	public String initials;

	/**
	 * Parsed customXml children.
	 */
	public List<CustomXmlBlock> customXmls = new ArrayList<CustomXmlBlock>();

	/**
	 * Parsed moveToRangeStart children.
	 */
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * Parsed customXmlDelRangeStart children.
	 */
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();

	/**
	 * Parsed customXmlDelRangeEnd children.
	 */
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

	/**
	 * Parsed p children.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	/**
	 * Parsed tbl children.
	 */
	public List<TableContent> tables = new ArrayList<TableContent>();

	/**
	 * Parsed moveTo children.
	 */
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	/**
	 * Value of the id attribute.
	 */
	public BigInteger commentId;

	/**
	 * Parsed bookmarkEnd children.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	/**
	 * Parsed moveToRangeEnd children.
	 */
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Parsed commentRangeEnd children.
	 */
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Parsed altChunk children.
	 */
	public List<AltChunk> altChunks = new ArrayList<AltChunk>();

	/**
	 * Parsed moveFrom children.
	 */
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	/**
	 * Parsed moveFromRangeEnd children.
	 */
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Parsed customXmlMoveFromRangeStart children.
	 */
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();

	/**
	 * Parsed customXmlMoveFromRangeEnd children.
	 */
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

	/**
	 * Parsed bookmarkStart children.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * Parsed customXmlMoveToRangeStart children.
	 */
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();

	/**
	 * Parsed customXmlMoveToRangeEnd children.
	 */
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

	/**
	 * Parsed customXmlInsRangeStart children.
	 */
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();

	/**
	 * Parsed del children.
	 */
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	/**
	 * Parsed oMath children.
	 */
	public List<Math> oMaths = new ArrayList<Math>();

	/**
	 * Parsed oMathPara children.
	 */
	public List<MathPara> oMathParas = new ArrayList<MathPara>();

	/**
	 * Reads the required id and author without null checks, and the optional date and initials
	 * with them.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value_id = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id");
		// A missing id hands null to Long.parseLong, which throws NumberFormatException. A value
		// outside the long range, such as 9223372036854775808, throws too, so commentId always
		// fits in a long. Example: id="7" yields BigInteger 7.
		commentId = BigInteger.valueOf(Long.parseLong(value_id));
		String value_author = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"author");
		// A missing author makes new String(null) throw NullPointerException, so author is
		// non-null whenever this method returns normally.
		author = new String(value_author);
		String value_date = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"date");
		// The date text is converted by DateTimeValue.parseDateTime, and date stays null when the
		// attribute is absent.
		if (value_date != null) {
			date = DateTimeValue.parseDateTime(value_date);
		}
		String value_initials = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"initials");
		// Initials are optional and stay null when missing.
		if (value_initials != null) {
			initials = new String(value_initials);
		}
	}

	/**
	 * Each call stores the new node in this comment's list before returning it, so the list
	 * already holds the node while its own attributes and children are still being filled in.
	 */
	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		if ("customXml".equals(localName)) {
			child = new CustomXmlBlock();
			customXmls.add((CustomXmlBlock) child);
		} else if ("sdt".equals(localName)) {
			child = new SdtBlock();
			sdts.add((SdtBlock) child);
		} else if ("p".equals(localName)) {
			child = new Paragraph();
			// Interleaving across kinds is lost. For example, the children p, tbl, p give
			// paragraphs two entries and tables one, with nothing recording that the table sat
			// between them.
			paragraphs.add((Paragraph) child);
		} else if ("tbl".equals(localName)) {
			child = new TableContent();
			tables.add((TableContent) child);
		} else if ("proofErr".equals(localName)) {
			child = new ProofError();
			proofErrors.add((ProofError) child);
		} else if ("permStart".equals(localName)) {
			child = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart) child);
		} else if ("permEnd".equals(localName)) {
			child = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) child);
		} else if ("bookmarkStart".equals(localName)) {
			child = new Bookmark();
			bookmarkStarts.add((Bookmark) child);
		} else if ("bookmarkEnd".equals(localName)) {
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
			// all produce MarkupRange nodes, so only the list a node sits in shows which element
			// it came from.
			child = new MarkupRange();
			bookmarkEnds.add((MarkupRange) child);
		} else if ("moveFromRangeStart".equals(localName)) {
			child = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) child);
		} else if ("moveFromRangeEnd".equals(localName)) {
			child = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) child);
		} else if ("moveToRangeStart".equals(localName)) {
			child = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) child);
		} else if ("moveToRangeEnd".equals(localName)) {
			child = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) child);
		} else if ("commentRangeStart".equals(localName)) {
			child = new MarkupRange();
			commentRangeStarts.add((MarkupRange) child);
		} else if ("commentRangeEnd".equals(localName)) {
			child = new MarkupRange();
			commentRangeEnds.add((MarkupRange) child);
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// The four custom XML range starts make TrackChange nodes and the four matching ends
			// make plain Markup nodes, each in its own list.
			child = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) child);
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			child = new Markup();
			customXmlInsRangeEnds.add((Markup) child);
		} else if ("customXmlDelRangeStart".equals(localName)) {
			child = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) child);
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			child = new Markup();
			customXmlDelRangeEnds.add((Markup) child);
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			child = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) child);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			child = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) child);
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			child = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) child);
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			child = new Markup();
			customXmlMoveToRangeEnds.add((Markup) child);
		} else if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo all yield RunTrackChange, so the separate lists are
			// the only record of which kind of change each node was.
			child = new RunTrackChange();
			insertions.add((RunTrackChange) child);
		} else if ("del".equals(localName)) {
			child = new RunTrackChange();
			deletions.add((RunTrackChange) child);
		} else if ("moveFrom".equals(localName)) {
			child = new RunTrackChange();
			moveFroms.add((RunTrackChange) child);
		} else if ("moveTo".equals(localName)) {
			child = new RunTrackChange();
			moveTos.add((RunTrackChange) child);
		} else if ("oMathPara".equals(localName)) {
			child = new MathPara();
			oMathParas.add((MathPara) child);
		} else if ("oMath".equals(localName)) {
			// Math here is the imported math type. The single-type import shadows java.lang.Math
			// for this whole file.
			child = new Math();
			oMaths.add((Math) child);
		} else if ("altChunk".equals(localName)) {
			child = new AltChunk();
			altChunks.add((AltChunk) child);
		} else {
			// Any unlisted child name aborts the parse with an unchecked exception, and nothing is
			// added to any list.
			throw new RuntimeException("Element 'CT_Comment' sholdn't have child element '" + localName + "'!");
		}
		// Every branch that reaches this point has assigned child, so the returned node is never
		// null.
		return child;
	}

}
