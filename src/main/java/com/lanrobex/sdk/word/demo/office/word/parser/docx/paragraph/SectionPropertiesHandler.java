/*
 * Builds the property set of one sectPr element and hands it to the enclosing SectionParent.
 * enterElement creates a fresh DefaultSpanProperties. Child elements named in the rules array are
 * parsed by their own handlers, which write into that set either through this class's listener
 * methods or through the small nested callbacks. exitElement passes the set to finishSection.
 * Header and footer references both go through setReference, which looks up an existing relation
 * for headers and adds one for footers. All writes assume enterElement has already run.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph;

import com.lanrobex.sdk.word.demo.office.word.paragraph.FootnotePropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.PageMarginsHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.PageNumTypeHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.PageSizeHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RelationshipHandler;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValues;
import com.lanrobex.sdk.word.demo.office.word.property.CellList;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SectionPropertiesHandler extends
		ChoiceElement implements
		PageMarginsHandler.PageMarginsSink,
		PageNumTypeHandler.PageStartSink,
		PageSizeHandler.PageSizeListener,
		ColumnsHandler.ColumnsListener {
	/*
	 * Read and store section properties.
	 */

	public interface SectionParent {
		/**
		 * Receives the finished set; each call gets a different object, because enterElement
		 * replaces sectProps before the next section.
		 */
		void finishSection(XmlContentHandler handler, DefaultSpanProperties sectProps)
				throws ParseException2;
	}

	/**
	 * Callback objects made once in the constructor and passed to the child handlers in rules.
	 */
	protected FootnoteListener footnoteListener;
	protected EndnoteListener endnoteListener;
	protected HeaderRelationListener headerListener;
	protected FooterRelationListener footerListener;
	protected WeakReference<DocumentHandler> docRef;
	protected WeakReference<SectionParent> parentRef;
	protected DefaultSpanProperties sectProps;
	/**
	 * Modes for setReference: 1 looks up an existing relation and 0 adds one; any other mode
	 * stores nothing.
	 */
	private static int MODE_FIND;
	private static int MODE_ADD;
	static {
		MODE_FIND = 1;
		MODE_ADD = 0;
	}

	public SectionPropertiesHandler(DocumentHandler doc, SectionParent parent) {
		super("sectPr");
		if (doc != null) {
			this.docRef = new WeakReference<DocumentHandler>(doc);
		}
		if (parent != null) {
			this.parentRef = new WeakReference<SectionParent>(parent);
		}

		// The listeners are created before rules, because the rule handlers are built with them.
		footnoteListener = new FootnoteListener(this);
		endnoteListener = new EndnoteListener(this);
		headerListener = new HeaderRelationListener(this);
		footerListener = new FooterRelationListener(this);
		
		// Each ExternalPart pairs a child name with its handler. Columns, page size, margins and
		// page numbering report back to this class directly; the rest report through the nested
		// callbacks.
		rules = new ChildRule[] {
				new ExternalPart("headerReference", new RelationshipHandler(
						"headerReference", headerListener)),
				new ExternalPart("footerReference", new RelationshipHandler(
						"footerReference", footerListener)),
				new ExternalPart("footnotePr",
						new FootnotePropertiesHandler("footnotePr",
								footnoteListener)),
				new ExternalPart("endnotePr",
						new FootnotePropertiesHandler("endnotePr",
								endnoteListener)),
				new ExternalPart("type", new StringHandler("type",
						new SectionTypeCallback(this))),
				new ExternalPart("pgSz", new PageSizeHandler(this)),
				new ExternalPart("pgMar", new PageMarginsHandler(this)),
				new ExternalPart("pgNumType", new PageNumTypeHandler(this)),
				new ExternalPart("cols", new ColumnsHandler(this)),
				new ExternalPart("titlePg", new BooleanHandler(
						"titlePg", new TitlePageCallback(this))), };
	}

	/**
	 * The set is handed over as is, not copied; the parent can keep it, because the next
	 * enterElement creates a new one.
	 */
	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		(this.parentRef.get()).finishSection(handler, sectProps);
	}

	/**
	 * Each setter below writes one value into sectProps under a fixed id, so it must be called
	 * after enterElement.
	 */
	@Override
	public void setTop(int top) {
		this.sectProps.setProperty(305, IntValue.fromValue(top));
	}

	@Override
	public void setHeight(int height) {
		this.sectProps.setProperty(303, IntValue.fromValue(height));
	}

	@Override
	public void setWidth(int width) {
		this.sectProps.setProperty(302, IntValue.fromValue(width));
	}

	@Override
	public void setHeader(int top) {
		this.sectProps.setProperty(309, IntValue.fromValue(top));
	}

	@Override
	public void setFooter(int bottom) {
		this.sectProps.setProperty(310, IntValue.fromValue(bottom));
	}

	@Override
	public void setRight(int right) {
		this.sectProps.setProperty(308, IntValue.fromValue(right));
	}

	@Override
	public void setLeft(int left) {
		this.sectProps.setProperty(307, IntValue.fromValue(left));
	}

	@Override
	public void setGutter(int gutter) {
		this.sectProps.setProperty(304, IntValue.fromValue(gutter));
	}

	@Override
	public void setBottom(int bottom) {
		this.sectProps.setProperty(306, IntValue.fromValue(bottom));
	}

	@Override
	public void setLandscape(boolean landscape) {
		// Orientation is stored as IntValue 1 or 0, not as a BooleanValue like separator and
		// equalWidth.
		if (landscape) {
			this.sectProps.setProperty(301, IntValue.fromValue(1));
		} else {
			this.sectProps.setProperty(301, IntValue.fromValue(0));
		}
	}

	@Override
	public void setStart(int start) {
		this.sectProps.setProperty(311, IntValue.fromValue(start));
	}

	/**
	 * This setter and the next four are the ColumnsListener methods: number, separator, space, the
	 * column list and equal width.
	 */
	@Override
	public void setNumber(int number) {
		this.sectProps.setProperty(312, IntValue.fromValue(number));
	}

	@Override
	public void setSeparator(boolean separator) {
		this.sectProps.setProperty(314, BooleanValue.valueOf(separator));
	}

	@Override
	public void setSpace(int space) {
		this.sectProps.setProperty(313, IntValue.fromValue(space));
	}

	@Override
	public void setColumns(CellList columns) {
		this.sectProps.setProperty(317, columns);
	}

	@Override
	public void setEqualWidth(boolean equalWidth) {
		this.sectProps.setProperty(318, BooleanValue.valueOf(equalWidth));
	}

	@Override
	public void enterElement(String namespaceURI, Attributes atts, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(namespaceURI, atts, handler);
		// A new set for each element, so the object given to the previous finishSection is not
		// written again here.
		sectProps = new DefaultSpanProperties();
	}

	/**
	 * Maps typeStr to an index: default is 0, even is 1, first is 2, and any other text is also 0.
	 * Nothing is stored when either string is null or the lookup returns -1. For example, a header
	 * reference of type even calls findRelation(1, id) and stores the result under
	 * GROUP_319_321[1]; a footer of the same type would use addRelation and GROUP_322_324[1].
	 */
	public void setReference(int mode, String typeStr, String relationId) {
		int type = 0;
		if (typeStr != null && relationId != null) {
			if (typeStr.compareTo("default") == 0) {
				type = 0;
			} else if (typeStr.compareTo("even") == 0) {
				type = 1;
			} else if (typeStr.compareTo("first") == 0) {
				type = 2;
			}
			if (mode == MODE_FIND) {
				int reference = this.docRef.get().findRelation(type,
						relationId);
				if (reference != -1) {
					this.sectProps
							.setProperty(
									DefaultSpanProperties.GROUP_319_321[type],
									IntValue.fromValue(reference));
				}
			} else if (mode == MODE_ADD) {
				int relation = this.docRef.get().addRelation(type,
						relationId);
				if (relation != -1) {
					this.sectProps
							.setProperty(
									DefaultSpanProperties.GROUP_322_324[type],
									IntValue.fromValue(relation));
				}
			}
		}
	}

	/**
	 * Footnote and endnote settings each arrive as a BorderValues; they are stored under 315 and
	 * 316 respectively.
	 */
	static class FootnoteListener extends
			OwnerHandler<SectionPropertiesHandler> implements
			FootnotePropertiesHandler.FootnoteSink {
		public FootnoteListener(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void accept(BorderValues position) throws ParseException2 {
			this.owner.get().sectProps.setProperty(315, position);
		}
	}

	static class EndnoteListener extends
			OwnerHandler<SectionPropertiesHandler> implements
			FootnotePropertiesHandler.FootnoteSink {
		public EndnoteListener(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void accept(BorderValues position) throws ParseException2 {
			this.owner.get().sectProps.setProperty(316, position);
		}
	}

	/**
	 * Footer references use MODE_ADD while header references use MODE_FIND, so only footers call
	 * addRelation.
	 */
	static class FooterRelationListener extends
			OwnerHandler<SectionPropertiesHandler> implements
			RelationshipHandler.RelationshipSink {
		public FooterRelationListener(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void onRelationship(String type, String relationId) {
			this.owner.get().setReference(MODE_ADD, type, relationId);
		}
	}

	static class HeaderRelationListener extends
			OwnerHandler<SectionPropertiesHandler> implements
			RelationshipHandler.RelationshipSink {
		public HeaderRelationListener(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void onRelationship(String type, String relationId) {
			this.owner.get().setReference(MODE_FIND, type, relationId);
		}
	}

	static class SectionTypeCallback extends
			OwnerHandler<SectionPropertiesHandler> implements
			StringHandler.StringCallback {
		public SectionTypeCallback(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty type) throws ParseException2 {
			String typeStr;
			int typeInt = 0;

			// A set flag throws ParseException2 before any value is read.
			if (type.getFlag()) {
				throw new ParseException2();
			}

			typeStr = type.getValue();
			// continuous maps to 2, evenPage to 3, nextColumn to 1 and oddPage to 4; any other
			// value, nextPage included, maps to 0.
			typeInt = typeStr.compareTo("continuous") == 0 ? 2
					: (typeStr.compareTo("evenPage") == 0 ? 3 : (typeStr
							.compareTo("nextColumn") == 0 ? 1 : (typeStr
							.compareTo("oddPage") == 0 ? 4 : 0)));
			this.owner.get().sectProps.setProperty(300,
					IntValue.fromValue(typeInt));
		}
	}

	static class TitlePageCallback extends
			OwnerHandler<SectionPropertiesHandler> implements
			BooleanHandler.BooleanCallback {
		public TitlePageCallback(SectionPropertiesHandler owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			// A set flag stores true without reading the value; otherwise the parsed value is
			// stored.
			boolean titlePage = true;
			if (!value.getFlag()) {
				titlePage = value.getValue().booleanValue();
			}
			this.owner.get().sectProps.setProperty(325,
					BooleanValue.valueOf(titlePage));
		}
	}
}
