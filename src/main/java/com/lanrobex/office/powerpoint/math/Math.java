/*
 * Builds the in-memory tree for an OMML math zone while XML is parsed: each time a child element
 * starts, createChild picks a node class from the element's local name and namespace URI, creates
 * it, records it, and returns it. Math-namespace structure elements go into a list for their kind
 * and also into the shared children list, which keeps their order of appearance. WordprocessingML
 * wrappers, range markers and revision marks, plus nested oMathPara and oMath elements, go only
 * into their own field or list. Any other child element stops the parse with an exception, and
 * attributes of the math element itself are never read.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.wordml.types.CustomXmlRun;
import com.lanrobex.office.powerpoint.wordml.types.Markup;
import com.lanrobex.office.powerpoint.wordml.types.MarkupRange;
import com.lanrobex.office.powerpoint.wordml.types.MoveBookmark;
import com.lanrobex.office.powerpoint.wordml.types.PermissionRangeEnd;
import com.lanrobex.office.powerpoint.wordml.types.PermissionRangeStart;
import com.lanrobex.office.powerpoint.wordml.types.ProofError;
import com.lanrobex.office.powerpoint.wordml.types.RunTrackChange;
import com.lanrobex.office.powerpoint.wordml.types.SdtRun;
import com.lanrobex.office.powerpoint.wordml.types.SimpleField;
import com.lanrobex.office.powerpoint.wordml.types.SmartTagRun;
import com.lanrobex.office.powerpoint.wordml.types.Bookmark;
import com.lanrobex.office.powerpoint.wordml.types.Hyperlink;
import com.lanrobex.office.powerpoint.wordml.types.TrackChange;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Math is a tree node for a math zone; it fills its collections only through createChild, so they
 * stay empty until the parser reports child elements.
 */
public class Math extends ElementNode {

	// The following are for namespace 'M'.
	public List<ElementNode> children = new ArrayList<ElementNode>();

	/**
	 * Each list from here to mathRuns holds one math element kind, and every node put in one of
	 * them is also appended to children. So children holds the same objects in document order,
	 * while these lists give typed access by kind.
	 */
	public List<AccentHandler> accents = new ArrayList<AccentHandler>();
	public List<BarElement> bars = new ArrayList<BarElement>();
	public List<BoxElement> boxes = new ArrayList<BoxElement>();
	public List<BorderBoxElement> borderBoxes = new ArrayList<BorderBoxElement>();
	public List<Delimiter> delimiters = new ArrayList<Delimiter>();
	public List<EquationArray> eqArrays = new ArrayList<EquationArray>();
	public List<Fraction> fractions = new ArrayList<Fraction>();
	public List<Function> functions = new ArrayList<Function>();
	public List<GroupCharacter> groupChars = new ArrayList<GroupCharacter>();
	public List<LimitLowerElement> lowerLimits = new ArrayList<LimitLowerElement>();
	public List<LimitUpperElement> upperLimits = new ArrayList<LimitUpperElement>();
	public List<MatrixElement> matrices = new ArrayList<MatrixElement>();
	public List<NaryElement> naryOperators = new ArrayList<NaryElement>();
	public List<Phantom> phantoms = new ArrayList<Phantom>();
	public List<RadicalHandler> radicals = new ArrayList<RadicalHandler>();
	public List<PreScriptHandler> preScripts = new ArrayList<PreScriptHandler>();
	public List<SubScriptHandler> subscripts = new ArrayList<SubScriptHandler>();
	public List<SubSupScriptHandler> subSuperscripts = new ArrayList<SubSupScriptHandler>();
	public List<SuperScriptHandler> superscripts = new ArrayList<SuperScriptHandler>();
	/**
	 * Receives the nodes made for math-namespace "r" elements; like the structure lists above,
	 * each entry also appears in children.
	 */
	public List<RunHandler> mathRuns = new ArrayList<RunHandler>();

	// The following are for namespace 'WML'.
	public CustomXmlRun customXml;
	/**
	 * These wrapper elements each have a single field rather than a list, so if the same wrapper
	 * appears twice, the field keeps only the node created last. None of them is added to
	 * children.
	 */
	public SimpleField fldSimple;
	public Hyperlink hyperlink;
	public SmartTagRun smartTag;
	public SdtRun sdt;

	/**
	 * Range markers and revision marks are kept per element name, in the order they are read. They
	 * are never added to children, so walking children skips them entirely.
	 */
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
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	/**
	 * Nested math paragraphs and nested math zones stay in their own lists and are left out of
	 * children, so code that walks children does not descend into them.
	 */
	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();
	// 'CT_OMath' element can be nested.
	public List<Math> nestedMaths = new ArrayList<Math>();

	/**
	 * The body is empty, so any attribute on the math element is dropped and no field of this node
	 * depends on attributes.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Called once for each child element start. Every branch needs both the local name and the
	 * namespace URI to match. The first 20 branches build math structure nodes and register them
	 * twice; the rest build WordprocessingML or nested math nodes and register them once. The
	 * returned node then receives that element's own content.
	 */
	@Override
	public ElementNode createChild(String namespaceUri, String localName) {
		// The variable is left unset at declaration because every branch below either assigns it
		// or throws, which the compiler checks before the return.
		ElementNode node;
		// An "acc" element from any other namespace fails this test and falls through to the later
		// branches; since no later branch accepts "acc", it ends at the exception.
		if ("acc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new AccentHandler();
			// Adding to the typed list and then to children in the same step keeps the two in
			// step: each accent appears once in each, at matching relative positions.
			accents.add((AccentHandler) node);
			children.add(node);
		} else if ("bar".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new BarElement();
			bars.add((BarElement) node);
			children.add(node);
		} else if ("box".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new BoxElement();
			boxes.add((BoxElement) node);
			children.add(node);
		} else if ("borderBox".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new BorderBoxElement();
			borderBoxes.add((BorderBoxElement) node);
			children.add(node);
		} else if ("d".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new Delimiter();
			delimiters.add((Delimiter) node);
			children.add(node);
		} else if ("eqArr".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new EquationArray();
			eqArrays.add((EquationArray) node);
			children.add(node);
		} else if ("f".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new Fraction();
			fractions.add((Fraction) node);
			children.add(node);
		} else if ("func".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new Function();
			functions.add((Function) node);
			children.add(node);
		} else if ("groupChr".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new GroupCharacter();
			groupChars.add((GroupCharacter) node);
			children.add(node);
		} else if ("limLow".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new LimitLowerElement();
			lowerLimits.add((LimitLowerElement) node);
			children.add(node);
		} else if ("limUpp".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new LimitUpperElement();
			upperLimits.add((LimitUpperElement) node);
			children.add(node);
		} else if ("m".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new MatrixElement();
			matrices.add((MatrixElement) node);
			children.add(node);
		} else if ("nary".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new NaryElement();
			naryOperators.add((NaryElement) node);
			children.add(node);
		} else if ("phant".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new Phantom();
			phantoms.add((Phantom) node);
			children.add(node);
		} else if ("rad".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new RadicalHandler();
			radicals.add((RadicalHandler) node);
			children.add(node);
		} else if ("sPre".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new PreScriptHandler();
			preScripts.add((PreScriptHandler) node);
			children.add(node);
		} else if ("sSub".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new SubScriptHandler();
			subscripts.add((SubScriptHandler) node);
			children.add(node);
		} else if ("sSubSup".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new SubSupScriptHandler();
			subSuperscripts.add((SubSupScriptHandler) node);
			children.add(node);
		} else if ("sSup".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new SuperScriptHandler();
			superscripts.add((SuperScriptHandler) node);
			children.add(node);
		} else if ("r".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			node = new RunHandler();
			mathRuns.add((RunHandler) node);
			children.add(node);
		} else if ("customXml".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			// The wrapper is stored before it is returned, so the field refers to the same object
			// the parser fills with the wrapper's content.
			customXml = new CustomXmlRun();
			node = customXml;
		} else if ("fldSimple".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			fldSimple = new SimpleField();
			node = fldSimple;
		} else if ("hyperlink".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			hyperlink = new Hyperlink();
			node = hyperlink;
		} else if ("smartTag".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			smartTag = new SmartTagRun();
			node = smartTag;
		} else if ("sdt".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			sdt = new SdtRun();
			node = sdt;
		} else if ("proofErr".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			// From here on, the WordprocessingML nodes are added only to their own lists. So the
			// index of a marker in its list tells nothing about its position relative to the math
			// nodes in children.
			node = new ProofError();
			proofErrors.add((ProofError) node);
		} else if ("permStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new PermissionRangeStart();
			permStarts.add((PermissionRangeStart) node);
		} else if ("permEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) node);
		} else if ("bookmarkStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new Bookmark();
			bookmarkStarts.add((Bookmark) node);
		} else if ("bookmarkEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			// The MarkupRange type serves bookmark ends, move range ends and both comment range
			// markers. Only the list a node is put in records which element it came from.
			node = new MarkupRange();
			bookmarkEnds.add((MarkupRange) node);
		} else if ("moveFromRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) node);
		} else if ("moveFromRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) node);
		} else if ("moveToRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) node);
		} else if ("moveToRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) node);
		} else if ("commentRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MarkupRange();
			commentRangeStarts.add((MarkupRange) node);
		} else if ("commentRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new MarkupRange();
			commentRangeEnds.add((MarkupRange) node);
		} else if ("customXmlInsRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			// Each custom XML range start is a TrackChange, and the matching end below is a plain
			// Markup. Starts and ends sit in separate lists, and this method does not pair them.
			node = new TrackChange();
			customXmlInsRangeStarts.add((TrackChange) node);
		} else if ("customXmlInsRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new Markup();
			customXmlInsRangeEnds.add((Markup) node);
		} else if ("customXmlDelRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new TrackChange();
			customXmlDelRangeStarts.add((TrackChange) node);
		} else if ("customXmlDelRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new Markup();
			customXmlDelRangeEnds.add((Markup) node);
		} else if ("customXmlMoveFromRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new TrackChange();
			customXmlMoveFromRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) node);
		} else if ("customXmlMoveToRangeStart".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new TrackChange();
			customXmlMoveToRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveToRangeEnd".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new Markup();
			customXmlMoveToRangeEnds.add((Markup) node);
		} else if ("ins".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			// Insertions, deletions, moveFrom and moveTo all build RunTrackChange. The element
			// kind survives only through which of the four lists gets the node.
			node = new RunTrackChange();
			insertions.add((RunTrackChange) node);
		} else if ("del".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new RunTrackChange();
			deletions.add((RunTrackChange) node);
		} else if ("moveFrom".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new RunTrackChange();
			moveFroms.add((RunTrackChange) node);
		} else if ("moveTo".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			node = new RunTrackChange();
			moveTos.add((RunTrackChange) node);
		} else if ("oMathPara".equals(localName)
				&& matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// A math paragraph found inside a math zone is kept apart from children, so code that
			// walks children must also check mathParagraphs to reach it.
			node = new MathPara();
			mathParagraphs.add((MathPara) node);
		} else if ("oMath".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// A nested zone is a new Math, so its own children are handled by this same method on
			// that instance. For example, oMath inside oMath inside oMath yields a chain of
			// nestedMaths lists, each one level deep.
			node = new Math();
			nestedMaths.add((Math) node);
		} else {
			// The exception is unchecked rather than SAXException, so it is not declared. Any
			// unlisted element, or a listed name in an unmatched namespace, stops parsing of the
			// whole document here.
			throw new RuntimeException("Element 'CT_OMath'"
					+ " sholdn't have child element '" + localName + "'!");
		}
		// Every branch that does not throw has assigned a newly created node, so the value
		// returned is never null and never shared with another element.
		return node;
	}

	/**
	 * Used when only a bare element name is known.
	 */
	@Override
	public ElementNode createChildByName(String name) {
		// The namespace argument is null, so whether any branch matches depends on how
		// matchesNamespace in ElementNode treats a null URI.
		return createChild(null, name);
	}

}
