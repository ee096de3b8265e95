/*
 * Collects paragraph properties while parsing a pPr element. Each entry creates a fresh
 * DefaultProperties, and the child rules route every known child tag to a parser whose callbacks,
 * implemented here, write values into numbered slots of that list. pStyle resolves to a style
 * index, the accept callback stores a paragraph style and a nested sectPr reports through
 * finishSection. On exit the list, the style and the section context are handed together to the
 * ParagraphApplier. The child parsers are wired by initChildren, which needs the document
 * reference to be set first.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph.SectionPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.paragraph.JustificationElement;

import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ParagraphPropertiesHandler extends ChoiceElement implements NumberingPropertiesHandler.NumberingListener,
		RunProperties.RunPropertiesListener, SectionPropertiesHandler.SectionParent,
		ShadingParser.ShadingListener, SpacingParser.SpacingListener, TabStopsParser.TabStopsListener,
		BorderElement.BorderListener, IndentElement.IndentListener, JustificationElement.JustificationListener
{
	/**
	 * Set only through accept; it stays null when nothing reports a paragraph style.
	 */
	protected DefaultParagraphProperties style;
	/**
	 * Replaced on every entry, so the setters below are meant to run only between enterElement and
	 * exitElement.
	 */
	protected DefaultProperties propertyList;
	protected DefaultSpanProperties sectionContext;

	protected WeakReference<ParagraphApplier> applierRef;
	protected WeakReference<DocumentHandler> documentRef;

	/**
	 * Called once per pPr, when the element closes, with whatever was gathered; any of the three
	 * arguments may be null.
	 */
	public interface ParagraphApplier
	{
		public void apply(DefaultProperties propertyList, DefaultParagraphProperties style, DefaultSpanProperties sectionContext) throws ParseException2;
	}

	/**
	 * Numbering callbacks from numPr come back to this handler's setNumbering.
	 */
	public ParagraphPropertiesHandler(ParagraphApplier applier, DocumentHandler document)
	{
		this("pPr", applier, document);
		this.initChildren(this);
	}

	/**
	 * The caller's listener receives numPr values instead, so this handler's setNumbering is not
	 * reached through numPr.
	 */
	public ParagraphPropertiesHandler(ParagraphApplier applier, DocumentHandler document, NumberingPropertiesHandler.NumberingListener listener)
	{
		this("pPr", applier, document);
		this.initChildren(listener);
	}

	/**
	 * The weak references are stored only for a non-null document; with a null document both stay
	 * null, so initChildren and exitElement need a non-null document.
	 */
	public ParagraphPropertiesHandler(String name, ParagraphApplier applier, DocumentHandler document)
	{
		super(name);
		if (document != null)
		{
			this.applierRef = new WeakReference<ParagraphApplier>(applier);
			this.documentRef = new WeakReference<DocumentHandler>(document);
        }
	}

	@Override
	public void setTabStops(com.lanrobex.sdk.word.demo.office.word.property.ArrayValueList value)
	{
		this.propertyList.setProperty(221, value);
	}

	protected void initChildren(NumberingPropertiesHandler.NumberingListener listener)
	{
		// The theme and document are fetched once here, so each child parser keeps what was
		// current when this handler was built.
		this.rules = new ChildRule[] {
			new ExternalPart("pStyle", new StringHandler("pStyle", new PStyleHandler(this))),
			new ExternalPart("keepNext", new BooleanHandler("keepNext", new KeepNextHandler(this))),
			new ExternalPart("keepLines", new BooleanHandler("keepLines", new KeepLinesHandler(this))),
			new ExternalPart("pageBreakBefore", new BooleanHandler("pageBreakBefore", new PageBreakBeforeHandler(this))),
			new ExternalPart("numPr",  new NumberingPropertiesHandler(listener)),
			new ExternalPart("pBdr", new ParagraphBordersHandler(this, this.documentRef.get().getTheme())),
			new ExternalPart("shd", new ShadingParser(this, this.documentRef.get().getTheme())),
			new ExternalPart("tabs", new TabStopsParser(this)),
			new ExternalPart("bidi", new BooleanHandler("bidi", new BidiHandler(this))),
			new ExternalPart("spacing", new SpacingParser(this)),
			new ExternalPart("ind", new IndentElement(this)),
			new ExternalPart("jc", new JustificationElement(this)),
			new ExternalPart("rPr", new RunProperties(this, this.documentRef.get())),
			new ExternalPart("sectPr",
                    new SectionPropertiesHandler(this.documentRef.get(), this))
		};
	}

	@Override
	public void accept(DefaultParagraphProperties properties) throws ParseException2
	{
		this.style = properties;
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2
	{
		// The applier always receives the current list, and style and sectionContext as they
		// stand, null if never reported.
		this.applierRef.get().apply(this.propertyList, this.style, this.sectionContext);
	}

	@Override
	public void finishSection(XmlContentHandler handler, DefaultSpanProperties properties) throws ParseException2
	{
		// Stored only; it takes effect when the applier closes the section after the paragraph.
		this.sectionContext = properties;
	}

	static class PStyleHandler extends OwnerHandler<ParagraphPropertiesHandler>
									implements StringHandler.StringCallback
	{
		public PStyleHandler(ParagraphPropertiesHandler owner)
		{
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2
		{
			// A property whose flag is set is rejected with ParseException2 before any style
			// lookup.
			if (property.getFlag())
			{
				throw new ParseException2();
			}

			// unknown style names fall back to the "Normal" style
			int index = this.owner.get().documentRef.get().findStyleId(property.getValue());
			if (index == -1)
			{
				index = this.owner.get().documentRef.get().findStyleId("Normal");
			}
			// Slot 0 holds the resolved index; for example, if neither the given name nor "Normal"
			// is found, -1 is stored.
			this.owner.get().propertyList.setProperty(0, IntValue.fromValue(index));
		}
	};

	/**
	 * The four boolean handlers differ only in their target slot: keepNext 222, keepLines 223,
	 * pageBreakBefore 224 and bidi 220.
	 */
	static class KeepNextHandler extends OwnerHandler<ParagraphPropertiesHandler>
										implements BooleanHandler.BooleanCallback
	{
		public KeepNextHandler(ParagraphPropertiesHandler owner)
		{
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty property) throws ParseException2
		{
			this.owner.get().propertyList.setProperty(222,
					com.lanrobex.sdk.word.demo.office.word.property.BooleanValue.valueOf(property.getValue()));
		}
	};

	static class KeepLinesHandler extends OwnerHandler<ParagraphPropertiesHandler>
										implements BooleanHandler.BooleanCallback
	{
		public KeepLinesHandler(ParagraphPropertiesHandler owner)
		{
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty property) throws ParseException2
		{
			this.owner.get().propertyList.setProperty(223,
					com.lanrobex.sdk.word.demo.office.word.property.BooleanValue.valueOf(property.getValue()));
		}
	};

	static class PageBreakBeforeHandler extends OwnerHandler<ParagraphPropertiesHandler>
										implements BooleanHandler.BooleanCallback
	{
		public PageBreakBeforeHandler(ParagraphPropertiesHandler owner)
		{
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty property) throws ParseException2
		{
			this.owner.get().propertyList.setProperty(224,
					com.lanrobex.sdk.word.demo.office.word.property.BooleanValue.valueOf(property.getValue()));
		}
	};

	static class BidiHandler extends OwnerHandler<ParagraphPropertiesHandler>
										implements BooleanHandler.BooleanCallback
	{
		public BidiHandler(ParagraphPropertiesHandler owner)
		{
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty property) throws ParseException2
		{
			this.owner.get().propertyList.setProperty(220,
					com.lanrobex.sdk.word.demo.office.word.property.BooleanValue.valueOf(property.getValue()));
		}
	};

	@Override
	public void setFirstLine(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		// setFirstLine and setHanging share slot 202, so whichever arrives later overwrites the
		// other.
		this.propertyList.setProperty(202, value);
	}

	@Override
	public void setHanging(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(202, value);
	}

	@Override
	public void setBorder(String side, BorderValue value)
	{
		// The side name selects one of slots 214 to 219 (top, bottom, left, right, between, bar);
		// any other name is ignored.
		if (side.compareTo("top") == 0)
        {
			this.propertyList.setProperty(214, value);
        }
		else if (side.compareTo("bottom") == 0)
        {
			this.propertyList.setProperty(215, value);
        }
		else if (side.compareTo("left") == 0)
        {
			this.propertyList.setProperty(216, value);
        }
		else if (side.compareTo("right") == 0)
        {
			this.propertyList.setProperty(217, value);
        }
		else if (side.compareTo("between") == 0)
        {
			this.propertyList.setProperty(218, value);
        }
		else if (side.compareTo("bar") == 0)
        {
			this.propertyList.setProperty(219, value);
        }
	}

	@Override
	public void setSpaceAfter(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(204, value);
	}

	@Override
	public void setSpaceBefore(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(203, value);
	}

	@Override
	public void setJustification(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(208, value);
	}

	@Override
	public void setLeft(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(200, value);
	}

	@Override
	public void setLineRule(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(205, value);
	}

	@Override
	public void setLineSpacing(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(206, value);
	}

	@Override
	public void setRight(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(201, value);
	}

	@Override
	public void setPattern(com.lanrobex.sdk.word.demo.office.word.property.IntValue value)
	{
		this.propertyList.setProperty(213, value);
	}

	@Override
	public void setNumbering(int spacing, int type)
	{
		// The type goes through the document's getIndex before being stored in slot 209, while
		// spacing goes into slot 210 unchanged.
		int lineSpacingType = this.documentRef.get().getIndex(type);
		this.propertyList.setProperty(209,
				IntValue.fromValue(lineSpacingType));
		this.propertyList.setProperty(210,
				com.lanrobex.sdk.word.demo.office.word.property.IntValue.fromValue(spacing));
	}


	@Override
	public void setPatternColor(com.lanrobex.sdk.word.demo.office.word.property.ColorValue value)
	{
		this.propertyList.setProperty(211, value);
	}

	@Override
	public void setFillColor(com.lanrobex.sdk.word.demo.office.word.property.ColorValue value)
	{
		this.propertyList.setProperty(212, value);
	}

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler handler) throws ParseException2
	{
		super.enterElement(name, attributes, handler);
		this.propertyList = new DefaultProperties();
		this.style = null;
		this.sectionContext = null;
	}
}
