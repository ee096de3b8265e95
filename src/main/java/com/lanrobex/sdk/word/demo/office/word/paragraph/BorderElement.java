package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * A  BorderElement contains information on the border stroke
 */
public class BorderElement extends Element2 {
	/**
	 * Held weakly. When the listener has been collected, borders are parsed but silently dropped.
	 */
	protected WeakReference<BorderListener> listener;

	public interface BorderListener {
		public void setBorder (String name, BorderValue border);
	}

	/**
	Codes of the border styles of a  BorderValue which specifies the visual appearance of a border.
	*/
	private static HashMap<String, Integer> borderStyles;

	/**
	 * Resets the border styles
	 */
	public static final void resetBorderStyles() {
		borderStyles = null;
	}

	protected WeakReference<ThemeData> colorHolder;

	public BorderElement(BorderListener listener, ThemeData colorHolder) {
		super(null);

		this.colorHolder = new WeakReference<ThemeData>(colorHolder);
		this.listener = new WeakReference<BorderListener>(listener);
		// Codes run from 0 for "nil" to 26 for "inset". The fallback style 2 in enterElement
		// depends on "single" keeping code 2.
		if (borderStyles == null) {
			borderStyles = new HashMap<String, Integer>();
			borderStyles.put("nil", 0);
			borderStyles.put("none", 1);
			borderStyles.put("single", 2);
			borderStyles.put("thick", 3);
			borderStyles.put("double", 4);
			borderStyles.put("dotted", 5);
			borderStyles.put("dashed", 6);
			borderStyles.put("dotDash", 7);
			borderStyles.put("dotDotDash", 8);
			borderStyles.put("triple", 9);
			borderStyles.put("thinThickSmallGap", 10);
			borderStyles.put("thickThinSmallGap", 11);
			borderStyles.put("thinThickThinSmallGap", 12);
			borderStyles.put("thinThickMediumGap", 13);
			borderStyles.put("thickThinMediumGap", 14);
			borderStyles.put("thinThickThinMediumGap", 15);
			borderStyles.put("thinThickLargeGap", 16);
			borderStyles.put("thickThinLargeGap", 17);
			borderStyles.put("thinThickThinLargeGap", 18);
			borderStyles.put("wave", 19);
			borderStyles.put("doubleWave", 20);
			borderStyles.put("dashSmallGap", 21);
			borderStyles.put("dashDotStroked", 22);
			borderStyles.put("threeDEmboss", 23);
			borderStyles.put("threeDEngrave", 24);
			borderStyles.put("outset", 25);
			borderStyles.put("inset", 26);
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		BorderListener ls = listener.get();

		// Nothing is parsed without a live listener.
		if (ls != null) {
			//Retrieve the namespace
			String namespace = handler.findNamespaceByIndex(-1).getPrefix();

			//Retrieve the style
			String styleName = namespace + "val";
			String styleString = attributes.getValue(styleName);
			// A border without a val attribute produces no BorderValue at all.
			if (styleString != null) {
				Integer styleType = borderStyles.get(styleString);
				//Unknown styles fall back to "single".
				int style = styleType != null ? styleType.intValue() : 2;

				//Default width when no size is given or the style is unknown.
				int width = 4;

				//Width of the border stroke.
				String widthString = attributes.getValue(namespace + "sz");
                // The sz attribute is honoured only for known styles. An unknown style keeps width
                // 4 even when sz is present. A non-numeric sz throws NumberFormatException.
                if (widthString != null && styleType != null) {
					width = new Integer(widthString).intValue();
				}

				//Color of the border.
				ColorValue sc = ColorElement.parseColor(attributes, handler, "color", colorHolder.get());

                //Create a BorderValue object by using all previously retrieved information.
				BorderValue bv = BorderValue.create(style, width, sc);


				//Register the border type with the parsed attributes.
				ls.setBorder(localName(uri, handler), bv);
			}
		}
	}
}
