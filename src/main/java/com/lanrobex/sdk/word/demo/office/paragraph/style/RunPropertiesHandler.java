/*
 * Parses a run-properties element into a RunProperties object created by the RunPropsHost.
 * enterElement reads the size, bold, italic, underline, strike and baseline attributes. Child
 * rules route fills, the highlight colour and latin or sym fonts back into the same object through
 * this class's GradientConsumer, ColorSchemeHandler and FontListener methods. exitElement returns
 * the result to the host. props exists only between enterElement and exitElement. Each attribute
 * is looked up by its bare name and by a name carrying the prefix of the namespace at index -1000,
 * and those prefixed names are cached after the first element.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientFillHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientNegativeHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientPathHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientTileHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.units.tristate.TriState;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RunPropertiesHandler extends ChoiceElement implements
		GradientConsumer, ColorElement.ColorSchemeHandler, FontHandler.FontListener {

	public interface RunPropsHost extends StyleHolder {
		void setRunProps(RunProperties runProp);

		RunProperties createRunProps();
	}

	@Override
	public void setColor(String colorSchemeName, Color colorFound) {
		// The colorSchemeName argument is ignored; any colour delivered here becomes the text
		// colour.
		props.color = colorFound;
	}

	@Override
	public void applyGradient(FillStyle fillStyle) {
		// With shade 0 the gradient is copied as is, even when null. Otherwise a gradient takes
		// priority over the first entry of colors. If neither exists, the previous highlightColor
		// stays.
		if (fillStyle.shade == 0) {
			props.highlightColor = fillStyle.gradient;
		} else {
			if (fillStyle.gradient != null) {
				props.highlightColor = fillStyle.gradient;
			} else if (fillStyle.colors != null && fillStyle.colors.size() > 0) {
				props.highlightColor = fillStyle.colors.elementAt(0);
			}
		}
	}

	@Override
	public void setFont(String fontCommand, String typeface, String pitchFamily,
			String charset) {
		// latin and sym share one FontHandler, so whichever element comes later overwrites
		// typeface and pitchFamily.
		props.typeface = typeface;
		props.pitchFamily = pitchFamily;
	}

	public boolean isEnabled() {
		return false;
	}

	@Override
	public Color getColor(String colorSchemeName) {
		return host.getStyle().getColor(colorSchemeName);
	}

	@Override
	public ThemeData getStyle() {
		return host.getStyle();
	}

	public RunPropertiesHandler(RunPropsHost host) {
		super(null);
		// initAttributeNames resolves the prefix of the namespace at this index.
		this.namespaceIndex = -1000;
		this.host = host;
		FontHandler font = new FontHandler(this);
		this.rules = new ChildRule[] { new ChildRule(-1000, "noFill",
				new GradientNegativeHandler(this)),
				new ChildRule(-1000, "solidFill", new GradientPathHandler(this)),
				new ChildRule(-1000, "gradFill", new GradientFillHandler(this)),
				new ChildRule(-1000, "blipFill", new GradientHandler(this)),
				new ChildRule(-1000, "pattFill", new GradientTileHandler(this)),
				new ChildRule(-1000, "highlight", new ColorElement(this)),

				new ChildRule(-1000, "latin", font), new ChildRule(-1000, "sym", font) };
	}

	RunPropsHost host;
	RunProperties props;

	private void applyRunAttributes(Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		{
			// The bare name is tried first; the prefixed name is used only when the bare one is
			// absent.
			String s = getAttributeOr(attributes, "sz", sizeAttr);
			if (s != null) {
				// sz is stored as parsed, without the scaling applied to baseline.
				props.size = Integer.parseInt(s);
			}
		}
		{
			String s = getAttributeOr(attributes, "b", boldAttr);
			if (s != null) {
				props.bold = BooleanProperty.parseBoolean(s) ? TriState.TRUE
						: TriState.FALSE;
			}
		}
		{
			String s = getAttributeOr(attributes, "i", italicAttr);
			if (s != null) {
				props.italic = BooleanProperty.parseBoolean(s) ? TriState.TRUE
						: TriState.FALSE;
			}
		}
		{
			String s = getAttributeOr(attributes, "u", underlineAttr);
			if (s != null) {
				// Any underline style other than "none" counts as underlined, so "dbl" gives TRUE.
				props.underline = s.equals("none") ? TriState.FALSE
						: TriState.TRUE;
			}
		}
		{
			String s = getAttributeOr(attributes, "strike", strikeAttr);
			if (s != null) {
				// An unrecognised strike value leaves strike as it was, which is -1 on a fresh
				// object.
				if (s.equals("noStrike"))
					props.strike = 0;
				if (s.equals("sngStrike"))
					props.strike = 1;
				if (s.equals("dblStrike"))
					props.strike = 2;
			}
		}
		{
			String s = getAttributeOr(attributes, "baseline", baselineAttr);
			if (s != null) {
				props.baseline = Integer.parseInt(s) / 100;
			}
		}
	}

	@Override
	public void handleElement(XmlContentHandler xmlContentHandler, String name,
			Attributes atts) throws SAXException {
		String localName = localName(name, xmlContentHandler);

		// A hyperlink child sets highlightColor to the theme's hlink colour and forces underline
		// on, whatever the u attribute said.
		if (localName.equals("hlinkClick")) {
			props.highlightColor = getColor("hlink");
			props.underline = TriState.TRUE;
		}

		super.handleElement(xmlContentHandler, name, atts);
	}

	@Override
	protected void exitElement(XmlContentHandler xmlContentHandler)
			throws ParseException2 {
		super.exitElement(xmlContentHandler);
		// The finished object goes to the host only after the base exit has run; the field is then
		// cleared.
		host.setRunProps(props);
		props = null;
	}

	/**
	 * sizeAttr also acts as the cache flag: once it is non-null, all six names have been resolved.
	 */
	private String sizeAttr = null;
	private String boldAttr;
	private String italicAttr;
	private String underlineAttr;
	private String strikeAttr;
	private String baselineAttr;

	private void initAttributeNames(XmlContentHandler xmlContentHandler) {
		// The names are computed on the first enterElement only and reused for every later
		// element.
		if (sizeAttr == null) {
			Namespace uri = xmlContentHandler.findNamespaceByIndex(namespaceIndex);

			// With no namespace at that index the prefix is empty, and the prefixed names equal
			// the bare ones.
			String ns = "";
			if (uri != null) {
				ns = uri.getPrefix();
			}

			sizeAttr = ns + "sz";
			boldAttr = ns + "b";
			italicAttr = ns + "i";
			underlineAttr = ns + "u";
			strikeAttr = ns + "strike";
			baselineAttr = ns + "baseline";
		}
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		// The host supplies a new object for each element; ParagraphHandler returns a fresh
		// RunProperties.
		props = host.createRunProps();

		initAttributeNames(xmlContentHandler);
		applyRunAttributes(attributes, xmlContentHandler);

		super.enterElement(localName, attributes, xmlContentHandler);
	}

	private static String getAttributeOr(Attributes attributes,
			String interestedAttribute, String defaultAttr) {
		// Attributes.getValue returns null for an absent name, which triggers the fallback lookup.
		String value = attributes.getValue(interestedAttribute);
		if (value == null) {
			value = attributes.getValue(defaultAttr);
		}
		return value;
	}

}
