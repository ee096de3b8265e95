/*
 * Turns the color attributes of a WordprocessingML element into ColorValue objects. parseColor
 * reads a theme color and then an explicit color attribute, and the explicit one wins.
 * parseThemedColor does the same work from strings that have already been extracted.
 * parseColorProperty wraps the result in a PropertyHolder. An instance applies the "val" attribute
 * when its element is entered and hands the holder to its listener.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.units.ColorParser;
import com.lanrobex.sdk.word.demo.office.units.HexParser;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.NamedColor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.property.PropertyHolder;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A ColorElement represents a specific property with a  ColorValue indicating the color of an element.
 */
public class ColorElement extends Element2 {
	/**
	 * Set only when the constructor receives non-null theme data, so without a theme enterElement
	 * parses nothing.
	 */
	protected ColorListener listener;

	public interface ColorListener {
		public void accept (PropertyHolder propertyHolder) throws ParseException2;
	}

	private WeakReference<ThemeData> themeData;

	public static ColorValue parseColor (Attributes attributes, XmlContentHandler handler,
										 String colorAttributeName, ThemeData themeData)
	{
		// The prefix keeps its trailing separator, so attribute names are formed by plain
		// concatenation, for example prefix "w:" gives "w:themeColor".
		String namespace = handler.findNamespaceByIndex(-1).getPrefix();

		ColorValue colorValue = null;
		// All parsing sits inside this check, so a null themeData returns null even when an
		// explicit color attribute is present.
		if (themeData != null) {
			String themeColorName = namespace + "themeColor";
			String themeColorValue = attributes.getValue(themeColorName);

			if (themeColorValue != null) {
				String themeTint = namespace + "themeTint";
				String tintValue = attributes.getValue(themeTint);
				String themeShade = namespace + "themeShade";
				String shadeValue = attributes.getValue(themeShade);

				int tint;
				int shade;

				// A theme color is used only when both tint and shade are given; with only one of
				// them, colorValue stays null unless the explicit attribute sets it.
				if (tintValue != null && shadeValue != null) {
					// This is a shaded color.
					tint = HexParser.parseHex(tintValue);
					shade = HexParser.parseHex(shadeValue);
					colorValue = new NamedColor (themeData.getShadedColor(themeColorValue, shade, tint).getValue(), themeColorValue, tint, shade);
				}
			}

			String colorValueName = namespace + colorAttributeName;
			String colorValueString = attributes.getValue(colorValueName);
			// The explicit attribute replaces any theme color: "auto" maps to the shared
			// AUTO_INSTANCE, and any other value goes through parseArgb8.
			if (colorValueString != null) {
				colorValue = ColorValue.AUTO_INSTANCE;
				if (colorValueString.compareTo("auto") != 0) {
					colorValue = new ColorValue(ColorParser.parseArgb8(colorValueString));
				}
			}
		}

		return colorValue;
	}

	public static ColorValue parseThemedColor (String name, String tint, String shade, String themeColor, ThemeData themeData) {
		ColorValue value;

		// Tint takes priority: when tint is present, shade is ignored and ishade stays 255; when
		// only shade is present, itint stays 0.
		if (themeData != null && name != null) {
			int itint = 0;
			int ishade = 255;
			if (tint == null) {
				if (shade != null) {
					ishade = HexParser.parseHex(shade);
				}
			} else {
				itint = HexParser.parseHex(tint);
			}

			// ORing with 0xff000000 forces the alpha byte to full opacity whatever getShadedColor
			// returns.
			value = new NamedColor(themeData.getShadedColor (name, ishade, itint).getValue() | 0xff000000, name, itint, ishade);
		} else if (themeColor == null) {
			value = null;
		} else {
			if (themeColor.compareTo("auto") == 0) {
				value = ColorValue.AUTO_INSTANCE;
			} else {
				value = new ColorValue(ColorParser.parseArgb8(themeColor)
						| 0xff000000); // This is the alpha for total opaque.
			}
		}

		return value;
	}

	public static PropertyHolder parseColorProperty (Attributes attributes, XmlContentHandler handler,
													 String colorAttributeName, ThemeData themeData)
	{
		ColorValue colorValue = parseColor(attributes, handler, colorAttributeName, themeData);
		// A missing color becomes an empty PropertyHolder, so callers never receive null.
		return  colorValue == null ? new PropertyHolder() : new PropertyHolder(colorValue);
	}

	public static PropertyHolder parseDefaultColorProperty (Attributes attributes, XmlContentHandler handler, ThemeData themeData) {
		return parseColorProperty(attributes, handler, "val", themeData);
	}


	public ColorElement(String name, ColorListener listener, ThemeData themeData) {
		super(name);
		// Without theme data both fields stay null, which turns enterElement into a name check
		// only.
		if (themeData != null) {
			this.themeData = new WeakReference<ThemeData>(themeData);
			this.listener = listener;
		}
	}

	/**
	 * The element is responsible for processing and creating a  ColorValue object
	 * @param uri An element name
	 * @param attributes An attributes collection
	 * @param handler A parser object
	 * @throws ParseException2 if the local name is not valid
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		// Rejects an element whose name does not match before any color is parsed.
		if (!acceptsElement(uri, handler)) {
			throw new ParseException2();
		}

		if (listener != null) {
			// If the theme data has already been collected, get() yields null, parseColor returns
			// null and the listener receives an empty holder.
			PropertyHolder propertyHolder = parseDefaultColorProperty(attributes, handler, themeData.get());

			listener.accept (propertyHolder);
		}
	}
}
