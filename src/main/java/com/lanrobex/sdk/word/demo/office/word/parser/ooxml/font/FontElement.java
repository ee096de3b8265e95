/*
 * Builds the property list for one font entry of a font table and hands it to the load context.
 * enterElement starts a fresh property list keyed with the font's name and an empty list of embed
 * spans, so it must run before any child callback. Each child rule routes a named child to a small
 * handler that converts its string or boolean value and stores it under a fixed property id. Embed
 * children replay their markup to the parser listener to measure byte ranges. exitElement attaches
 * those ranges when there are any, then passes the finished list to addFont.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font;

import com.lanrobex.sdk.word.demo.office.units.HexParser;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font.SigElement.SigListener;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler.BooleanCallback;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler.StringCallback;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.FontSignature;
import com.lanrobex.sdk.word.demo.office.word.property.FontSignature.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListIds;
import com.lanrobex.sdk.word.demo.office.word.property.PanoseProperty;
import com.lanrobex.sdk.word.demo.office.word.property.TabStop;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.TabStopList;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FontElement extends ChoiceElement implements SigListener {
	/**
	 * Rebuilt in each enterElement, so one instance can parse successive font entries without
	 * carrying properties over.
	 */
	protected ListIds properties;
	protected WeakReference<LoadContext> loadContext;
	protected WeakReference<XmlContentHandler.ParserListener> parserListener;
	/**
	 * Source ranges of embed children, also reset on each enterElement.
	 */
	protected ArrayList<TabStop> spans;
	
	static class AltNameElement 
		extends OwnerHandler<FontElement>
		implements StringCallback {
		
		public AltNameElement(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2 {
			// The value is stored only when getFlag() is false; otherwise the call leaves the
			// properties untouched.
			if (property.getFlag() == false)
				owner.get().properties.setProperty(
						1706,
						new StringValue(property.getValue()));
		}		
	}
	
	static class Panose1Element
		extends OwnerHandler<FontElement>
		implements StringCallback {

		public Panose1Element(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2 {
			String s;
			int b;
			
			if (property.getFlag() == false) {
				s = property.getValue();
				// Only a 20-character value is used: each pair of characters becomes one of ten
				// bytes, and any other length stores nothing.
				if (s.length() == 20) {
					byte data[] = new byte[10];
					for (int i0 = 0; i0 < 10; i0++) {
						b = HexParser.parseHex(s.substring(2*i0,
								2*i0 + 2));
						// The cast keeps the low eight bits, so a pair parsed as 255 is stored as
						// the byte -1.
						data[i0] = (byte) b;
					}
					owner.get().properties.setProperty(
							1704,
							new PanoseProperty(data));
				}
			}
		}
	}
	
	static class CharsetElement
		extends OwnerHandler<FontElement>
		implements StringCallback {

		public CharsetElement(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2 {
			int charset;
			
			if (property.getFlag() == false) {
				// The whole value goes through HexParser.parseHex, so "FF" would give 255.
				charset = HexParser.parseHex(property.getValue());				
				owner.get().properties.setProperty(
						1703,
						IntValue.fromValue(charset));
			}
		}
	}
	
	static class FamilyElement 
		extends OwnerHandler<FontElement>
		implements StringCallback {

		public FamilyElement(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2 {
			String s;
			int family;
			
			// Family stays 0 for an unrecognised name or when getFlag() is true, and unlike
			// altName a property is written on every call.
			family = 0;
			if (property.getFlag() == false) {
				s = property.getValue();
				// Lower-casing makes the match case-insensitive: "Swiss" and "SWISS" both give 2.
				s = s.toLowerCase();
				if (s.compareTo("decorative") == 0)
					family = 5;
				if (s.compareTo("modern") == 0)
					family = 3;
				if (s.compareTo("roman") == 0)
					family = 1;
				if (s.compareTo("script") == 0)
					family = 4;
				if (s.compareTo("swiss") == 0)
					family = 2;
			}
			owner.get().properties.setProperty(
					1702, IntValue.fromValue(family));
		}
	}
	
	static class NotTrueTypeElement 
		extends OwnerHandler<FontElement>
		implements BooleanCallback {

		public NotTrueTypeElement(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(BooleanProperty property) throws ParseException2 {
			boolean value;
			
			value = property.getFlag();
			// When getValue() is false the stored flag is true regardless of getFlag(); when it is
			// true the stored flag copies getFlag().
			value = property.getValue() ? value : true;
			owner.get().properties.setProperty(
					1701,
					BooleanValue.valueOf(value));
		}		
	}
	
	static class PitchElement
		extends OwnerHandler<FontElement>
		implements StringCallback {

		public PitchElement(FontElement owner) {
			super(owner);
		}

		@Override
		public void onValue(StringProperty property) throws ParseException2 {
			String s;
			int pitch;
			
			// Fixed maps to 1 and variable to 2; anything else, including a flagged value, maps to
			// 0, and a value is always stored.
			pitch = 0;
			if (property.getFlag() == false) {
				s = property.getValue();
				s = s.toLowerCase();
				if (s.compareTo("fixed") == 0)
					pitch = 1;
				else if (s.compareTo("variable") == 0)
					pitch = 2;
			}
			owner.get().properties.setProperty(
					1707,
					IntValue.fromValue(pitch));
		}
	}
	
	static class EmbedElement
		extends Element2 {
		/**
		 * Weak reference to the enclosing font element, which receives the embed so that its range
		 * is recorded under that font.
		 */
		protected WeakReference<FontElement> fontElement;
		
		public EmbedElement(String name, FontElement fontElement) {
			super(name);
			
			this.fontElement = new WeakReference<FontElement>(fontElement);
		}

		@Override
		public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
			super.enterElement(uri, attributes, handler);
			
			try {
				// An IOException from measuring the range is wrapped so the parse fails with
				// ParseException2.
				fontElement.get().addEmbed(uri, attributes, handler);
			} catch (IOException exc) {
				throw new ParseException2(exc);
			}
		}
	}
	
	public FontElement(
			LoadContext loadContext,
			XmlContentHandler.ParserListener parserListener) {
		super("font");
		
		if (loadContext != null)
			this.loadContext = new WeakReference<LoadContext>(loadContext);
		if (parserListener != null)
			this.parserListener = new WeakReference<XmlContentHandler.ParserListener>(
					parserListener);
		 
		// Each rule pairs a child element name with the handler that parses it; the string and
		// boolean handlers pass converted values to the callback objects above, which write into
		// this element's properties.
		this.rules = new ChildRule[] {
			new ExternalPart(
				"altName",
				new StringHandler(
					"altName",
					new AltNameElement(this))),
			new ExternalPart(
					"panose1",
					new StringHandler(
						"panose1",
						new Panose1Element(this))),
			new ExternalPart(
					"charset",
					new StringHandler(
						"charset",
						new CharsetElement(this))),
			new ExternalPart(
					"family",
					new StringHandler(
						"family",
						new FamilyElement(this))),
			new ExternalPart(
					"notTrueType",
					new BooleanHandler(
						"notTrueType",
						new NotTrueTypeElement(this))),
			new ExternalPart(
					"pitch",
					new StringHandler(
						"pitch",
						new PitchElement(this))),
			new ExternalPart(
					"sig",
					new SigElement(this)),
			new ExternalPart(
					"embedRegular",
					new EmbedElement(
							"embedRegular",
							this)),
			new ExternalPart(
					"embedBold",
					new EmbedElement(
							"embedBold",
							this)),
			new ExternalPart(
					"embedItalic",
					new EmbedElement(
							"embedItalic",
							this)),
			new ExternalPart(
					"embedBoldItalic",
					new EmbedElement(
							"embedBoldItalic",
							this)),
			};
		
	}
	
	public void addEmbed(String uri, Attributes attributes,
			XmlContentHandler handler) throws IOException {
		XmlContentHandler.ParserListener listener;
		int start;
		int end;
		
		listener = parserListener.get();
		// Read counts taken before and after replaying the element's start and end to the listener
		// bound its range; for example, counts 500 and 540 record a range starting at 500 with
		// length 40.
		start = listener.readCount();
		listener.onStartElement(uri, attributes);
		listener.onEndElement(uri);
		end = listener.readCount();
		
		TabStop sourceRange = new TabStop(
				ElementTypes.sixthKind,
				start,
				end - start);
		
		spans.add(sourceRange);
	}
	
	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		super.exitElement(handler);
		// The span list is attached only when at least one embed was seen, so fonts without
		// embedded data carry no such property.
		if (spans.size() > 0)
			properties.setProperty(
					2,
					new TabStopList(spans));		
		loadContext.get().addFont(properties);
	}

	@Override
	public void setSignature(FontSignatureData data) {
		// Called by SigElement once it has read the attributes of a sig child.
		properties.setProperty(
				1705,
				new FontSignature(data));
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler)
			throws ParseException2 {
		String fontName;
		
		super.enterElement(uri, attributes, handler);
		// The name attribute becomes the first property, and a new list replaces the one from the
		// previous font entry.
		fontName = getAttribute(attributes, "name", handler);
		properties = new ListIds();
		properties.setProperty(
				1700,
				new StringValue(fontName));
		spans = new ArrayList<TabStop>();
	}
}
