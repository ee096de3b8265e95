/*
 * Parses one numbering level element into a LevelProperties object and hands it to its parent when
 * the element closes. enterElement reads the required ilvl attribute and creates fresh properties.
 * The child handlers then write into those properties, either through the nested listener classes
 * (start, restart, paragraph style, isLgl, suffix and level text) or through the interfaces this
 * class implements (number format, justification, and paragraph and run properties). exitElement
 * finally passes the properties and the level number to the Callback. Both
 * AbstractNumberingElement and LevelOverrideElement use it as their lvl child, so the same
 * instance is reused and its state is replaced on every enterElement.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.numbering;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;
import com.lanrobex.sdk.word.demo.office.word.paragraph.NumberFormatHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ParagraphPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RunProperties;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.paragraph.JustificationElement;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.StyleReferenceValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/** Handles a numbering level. */
public class LevelElement extends ChoiceElement implements NumberFormatHandler.NumberFormatListener,
		ParagraphPropertiesHandler.ParagraphApplier, RunProperties.RunPropertiesListener,
		JustificationElement.JustificationListener {
	/**
	 * Implemented by the element that owns the level. It receives the finished properties together
	 * with the level number read from ilvl.
	 */
	public interface Callback {
		/** Signals that the level properties are complete. */
		public void applyLevel(LevelProperties level, int levelNo);
	}

	public LevelElement(Callback parent, DocumentHandler handler) {
		super("lvl");

		// The document and the parent are held through weak references, so this handler does not
		// keep them reachable on its own.
		if (handler != null)
			documentRef = new WeakReference<DocumentHandler>(handler);

		if (parent != null)
			this.abstractNum = new WeakReference<Callback>(
					parent);

		// Children are dispatched by name to these rules. lvlPicBulletId and legacy have null
		// handlers, so their contents never reach levelProperties.
		rules = new ChildRule[] {
				new ExternalPart("start", new IntegerHandler("start",
						new StartListener(this))),
				new ExternalPart("numFmt", new NumberFormatHandler("numFmt", this)),
				new ExternalPart("lvlRestart", new IntegerHandler("lvlRestart",
						new RestartListener(this))),
				new ExternalPart("pStyle", new StringHandler("pStyle",
						new ParagraphStyleListener(this))),
				new ExternalPart("isLgl", new BooleanHandler("isLgl",
						new IsLegalListener(this))),
				new ExternalPart("suff", new StringHandler("suff",
						new SuffixListener(this))),
				new ExternalPart("lvlText", new StringHandler("lvlText",
						new LevelTextListener(this))),
				new ExternalPart("lvlPicBulletId", null),
				new ExternalPart("legacy", null),
				new ExternalPart("lvlJc", new JustificationElement(this)),
				new ExternalPart("pPr", new ParagraphPropertiesHandler(this, handler)),
				new ExternalPart("rPr", new RunProperties(this, handler)) };
	}

	/** NumberFormatHandler.NumberFormatListener */
	@Override
	public void setNumberFormat(IntValue value) {
		// Key 902 receives the format value exactly as NumberFormatHandler delivers it.
		levelProperties.setProperty(902, value);
	}

	/** ParagraphPropertiesHandler.ParagraphApplier */
	@Override
	public void apply(DefaultProperties level,
			DefaultParagraphProperties defaultParagraph,
			DefaultSpanProperties defaultSpan) throws ParseException2 {
		// The defaults from the pPr child are stored as a style reference under key 909. The
		// paragraph and span defaults passed alongside them are not stored.
		levelProperties.setProperty(909,
				new StyleReferenceValue(level));
	}

	/** RunProperties.RunPropertiesListener */
	@Override
	public void accept(DefaultParagraphProperties paragraph)
			throws ParseException2 {
		// The run properties from the rPr child arrive as one DefaultParagraphProperties object
		// and are kept as a style reference under key 910.
		levelProperties.setProperty(910,
				new StyleReferenceValue(paragraph));
	}

	@Override
	protected void exitElement(XmlContentHandler handler)
			throws ParseException2 {
		// This is the only point where the parsed level leaves this handler. Without a parent, the
		// properties are lost when the next lvl element replaces them.
		if (abstractNum != null)
			abstractNum.get().applyLevel(levelProperties, level);
	}

	/** JustificationElement.JustificationListener */
	@Override
	public void setJustification(IntValue value) {
		// Key 908 receives the justification value read from the lvlJc child.
		levelProperties.setProperty(908, value);
	}

	@Override
	public void enterElement(String url, Attributes attrs,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(url, attrs, handler);

		// ilvl is required, and a missing attribute throws before levelProperties is replaced.
		String val = getAttribute(attrs, "ilvl", handler);
		if (val == null)
			throw new ParseException2();

		// Only the first character is read as a digit. "4" gives 4, while a letter such as "a"
		// gives 49 and is rejected by the range check.
		int level = val.charAt(0) - '0';
		if (level < 0 || level >= 9)
			throw new ParseException2();

		// Each element gets fresh properties, so values from the previous level cannot leak into
		// this one.
		levelProperties = new LevelProperties();
		this.level = level;
	}

	static class StartListener extends OwnerHandler<LevelElement> implements
			IntegerHandler.IntegerCallback {
		public StartListener(LevelElement parent) {
			super(parent);
		}

		@Override
		public void onValue(IntegerProperty property) throws ParseException2 {
			int val = property.getValue().intValue();

			// Values that are negative or above 65535 are replaced by 0. For example, a start of
			// 70000 is stored as 0 under key 900.
			if (val < 0 || val > 65535)
				val = 0;

			owner.get().levelProperties.setProperty(
					900, IntValue.fromValue(val));
		}
	}

	static class RestartListener extends OwnerHandler<LevelElement> implements
			IntegerHandler.IntegerCallback {
		public RestartListener(LevelElement parent) {
			super(parent);
		}

		@Override
		public void onValue(IntegerProperty property) throws ParseException2 {
			// Unlike start, lvlRestart is stored under key 903 with no range check.
			int val = property.getValue().intValue();

			owner.get().levelProperties.setProperty(
					903, IntValue.fromValue(val));
		}
	}

	static class ParagraphStyleListener extends OwnerHandler<LevelElement>
			implements StringHandler.StringCallback {
		public ParagraphStyleListener(LevelElement parent) {
			super(parent);
		}

		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			String val = property.getValue();
			// getCount turns the style name into a number. A result of -1 means no match and
			// leaves key 904 unset.
			int pStyle = owner.get().documentRef.get().getCount(val);

			if (pStyle != -1)
				owner.get().levelProperties.setProperty(
						904, IntValue
								.fromValue(pStyle));
		}
	}

	static class IsLegalListener extends OwnerHandler<LevelElement> implements
			BooleanHandler.BooleanCallback {
		public IsLegalListener(LevelElement parent) {
			super(parent);
		}

		@Override
		public void onValue(BooleanProperty property)
				throws ParseException2 {
			// The isLgl flag is stored under key 905 as a BooleanValue.
			owner.get().levelProperties.setProperty(
					905, BooleanValue.valueOf(
							property.getValue().booleanValue()));
		}
	}

	static class SuffixListener extends OwnerHandler<LevelElement> implements
			StringHandler.StringCallback {
		public SuffixListener(LevelElement parent) {
			super(parent);
		}

		/**
		 * tab maps to 0, space to 1 and nothing to 2; unknown values are skipped.
		 */
		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			// The comparison is case-sensitive, and a recognized value is stored under key 906.
			String val = property.getValue();
			int index = -1;

			if (val.compareTo("tab") == 0)
				index = 0;
			else if (val.compareTo("space") == 0)
				index = 1;
			else if (val.compareTo("nothing") == 0)
				index = 2;

			if (index != -1)
				owner.get().levelProperties.setProperty(
						906, IntValue
								.fromValue(index));
		}
	}

	static class LevelTextListener extends OwnerHandler<LevelElement>
			implements StringHandler.StringCallback {
		public LevelTextListener(LevelElement parent) {
			super(parent);
		}

		@Override
		public void onValue(StringProperty property)
				throws ParseException2 {
			// The level text is stored verbatim under key 907 as a StringValue, with no check on
			// its content.
			owner.get().levelProperties.setProperty(
					907, new StringValue(
							property.getValue()));
		}
	}

	/** Receives the finished level. */
	protected WeakReference<Callback> abstractNum;

	protected WeakReference<DocumentHandler> documentRef;

	/**
	 * This is replaced on each enterElement and read by exitElement, so it holds the current level
	 * only between those two calls.
	 */
	protected LevelProperties levelProperties;
	/** Level number */
	protected int level;

	protected boolean initialized;
}
