/*
 * Parses an abstract numbering definition into a ListProperties object. enterElement creates a
 * fresh ListProperties for each element and, when the single attribute abstractNumId is numeric,
 * passes it to the document's applyShading. Child elements then fill it in: the string listeners
 * set keys 801 to 803, and the nested level element reports each finished level through
 * applyLevel, which stores it in its slot of ListProperties.LEVEL_IDS. One instance, with one
 * LevelElement, is reused for every abstract definition, so per-element state is reset in
 * enterElement.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.numbering;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.property.LevelReferenceValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/** 抽象编号定义的处理类 */
public class AbstractNumberingElement extends ChoiceElement implements
		LevelElement.Callback {
	public AbstractNumberingElement(DocumentHandler handler) {
		super("abstractNum");

		if (handler != null)
			this.documentRef = new WeakReference<DocumentHandler>(handler);

		// Children are matched by name. The nsid, tmpl and name entries carry a null handler, so
		// none of their values reach the properties.
		rules = new ChildRule[] {
				new ExternalPart("nsid", null),
				new ExternalPart("multiLevelType",
						new StringHandler("multiLevelType",
								new MultiLevelTypeListener(this))),
				new ExternalPart("tmpl", null),
				new ExternalPart("name", null),
				new ExternalPart("styleLink", new StringHandler(
						"styleLink", new StyleLinkListener(this))),
				new ExternalPart("numStyleLink", new StringHandler(
						"numStyleLink", new NumStyleLinkListener(this))),
				new ExternalPart("lvl", new LevelElement(this, documentRef.get())) };
	}

	/** LevelElement.Callback */
	@Override
	public void applyLevel(LevelProperties level, int index) {
		// Only indexes 0 to 8 have a slot in LEVEL_IDS, and higher indexes are dropped.
		if (index < 9)
			numbering.setProperty(ListProperties.LEVEL_IDS[index],
					new LevelReferenceValue(level));
	}

	@Override
	public void enterElement(String url, Attributes attrs,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(url, attrs, handler);

		// This must happen before any children are parsed, because every listener and applyLevel
		// writes into this object.
		numbering = new ListProperties();

		// Any attribute count other than exactly one, including zero, skips applyShading but keeps
		// the new, empty ListProperties.
		if (attrs.getLength() != 1)
			return;

		String val = getAttribute(attrs, "abstractNumId", handler);
		if (val == null)
			return;

		// For abstractNumId="3", val parses to 3 and applyShading receives the properties with 3.
		// A non-numeric value such as "x" throws ParseException2.
		try {
			Integer shadeNo = new Integer(val);
			documentRef.get().applyShading(numbering, shadeNo.intValue());

		} catch (NumberFormatException e) {
			throw new ParseException2();
		}
	}

	static class MultiLevelTypeListener extends
			OwnerHandler<AbstractNumberingElement> implements
			StringHandler.StringCallback {
		public MultiLevelTypeListener(AbstractNumberingElement parent) {
			super(parent);
		}

		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			String val = property.getValue();
			int type = -1;

			// Maps singleLevel to 0, multilevel to 1 and hybridMultilevel to 2 under key 801. The
			// comparison is case-sensitive, so "SingleLevel" reaches the AssertionError.
			if (val.compareTo("singleLevel") == 0)
				type = 0;

			else if (val.compareTo("multilevel") == 0)
				type = 1;

			else if (val.compareTo("hybridMultilevel") == 0)
				type = 2;

			if (type == -1)
				throw new AssertionError();

			owner.get().numbering.setProperty(
					801, IntValue
							.fromValue(type));
		}
	}

	static class StyleLinkListener extends
			OwnerHandler<AbstractNumberingElement> implements
			StringHandler.StringCallback {
		public StyleLinkListener(AbstractNumberingElement parent) {
			super(parent);
		}

		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			// getCount turns the linked style name into a number. A result of -1 means no match
			// and leaves key 802 unset.
			int styleId = owner.get().documentRef.get().getCount(
					property.getValue());

			if (styleId != -1)
				owner.get().numbering.setProperty(
						802, IntValue
								.fromValue(styleId));
		}
	}

	static class NumStyleLinkListener extends
			OwnerHandler<AbstractNumberingElement> implements
			StringHandler.StringCallback {
		public NumStyleLinkListener(AbstractNumberingElement parent) {
			super(parent);
		}

		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			// This is the same lookup as in StyleLinkListener, but the result is stored under key
			// 803.
			int styleId = owner.get().documentRef.get().getCount(
					property.getValue());

			if (styleId != -1)
				owner.get().numbering.setProperty(
						803, IntValue
								.fromValue(styleId));
		}
	}

	/** The document being read. */
	protected WeakReference<DocumentHandler> documentRef;

	protected ListProperties numbering;
	protected String label;
}
