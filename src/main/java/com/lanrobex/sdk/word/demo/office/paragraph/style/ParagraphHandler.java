/*
 * Builds one ParagraphProperties per paragraph-properties element. enterElement gets a starting
 * object from the ParagraphHost for the element's lvl and applies the alignment, indent and margin
 * attributes. The bullet children are then read in handleElement. The nested line-spacing, colour,
 * font and run-properties handlers call back into the listener methods here, which write into the
 * same object. exitElement hands the object to the host and clears the field, so these callbacks
 * are valid only between enter and exit.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.units.Units;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphHandler extends ChoiceElement implements ColorElement.ColorSchemeHandler,
		RunPropertiesHandler.RunPropsHost, LineSpacingHandler.LineSpacingListener,
		FontHandler.FontListener {

	public interface ParagraphHost extends StyleHolder {
		boolean shouldInherit();
		
		void setParagraphProps(ParagraphProperties props);
		ParagraphProperties getParagraphProps(int level);
	}

	@Override
	public void setRunProps(RunProperties runProp) {
		// Receives the defRPr result and attaches it as the bullet's run properties.
		props.bulletRunProps = runProp;
	}

	@Override
	public void setColor(String marker, Color colorFound) {
		// Colours delivered under any other marker are dropped.
		if (marker.equals("buClr")) {
			props.bulletColor = colorFound;
		}
	}

	@Override
	public void setFont(String localName, String typeface,
			String pitchFamily, String charset) {
		// Only the typeface is kept; the tag name, pitchFamily and charset are discarded.
		props.typeface = typeface;
	}

	@Override
	public void setLineSpacing(int spacing) {
		props.lineSpacing = spacing;
	}

	public boolean isEnabled() {
		return false;
	}

	@Override
	public Color getColor(String colorSchemeName) {
		return host.getStyle().getColor(colorSchemeName);
	}

	@Override
	public RunProperties createRunProps () {
		// Each defRPr starts from a fresh RunProperties rather than from any inherited values.
		return new RunProperties();
	}

	@Override
	public ThemeData getStyle() {
		return host.getStyle();
	}

	public ParagraphHandler(ParagraphHost host) {
		super(-1000, null);
		
		this.host = host;
		this.rules = new ChildRule[] {
			new ChildRule(-1000, "lnSpc", new LineSpacingHandler(this)),
			new ChildRule(-1000, "buClr", new ColorElement(this)),
			new ChildRule(-1000, "buFont", new FontHandler(this)),
			new ChildRule(-1000, "defRPr", new RunPropertiesHandler(this))
		};
	}

	ParagraphHost host;
	ParagraphProperties props;
	/**
	 * These flags mark whether indent, marL and marR count as given. buNone zeroes only the values
	 * whose flag is still false.
	 */
	boolean indentSet;
	boolean marginLeftSet;
	boolean marginRightSet;

	private void applyParagraphAttributes(Attributes attributes,
			XmlContentHandler xmlContentHandler) {
		{
			String s = getAttribute(attributes, "algn", xmlContentHandler);
			if (s != null) {
				if (s.equals("l"))
					props.alignment = ParagraphProperties.alignLeft;
				if (s.equals("ctr"))
					props.alignment = ParagraphProperties.alignCenter;
				if (s.equals("r"))
					props.alignment = ParagraphProperties.alignRight;
				// justLow is folded into plain justify; an unrecognised algn value keeps the
				// alignment already held.
				if (s.equals("just") || s.equals("justLow"))
					props.alignment = ParagraphProperties.alignJustify;
			}
			
			s = getAttribute(attributes, "indent", xmlContentHandler);
			if (s != null) {
				// EMU values are converted to eighths, the unit ParagraphProperties documents; a
				// non-numeric value throws NumberFormatException.
				props.indent = Units.emuToEighths(Integer.parseInt(s));
				indentSet = true;
			}
			s = getAttribute(attributes, "marL", xmlContentHandler);
			if (s != null) {
				props.marginLeft = Units.emuToEighths(Integer.parseInt(s));
				marginLeftSet = true;
			}
			s = getAttribute(attributes, "marR", xmlContentHandler);
			if (s != null) {
				props.marginRight = Units.emuToEighths(Integer.parseInt(s));
				marginRightSet = true;
			}
		}
	}

	@Override
	public void handleElement(XmlContentHandler xmlContentHandler, String name,
			Attributes attributes) throws SAXException {
		String localName = localName(name, xmlContentHandler);


		if (localName.equals("buSzPct")) {
			String val = getAttribute(attributes, "val", xmlContentHandler);
			if (val != null) {
				// The value is stored negated to mark a percentage, as bulletSize documents:
				// "75000" gives -75.
				props.bulletSize = -(Integer.parseInt(val) / 1000);
			}
		}
		if (localName.equals("buSzPts")) {
			String val = getAttribute(attributes, "val", xmlContentHandler);
			if (val != null) {
				// Divided by 100 into whole points, so "1400" gives 14.
				props.bulletSize = Integer.parseInt(val) / 100;
			}
		}
		// buNone clears the indent and margins that were neither set on this element nor covered
		// by inheritance.
		if (localName.equals("buNone")) {
			props.bulletKind = 0;
			
			if (!indentSet) {
				props.indent = 0;
			}
			if (!marginLeftSet) {
				props.marginLeft = 0;
			}
			if (!marginRightSet) {
				props.marginRight = 0;
			}
		}
		if (localName.equals("buAutoNum")) {
			props.bulletKind = 1;
			String type = getAttribute(attributes, "type", xmlContentHandler);
			if (type != null) {
				// An unknown scheme name falls back to 3, the arabicPeriod constant.
				props.bulletType = ParagraphProperties.shortConstantByName(type);
			}
			String startAt = getAttribute(attributes, "startAt", xmlContentHandler);
			if (startAt != null) {
				props.startAt = Integer.parseInt(startAt);
			}
		}
		if (localName.equals("buChar")) {
			props.bulletKind = 2;
			String ch = getAttribute(attributes, "char", xmlContentHandler);
			if (ch != null) {
				// Only the first character is kept; an empty value throws
				// StringIndexOutOfBoundsException.
				props.bulletChar = ch.charAt(0);
			}
		}
		if (localName.equals("buBlip")) {
			props.bulletKind = 3;
		}
		// The base class still sees every child, including those already handled above.
		super.handleElement(xmlContentHandler, name, attributes);
	}

	@Override
	protected void exitElement(XmlContentHandler xmlContentHandler)
			throws ParseException2 {
		// The base exit runs before the handover. Afterwards props stays null until the next
		// enterElement.
		super.exitElement(xmlContentHandler);
		host.setParagraphProps(props);
		props = null;
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		// When the host inherits, all three flags start true and buNone zeroes nothing; otherwise
		// they start false.
		indentSet=marginLeftSet=marginRightSet = host.shouldInherit();
		
		int lvl = 0;
		String lvlStr = getAttribute(attributes, "lvl", xmlContentHandler);
		if (lvlStr != null) {
			// lvl defaults to 0; a non-numeric value throws NumberFormatException.
			lvl = Integer.parseInt(lvlStr);
		}
		
		// Whatever object the host returns is changed in place from here on; it is not copied.
		this.props = host.getParagraphProps(lvl);
		props.level = lvl;
		applyParagraphAttributes(attributes, xmlContentHandler);

		super.enterElement(localName, attributes, xmlContentHandler);
	}

}
