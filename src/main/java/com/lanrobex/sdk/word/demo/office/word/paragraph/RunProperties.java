/*
 * Parses a run-properties element into one DefaultParagraphProperties object per element.
 * enterElement creates a fresh sink. The rule table built in the constructor pairs each child tag
 * name with a parser, and each parser writes its value into that sink under a numeric id, either
 * through a small nested handler or through the listener methods this class implements.
 * exitElement hands the filled sink to the listener. Font and style names are turned into ids
 * through the DocumentHandler held in styles, and theme font names go through its ThemeData, so
 * all callbacks must run between enterElement and exitElement.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.property.PropertyHolder;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ColorAttributeParser;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ColorAttributeParser.ColorCallback;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.paragraph.BorderElement.BorderListener;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ColorElement.ColorListener;
import com.lanrobex.sdk.word.demo.office.word.paragraph.DelElement.DelListener;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RunFontsHandler.RunFontsListener;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ShadingParser.ShadingListener;
import com.lanrobex.sdk.word.demo.office.word.paragraph.UnderlineHandler.UnderlineSink;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler.BooleanCallback;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler.IntegerCallback;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler.StringCallback;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DimensionValue;
import com.lanrobex.sdk.word.demo.office.word.property.EnumeratedIntValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Parses an rPr element into a set of run properties.
 */
public class RunProperties extends ChoiceElement implements
	ColorCallback, RunFontsListener,
	ShadingListener, UnderlineSink, BorderListener,
	DelListener {

	/**
	 * Stays null when the constructor gets a null listener, and then exitElement hands the parsed
	 * sink to no one.
	 */
	protected WeakReference<RunPropertiesListener> listener;

	/**
	 * Replaced by a new object in each enterElement, so a listener that keeps the object it
	 * received is not affected by the next element; every setter and nested handler writes here,
	 * so none may run before the first enterElement.
	 */
	protected DefaultParagraphProperties sink;

	/**
	 * Null when no styles handler was given; RStyleHandler then skips style resolution, while the
	 * font setters read it through get() directly.
	 */
	protected WeakReference<DocumentHandler> styles;

	public RunProperties(RunPropertiesListener listener,
			DocumentHandler styles) {
		super("rPr");
		if (listener != null) {
			this.listener = new WeakReference<RunPropertiesListener>(listener);
		}
		if (styles != null) {
			this.styles = new WeakReference<DocumentHandler>(styles);
		}

		// Each handler is passed this object and writes its parsed value into sink under a numeric
		// property id. The bdr, shd, u and color handlers also get the theme from styles, or a
		// null theme when no styles handler is given.
		ThemeData theme = styles != null ? styles.getTheme() : null;
		// Some tags share a sink id: strike and dstrike both write 114, and outline, shadow,
		// emboss and imprint all write 115, so a later write replaces an earlier one whatever this
		// table's order is.
		this.rules = new ChildRule[] {
				new ExternalPart("del", new DelElement(this)),
				new ExternalPart("rStyle", new StringHandler("rStyle",
						new RStyleHandler(this))),
				new ExternalPart("rFonts", new RunFontsHandler(this)),
				new ExternalPart("b",
						new BooleanHandler("b", new BoldHandler(this))),
				new ExternalPart("i",
						new BooleanHandler("i", new ItalicHandler(this))),
				new ExternalPart("caps",
						new BooleanHandler("caps", new CapsHandler(this))),
				new ExternalPart("smallCaps", new BooleanHandler("smallCaps",
						new SmallCapsHandler(this))),
				new ExternalPart("strike",
						new BooleanHandler("strike", new StrikeHandler(this))),
				new ExternalPart("dstrike",
						new BooleanHandler("dstrike", new DoubleStrikeHandler(
								this))),
				new ExternalPart("outline",
						new BooleanHandler("outline", new OutlineHandler(this))),
				new ExternalPart("shadow",
						new BooleanHandler("shadow", new ShadowHandler(this))),
				new ExternalPart("emboss",
						new BooleanHandler("emboss", new EmbossHandler(this))),
				new ExternalPart("imprint",
						new BooleanHandler("imprint", new ImprintHandler(this))),
				new ExternalPart("vanish",
						new BooleanHandler("vanish", new VanishHandler(this))),
				new ExternalPart("color",
						new ColorElement("color", new ColorHandler(this),
								theme)),
				new ExternalPart("spacing",
						new IntegerHandler("spacing", new SpacingHandler(this))),
				new ExternalPart("w",
						new IntegerHandler("w", new WidthHandler(this))),
				new ExternalPart("position", new IntegerHandler("position",
						new PositionHandler(this))),
				new ExternalPart("sz",
						new IntegerHandler("sz", new SizeHandler(this))),
				new ExternalPart("highlight", new ColorAttributeParser(
						"highlight", this)),
				new ExternalPart("u", new UnderlineHandler(this, theme)),
				new ExternalPart("bdr", new BorderElement(this, theme)),
				new ExternalPart("shd",
						new ShadingParser(this, theme)),
				new ExternalPart("vertAlign", new StringHandler("vertAlign",
						new VertAlignHandler(this))),
				new ExternalPart("rtl", new BooleanHandler("rtl",
						new RtlHandler(this))) };
	}

	/**
	 * The highlight parser is the only child parser given this object as its ColorCallback; its
	 * value lands under id 119, apart from the color element's 108.
	 */
	@Override
	public void applyColor(DimensionValue val) {
		sink.setProperty(119, val);
	}

	/**
	 * Maps a theme font name to a slot from 0 to 7: the major names take 0 to 3 and the minor
	 * names 4 to 7, each family in the order EastAsia, Bidi, Ascii, HAnsi. For example,
	 * "minorBidi" gives 5. Any name matching no case, such as "majorLatin" or "other", keeps the
	 * default 2. The argument must not be null, since startsWith is called on it; every caller in
	 * this class checks for null first.
	 */
	public int themeFontIndex(String value) {
		int index = 2;
		if (value.startsWith("major")) {
			switch (value) {
			case "majorAscii":
				index = 2;
				break;
			case "majorHAnsi":
				index = 3;
				break;
			case "majorBidi":
				index = 1;
				break;
			case "majorEastAsia":
				index = 0;
				break;

			}
		} else if (value.startsWith("minor")) {
			switch (value) {
			case "minorAscii":
				index = 6;
				break;
			case "minorHAnsi":
				index = 7;
				break;
			case "minorBidi":
				index = 5;
				break;
			case "minorEastAsia":
				index = 4;
				break;

			}
		}

		return index;
	}

	/**
	 * Delivers the sink filled since the matching enterElement; without a listener the parsed
	 * values are simply dropped.
	 */
	@Override
	public void exitElement(XmlContentHandler handler)
			throws ParseException2 {
		if (listener != null) {
			listener.get().accept(sink);
		}
	}

	/**
	 * Shares id 100 with setAscii, so whichever of the two runs later decides the stored font.
	 */
	@Override
	public void setAsciiTheme(String value) {
		if (value != null) {
			setFontFromStyle(value, 100);
		}
	}

	/**
	 * The level argument is ignored, so every border reported goes to the single id 120.
	 */
	@Override
	public void setBorder(String level, BorderValue val) {
		sink.setProperty(120, val);
	}

	/**
	 * getRelationId returns -1 for a name it does not know, and that becomes id 0, so an unknown
	 * font is stored as IntValue 0 rather than -1.
	 */
	private void setFontIndexProperty(String value, int prop) {
		int fontID = styles.get().getRelationId(value);
		if (fontID == -1) {
			fontID = 0;
		}
		sink.setProperty(prop, IntValue.fromValue(fontID));
	}

	/**
	 * Resolves a theme name such as "minorHAnsi" to a real font name through the theme, looks that
	 * name up like setFontIndexProperty (-1 becomes 0), and stores the id together with the slot
	 * from themeFontIndex, which is 7 here. The theme is read from styles at call time rather than
	 * the constructor's local copy, and when it is null nothing is written.
	 */
	private void setFontFromStyle(String value, int prop) {

		ThemeData theme = styles.get().getTheme();
		if (theme != null) {
			String updatedfont = theme.getFont(value);

			int fontID = styles.get().getRelationId(updatedfont);
			if (fontID == -1) {
				fontID = 0;
			}
			int fontIndex = themeFontIndex(value);

			sink.setProperty(prop, new EnumeratedIntValue(fontID, fontIndex));
		}
	}

	/**
	 * Shares id 101 with setCsTheme.
	 */
	@Override
	public void setCs(String value) {
		if (value != null) {
			setFontIndexProperty(value, 101);
		}
	}

	@Override
	public void setCsTheme(String value) {
		if (value != null) {
			setFontFromStyle(value, 101);
		}
	}

	/**
	 * Called by the del child parser, which was given this object; marks the run with true under
	 * id 131, and nothing ever writes false there.
	 */
	@Override
	public void onDelete() {
		sink.setProperty(131,
				BooleanValue.TRUE_VALUE);
	}

	/**
	 * Shares id 102 with setEastAsiaTheme.
	 */
	@Override
	public void setEastAsia(String value) {
		if (value != null) {
			setFontIndexProperty(value, 102);
		}
	}

	@Override
	public void setEastAsiaTheme(String value) {
		if (value != null) {
			setFontFromStyle(value, 102);
		}
	}

	@Override
	public void setAscii(String value) {
		if (value != null) {
			setFontIndexProperty(value, 100);
		}
	}

	/**
	 * Shares id 103 with setHAnsiTheme.
	 */
	@Override
	public void setHAnsi(String value) {
		if (value != null) {
			setFontIndexProperty(value,
					103);
		}
	}

	@Override
	public void setHAnsiTheme(String value) {
		if (value != null) {
			setFontFromStyle(value,
					103);
		}
	}

	/**
	 * Ids 110, 109 and 111 hold the fill color, pattern color and pattern reported through the
	 * listener interfaces, each passed through unchanged.
	 */
	@Override
	public void setFillColor(ColorValue color) {
		sink.setProperty(110, color);

	}

	@Override
	public void setPatternColor(ColorValue color) {
		sink.setProperty(109, color);
	}

	@Override
	public void setPattern(IntValue val) {
		sink.setProperty(111, val);
	}

	/**
	 * Ids 106 and 113 are separate from the color element's 108, so these values do not overwrite
	 * the run color.
	 */
	@Override
	public void setStyle(IntValue value) {
		sink.setProperty(106, value);
	}

	@Override
	public void setColor(ColorValue color) {
		sink.setProperty(113, color);

	}

	/**
	 * Turns a style name into a style index through getCount and stores it under id 0.
	 */
	static class RStyleHandler extends
			OwnerHandler<RunProperties> implements StringCallback {

		public RStyleHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty value) throws ParseException2 {
			String referredStyle = null;
			// A set flag means no usable value, and that aborts the parse with ParseException2
			// instead of storing anything.
			if (!value.getFlag())
				referredStyle = value.getValue();

			else

				throw new ParseException2();

			// Without a styles handler the style reference is silently not stored.
			if (owner.get().styles != null) {
				int styleID = owner.get().styles.get().getCount(referredStyle);
				// An unknown name falls back to the index of "DefaultParagraphFont"; if that
				// lookup also returns -1, then -1 is stored as it is.
				if (styleID == -1) {
					styleID = owner.get().styles.get().getCount(
							"DefaultParagraphFont");
				}
				owner.get().sink.setProperty(0, IntValue.fromValue(styleID));
			}

		}
	}

	static class BoldHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public BoldHandler(RunProperties owner) {
			super(owner);
		}

		/**
		 * Unlike strike or outline, a false value is stored as well, so an explicit off ends up in
		 * the sink.
		 */
		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					105,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	static class ItalicHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public ItalicHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					104,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	static class CapsHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public CapsHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().sink.setProperty(128,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	static class SmallCapsHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public SmallCapsHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					127,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	static class StrikeHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public StrikeHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// Strike and dstrike share id 114 (1 for single, 2 for double). The one parsed last
			// wins, and a false value stores nothing.
			if (val.getValue()) {
				IntValue strike = IntValue.fromValue(1);
				owner.get().sink.setProperty(114,
						strike);
			}
		}
	}

	static class DoubleStrikeHandler
			extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public DoubleStrikeHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// only a true value is stored
			if (val.getValue()) {
				IntValue strike = IntValue.fromValue(2);
				owner.get().sink.setProperty(114,
						strike);
			}
		}
	}

	static class OutlineHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public OutlineHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// Outline, emboss and imprint each write a fixed value to id 115 when the flag is true.
			// The last of them in document order wins, except that a shadow that follows an
			// outline turns it into 5.
			if (val.getValue()) {
				owner.get().sink.setProperty(115,
						IntValue.fromValue(4));
			}
		}
	}

	static class ShadowHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public ShadowHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// Reads the value an earlier outline, emboss or imprint may have left under id 115;
			// the cast assumes only IntValue is stored there. A false shadow never writes
			// anything. Traced: outline then shadow gives 4 then 5; shadow then outline gives 1
			// then 4; emboss then shadow gives 2 then 1, because only 4 is combined.
			IntValue curShadow = (IntValue) owner.get().sink
					.getProperty(115);
			// an outline already set turns into outline with shadow
			if ((curShadow != null)
					&& (curShadow.getValue() == 4)) {
				if (val.getValue()) {
					owner.get().sink.setProperty(
							115,
							IntValue
									.fromValue(5));
				}
			} else {
				if (val.getValue()) {
					owner.get().sink.setProperty(
							115,
							IntValue
									.fromValue(1));
				}
			}
		}
	}

	static class EmbossHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public EmbossHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// only a true value is stored
			if (val.getValue()) {
				owner.get().sink.setProperty(115,
						IntValue
								.fromValue(2));
			}
		}
	}

	static class ImprintHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public ImprintHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty val) throws ParseException2 {
			// only a true value is stored
			if (val.getValue()) {
				owner.get().sink.setProperty(115,
						IntValue
								.fromValue(3));
			}
		}
	}

	static class VanishHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public VanishHandler(RunProperties owner) {
			super(owner);
		}

		/**
		 * False is stored too, so an explicit not-hidden value is kept.
		 */
		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					116,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	static class ColorHandler extends OwnerHandler<RunProperties>
			implements ColorListener {
		public ColorHandler(RunProperties owner) {
			super(owner);
		}

		/**
		 * With the flag clear the parsed value is stored as given; with it set, the automatic
		 * color instance is stored instead, so id 108 is always written once a color element is
		 * seen.
		 */
		@Override
		public void accept(PropertyHolder val)
				throws ParseException2 {
			if (!val.getFlag()) {
				owner.get().sink.setProperty(
						108,
						val.getValue());
			} else {
				ColorValue color = ColorValue.AUTO_INSTANCE;
				owner.get().sink.setProperty(
						108, color);
			}

		}
	}

	static class SpacingHandler extends OwnerHandler<RunProperties>
			implements IntegerCallback {
		public SpacingHandler(RunProperties owner) {
			super(owner);
		}

		/**
		 * The integer is stored unchanged under id 117, with no unit conversion; the width,
		 * position and size handlers below do the same for ids 129, 130 and 107.
		 */
		@Override
		public void onValue(IntegerProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					117,
					IntValue.fromValue((value.getValue())));
		}
	}

	static class WidthHandler extends OwnerHandler<RunProperties>
			implements IntegerCallback {
		public WidthHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(IntegerProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					129,
					IntValue.fromValue((value.getValue())));
		}
	}

	static class PositionHandler extends OwnerHandler<RunProperties>
			implements IntegerCallback {

		public PositionHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(IntegerProperty value) throws ParseException2 {
			owner.get()
					.sink.setProperty(
							130,
							IntValue.fromValue((value.getValue())));
		}
	}

	static class SizeHandler extends OwnerHandler<RunProperties>
			implements IntegerCallback {

		public SizeHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(IntegerProperty value) throws ParseException2 {
			owner.get().sink.setProperty(
					107,
					IntValue.fromValue((value.getValue())));
		}
	}

	static class VertAlignHandler extends OwnerHandler<RunProperties>
			implements StringCallback {
		public VertAlignHandler(RunProperties owner) {
			super(owner);
		}

		/**
		 * Maps the exact, case-sensitive strings "subscript" to 2 and "superscript" to 1; any
		 * other text, such as "baseline" or "Subscript", gives 0. A flagged value throws
		 * ParseException2 before anything is stored.
		 */
		@Override
		public void onValue(StringProperty value) throws ParseException2 {
			int vertAlign = 0;
			if (!value.getFlag()) {
				String referredValue = value.getValue();
				vertAlign = referredValue
						.compareTo("subscript") == 0 ? 2
						: referredValue
								.compareTo("superscript") == 0 ? 1
								: 0;
			} else

				throw new ParseException2();

			owner.get().sink
					.setProperty(112,
							IntValue.fromValue(vertAlign));

		}

	}

	static class RtlHandler extends OwnerHandler<RunProperties>
			implements BooleanCallback {

		public RtlHandler(RunProperties owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			// False is stored too, under id 123.
			owner.get().sink.setProperty(
					123,
					BooleanValue.valueOf(value.getValue()));
		}
	}

	/**
	 * Gets the sink once for each element exit, after every child value for that element has been
	 * written into it.
	 */
	static public interface RunPropertiesListener {
		void accept(DefaultParagraphProperties property)
				throws ParseException2;
	}

	/**
	 * The new sink is created after the superclass has handled the element start, so values from
	 * an earlier rPr never carry over into this one.
	 */
	@Override
	public void enterElement(String uri, Attributes attributes,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);
		sink = new DefaultParagraphProperties();
	}
}
