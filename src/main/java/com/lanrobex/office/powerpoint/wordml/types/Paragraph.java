/*
 * Collects one paragraph element's content from WordprocessingML into typed child nodes.
 * readAttributes keeps five optional revision-id attributes as raw bytes. createChild maps each
 * child element name to a new node and either stores it in the single paragraphProperties field or
 * appends it to the list for its kind. Content is split by kind, so the order in which runs,
 * hyperlinks, bookmarks and other children are interleaved in the source is not kept across lists.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Paragraph extends ElementNode {
	
	/**
	 * The rsid fields hold the bytes of the attribute text itself, not a decoded number. getBytes
	 * uses the platform default charset, so with an ASCII-compatible default each character
	 * becomes one byte.
	 */
	public byte[] rsidRPr;

	public byte[] rsidR;

	public byte[] rsidDelete;

	public byte[] rsidParagraph;

	public byte[] rsidRunDefault;

	public ParagraphProperties paragraphProperties;

	/**
	 * Every list is created at construction and only grows, so an empty list means no child of
	 * that kind was read, and callers can iterate without null checks.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();

	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();

	public List<SdtRun> sdts = new ArrayList<SdtRun>();

	public List<Run> runs = new ArrayList<Run>();

	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range markers all use the
	 * MarkupRange type; only the list a node lands in tells them apart.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Custom-XML range starts are TrackChange nodes and their ends are Markup nodes; the four
	 * start/end pairs differ only in which lists they join.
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
	 * ins, del, moveFrom and moveTo all create RunTrackChange nodes and are told apart only by
	 * list.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	
	/**
	 * Math here is the imported math type, which shadows java.lang.Math throughout this class, so
	 * the standard class would need its fully qualified name.
	 */
	public List<Math> oMaths = new ArrayList<Math>();

	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();

	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();

	public List<Rel> subDocs = new ArrayList<Rel>();

	/**
	 * Each attribute is read by WordprocessingML namespace plus local name. An absent one yields
	 * null from getValue and leaves its field null.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// rsidRPr
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
			if (attribute != null) {
				this.rsidRPr = new String(attribute).getBytes();

			}
		}
		// rsidR
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
			if (attribute != null) {
				this.rsidR = new String(attribute).getBytes();

			}
		}
		// rsidDel
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
			if (attribute != null) {
				this.rsidDelete = new String(attribute).getBytes();

			}
		}
		// rsidP
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidP");
			if (attribute != null) {
				this.rsidParagraph = new String(attribute).getBytes();

			}
		}
		// rsidRDefault
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRDefault");
			if (attribute != null) {
				this.rsidRunDefault = new String(attribute).getBytes();

			}
		}
	}

	/**
	 * Names are compared exactly and case-sensitively against unprefixed local names, so "w:r" or
	 * "R" falls through to the exception. Only pPr replaces a field, and a second pPr discards the
	 * first. Every other kind appends, keeping duplicates in document order within that kind.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		if ("pPr".equals(name)) {
			this.paragraphProperties = new ParagraphProperties();
			child = this.paragraphProperties;
		}

		else if ("customXml".equals(name)) {
			// The cast is needed because child is declared as ElementNode. It cannot fail, since
			// the object was just created with that type.
			child = new CustomXmlRun();
			this.customXmls.add((CustomXmlRun) child);
		}

		else if ("smartTag".equals(name)) {
			child = new SmartTagRun();
			this.smartTags.add((SmartTagRun) child);
		}

		else if ("sdt".equals(name)) {
			child = new SdtRun();
			this.sdts.add((SdtRun) child);
		}

		else if ("r".equals(name)) {
			child = new Run();
			this.runs.add((Run) child);
		}

		else if ("proofErr".equals(name)) {
			child = new ProofError();
			this.proofErrors.add((ProofError) child);
		}

		else if ("permStart".equals(name)) {
			child = new PermissionRangeStart();
			this.permStarts.add((PermissionRangeStart) child);
		}

		else if ("permEnd".equals(name)) {
			child = new PermissionRangeEnd();
			this.permEnds.add((PermissionRangeEnd) child);
		}

		else if ("bookmarkStart".equals(name)) {
			child = new Bookmark();
			this.bookmarkStarts.add((Bookmark) child);
		}

		else if ("bookmarkEnd".equals(name)) {
			child = new MarkupRange();
			this.bookmarkEnds.add((MarkupRange) child);
		}

		else if ("moveFromRangeStart".equals(name)) {
			child = new MoveBookmark();
			this.moveFromRangeStarts.add((MoveBookmark) child);
		}

		else if ("moveFromRangeEnd".equals(name)) {
			child = new MarkupRange();
			this.moveFromRangeEnds.add((MarkupRange) child);
		}

		else if ("moveToRangeStart".equals(name)) {
			child = new MoveBookmark();
			this.moveToRangeStarts.add((MoveBookmark) child);
		}

		else if ("moveToRangeEnd".equals(name)) {
			child = new MarkupRange();
			this.moveToRangeEnds.add((MarkupRange) child);
		}

		else if ("commentRangeStart".equals(name)) {
			child = new MarkupRange();
			this.commentRangeStarts.add((MarkupRange) child);
		}

		else if ("commentRangeEnd".equals(name)) {
			child = new MarkupRange();
			this.commentRangeEnds.add((MarkupRange) child);
		}

		else if ("customXmlInsRangeStart".equals(name)) {
			child = new TrackChange();
			this.customXmlInsRangeStarts.add((TrackChange) child);
		}

		else if ("customXmlInsRangeEnd".equals(name)) {
			child = new Markup();
			this.customXmlInsRangeEnds.add((Markup) child);
		}

		else if ("customXmlDelRangeStart".equals(name)) {
			child = new TrackChange();
			this.customXmlDelRangeStarts.add((TrackChange) child);
		}

		else if ("customXmlDelRangeEnd".equals(name)) {
			child = new Markup();
			this.customXmlDelRangeEnds.add((Markup) child);
		}

		else if ("customXmlMoveFromRangeStart".equals(name)) {
			child = new TrackChange();
			this.customXmlMoveFromRangeStarts.add((TrackChange) child);
		}

		else if ("customXmlMoveFromRangeEnd".equals(name)) {
			child = new Markup();
			this.customXmlMoveFromRangeEnds.add((Markup) child);
		}

		else if ("customXmlMoveToRangeStart".equals(name)) {
			child = new TrackChange();
			this.customXmlMoveToRangeStarts.add((TrackChange) child);
		}

		else if ("customXmlMoveToRangeEnd".equals(name)) {
			child = new Markup();
			this.customXmlMoveToRangeEnds.add((Markup) child);
		}

		else if ("ins".equals(name)) {
			child = new RunTrackChange();
			this.insertions.add((RunTrackChange) child);
		}

		else if ("del".equals(name)) {
			child = new RunTrackChange();
			this.deletions.add((RunTrackChange) child);
		}

		else if ("moveFrom".equals(name)) {
			child = new RunTrackChange();
			this.moveFroms.add((RunTrackChange) child);
		}

		else if ("moveTo".equals(name)) {
			child = new RunTrackChange();
			this.moveTos.add((RunTrackChange) child);
		}
		
		else if ("oMathPara".equals(name)) {
			child = new MathPara();
			this.oMathParas.add((MathPara) child);
		}
		
		else if ("oMath".equals(name)) {
			child = new Math();
			this.oMaths.add((Math) child);
		}

		else if ("fldSimple".equals(name)) {
			child = new SimpleField();
			this.simpleFields.add((SimpleField) child);
		}

		else if ("hyperlink".equals(name)) {
			child = new Hyperlink();
			this.hyperlinks.add((Hyperlink) child);
		}

		else if ("subDoc".equals(name)) {
			child = new Rel();
			this.subDocs.add((Rel) child);
		}

		else {
			// Any other name, including elements valid elsewhere in WordprocessingML, throws an
			// unchecked RuntimeException naming the rejected child, so no throws clause is needed.
			throw new RuntimeException(
					"Element 'CT_P' sholdn't have child element '" + name + "'!");
		}
		// The returned node is the same object just stored, so anything later read into it shows
		// up through this paragraph's fields.
		return child;
	}

}
