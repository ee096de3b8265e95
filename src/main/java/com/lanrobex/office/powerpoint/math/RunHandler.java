/*
 * Gathers the content of a run element whose children may come from WordprocessingML, DrawingML or
 * Office Math markup. findChild routes each child by both local name and namespace. Properties go
 * to a single field per namespace, while content children are appended to one list per element
 * kind. Lists start empty, so a run without a given child leaves that list empty rather than null.
 * Order within one list follows the document, but the order across different lists is not kept, so
 * the interleaving of text, tabs and breaks cannot be rebuilt from these fields.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.wordml.types.Break;
import com.lanrobex.office.powerpoint.wordml.types.Drawing;
import com.lanrobex.office.powerpoint.wordml.types.Empty;
import com.lanrobex.office.powerpoint.wordml.types.FieldChar;
import com.lanrobex.office.powerpoint.wordml.types.FootnoteEndnoteRef;
import com.lanrobex.office.powerpoint.wordml.types.Markup;
import com.lanrobex.office.powerpoint.wordml.types.OleObject;
import com.lanrobex.office.powerpoint.wordml.types.PositionalTab;
import com.lanrobex.office.powerpoint.wordml.types.Picture;
import com.lanrobex.office.powerpoint.wordml.types.RunProperties;
import com.lanrobex.office.powerpoint.wordml.types.RubyElement;
import com.lanrobex.office.powerpoint.wordml.types.Sym;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RunHandler extends ElementNode {
	/**
	 * Set only for rPr in the WordprocessingML namespace; the DrawingML and math rPr go to
	 * drawingRunProps and mathRunProps.
	 */
	public RunProperties wordRunProps;
	/**
	 * Each list receives one node per matching child, in document order. These elements may
	 * repeat, which is why lists are used here rather than single fields.
	 */
	public List<Break> breaks = new ArrayList<Break>();
	/**
	 * Shares the TextElement type with delTexts, instrTexts, delInstrTexts and mathTexts, so the
	 * element name and namespace alone decide which list gets the node.
	 */
	public List<TextElement> texts = new ArrayList<TextElement>();
	public List<TextElement> delTexts = new ArrayList<TextElement>();
	public List<TextElement> instrTexts = new ArrayList<TextElement>();
	public List<TextElement> delInstrTexts = new ArrayList<TextElement>();
	/**
	 * The Empty-typed lists record only how many of each marker element appeared. The nodes carry
	 * no distinguishing type, so the list a node sits in is the only thing that tells a soft
	 * hyphen from a tab or a page number.
	 */
	public List<Empty> noBreakHyphens = new ArrayList<Empty>();
	public List<Empty> softHyphens = new ArrayList<Empty>();
	public List<Empty> dayShorts = new ArrayList<Empty>();
	public List<Empty> monthShorts = new ArrayList<Empty>();
	public List<Empty> yearShorts = new ArrayList<Empty>();
	public List<Empty> dayLongs = new ArrayList<Empty>();
	public List<Empty> monthLongs = new ArrayList<Empty>();
	public List<Empty> yearLongs = new ArrayList<Empty>();
	public List<Empty> annotationRefs = new ArrayList<Empty>();
	public List<Empty> footnoteRefs = new ArrayList<Empty>();
	public List<Empty> endnoteRefs = new ArrayList<Empty>();
	public List<Empty> separators = new ArrayList<Empty>();
	public List<Empty> continuationSeparators = new ArrayList<Empty>();
	public List<Sym> syms = new ArrayList<Sym>();
	public List<Empty> pageNums = new ArrayList<Empty>();
	public List<Empty> crs = new ArrayList<Empty>();
	public List<Empty> tabs = new ArrayList<Empty>();
	/**
	 * Complex children such as objects, pictures, field characters and drawings are only created
	 * and listed here; this handler reads nothing inside them.
	 */
	public List<OleObject> objects = new ArrayList<OleObject>();
	public List<Picture> picts = new ArrayList<Picture>();
	/**
	 * fldChars keeps field characters in order, but instrTexts is a separate list, so the
	 * instruction text between a field's characters cannot be paired with them from these lists
	 * alone.
	 */
	public List<FieldChar> fldChars = new ArrayList<FieldChar>();
	public List<RubyElement> rubies = new ArrayList<RubyElement>();
	/**
	 * Footnote and endnote references share FootnoteEndnoteRef and are kept apart only by which
	 * list holds them.
	 */
	public List<FootnoteEndnoteRef> footnoteReferences = new ArrayList<FootnoteEndnoteRef>();
	public List<FootnoteEndnoteRef> endnoteReferences = new ArrayList<FootnoteEndnoteRef>();
	public List<Markup> commentReferences = new ArrayList<Markup>();
	public List<Drawing> drawings = new ArrayList<Drawing>();
	public List<PositionalTab> ptabs = new ArrayList<PositionalTab>();
	public List<Empty> lastRenderedPageBreaks = new ArrayList<Empty>();
	/**
	 * DrawingML run properties; null until an rPr in that namespace is seen.
	 */
	public TextCharacterProperties drawingRunProps;
	/**
	 * Math run properties built by MathRunPropsHandler; null if the run has none.
	 */
	public MathRunPropsHandler mathRunProps;
	/**
	 * Holds t from the math namespace, kept apart from texts, which holds t from the
	 * WordprocessingML namespace.
	 */
	public List<TextElement> mathTexts = new ArrayList<TextElement>();
	/**
	 * Attributes of the run element itself are not read, so nothing on the run tag is kept.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	/**
	 * Creates the node for one child, records it and returns it. The branch is chosen by local
	 * name and namespace together, so a name shared across namespaces, such as rPr or t, lands in
	 * a different field or list per namespace.
	 */
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		// The three rPr branches differ only by namespace. Each creates a new node, so a second
		// rPr in the same namespace replaces the first.
		if ("rPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceURI)) {
			this.drawingRunProps = new TextCharacterProperties();
			newChild = this.drawingRunProps;
		} else if ("rPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.mathRunProps = new MathRunPropsHandler();
			newChild = this.mathRunProps;
		} else if ("rPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
			this.wordRunProps = new RunProperties();
			newChild = this.wordRunProps;
		} else if ("br".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
			// List branches build the node, append it and return the same object, so whatever the
			// caller later writes into it is visible through the list.
			newChild = new Break();
			this.breaks.add((Break)newChild);
        } else if ("t".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new TextElement();
            this.texts.add((TextElement)newChild);
        } else if ("delText".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new TextElement();
            this.delTexts.add((TextElement)newChild);
        } else if ("instrText".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new TextElement();
            this.instrTexts.add((TextElement)newChild);
        } else if ("delInstrText".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new TextElement();
            this.delInstrTexts.add((TextElement)newChild);
        } else if ("noBreakHyphen".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            // Each Empty branch creates a fresh node even though it carries nothing, so the list
            // size equals the number of those elements in the run.
            newChild = new Empty();
            this.noBreakHyphens.add((Empty)newChild);
        } else if ("softHyphen".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.softHyphens.add((Empty)newChild);
        } else if ("dayShort".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.dayShorts.add((Empty)newChild);
        } else if ("monthShort".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.monthShorts.add((Empty)newChild);
        } else if ("yearShort".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.yearShorts.add((Empty)newChild);
        } else if ("dayLong".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.dayLongs.add((Empty)newChild);
        } else if ("monthLong".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.monthLongs.add((Empty)newChild);
        } else if ("yearLong".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.yearLongs.add((Empty)newChild);
        } else if ("annotationRef".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.annotationRefs.add((Empty)newChild);
        } else if ("footnoteRef".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.footnoteRefs.add((Empty)newChild);
        } else if ("endnoteRef".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.endnoteRefs.add((Empty)newChild);
        } else if ("separator".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.separators.add((Empty)newChild);
        } else if ("continuationSeparator".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.continuationSeparators.add((Empty)newChild);
        } else if ("sym".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Sym();
            this.syms.add((Sym)newChild);
        } else if ("pgNum".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.pageNums.add((Empty)newChild);
        } else if ("cr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.crs.add((Empty)newChild);
        } else if ("tab".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.tabs.add((Empty)newChild);
        } else if ("object".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new OleObject();
            this.objects.add((OleObject)newChild);
        } else if ("pict".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Picture();
            this.picts.add((Picture)newChild);
        } else if ("fldChar".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new FieldChar();
            this.fldChars.add((FieldChar)newChild);
        } else if ("ruby".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new RubyElement();
            this.rubies.add((RubyElement)newChild);
        } else if ("footnoteReference".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new FootnoteEndnoteRef();
            this.footnoteReferences.add((FootnoteEndnoteRef)newChild);
        } else if ("endnoteReference".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new FootnoteEndnoteRef();
            this.endnoteReferences.add((FootnoteEndnoteRef)newChild);
        } else if ("commentReference".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            // commentReference is built as a Markup node, not as a FootnoteEndnoteRef like the
            // footnote and endnote references.
            newChild = new Markup();
            this.commentReferences.add((Markup)newChild);
        } else if ("drawing".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Drawing();
            this.drawings.add((Drawing)newChild);
        } else if ("ptab".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new PositionalTab();
            this.ptabs.add((PositionalTab)newChild);
        } else if ("lastRenderedPageBreak".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
            newChild = new Empty();
            this.lastRenderedPageBreaks.add((Empty)newChild);
		} else if ("t".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			newChild = new TextElement();
			this.mathTexts.add((TextElement)newChild);
		} else {
			// A name outside all branches, or a known name under the wrong namespace (such as br
			// in the math namespace), throws an unchecked exception naming CT_R.
			throw new RuntimeException("Element \'CT_R\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	/**
	 * createChild sends a null namespace into findChild, so every branch depends on how
	 * valuesEqual compares null with a namespace URI. If none match, the exception above is
	 * raised.
	 */
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
