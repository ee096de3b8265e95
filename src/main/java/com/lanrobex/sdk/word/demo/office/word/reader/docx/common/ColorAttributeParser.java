package com.lanrobex.sdk.word.demo.office.word.reader.docx.common;

import com.lanrobex.sdk.word.demo.office.word.property.DimensionValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Turns a color name from an element's val attribute into a DimensionValue and passes it to a
 * ColorCallback. One name map is shared by all instances and built by the first constructor that
 * finds it null. After resetCache drops the map, it is rebuilt by the next constructor, and no
 * instance can look up colors until then.
 */
public class ColorAttributeParser extends Element2 {

	private static HashMap<String, DimensionValue> colorMap;

	public static final void resetCache() {
		colorMap = null;
	}
	/**
	 * Held weakly, so the parser does not keep the callback alive; its owner must hold it for as
	 * long as elements are read, or get() returns null.
	 */
	protected WeakReference<ColorCallback> callback;

	public ColorAttributeParser(String name, ColorCallback cb) {
		super(name);
		// Checked only when assertions are enabled with -ea; otherwise a null cb is stored inside
		// the WeakReference.
		assert (cb != null);

		this.callback = new WeakReference<ColorCallback>(cb);
		if (colorMap == null) {
			colorMap = new HashMap<String, DimensionValue>();
			colorMap.put("black", DimensionValue.BLACK);
			colorMap.put("blue", DimensionValue.BLUE);
			colorMap.put("cyan", DimensionValue.CYAN);
			colorMap.put("darkBlue", DimensionValue.DARK_BLUE);
			colorMap.put("darkCyan", DimensionValue.DARK_CYAN);
			colorMap.put("darkGray", DimensionValue.DARK_GRAY);
			colorMap.put("darkGreen", DimensionValue.DARK_GREEN);
			colorMap.put("darkMagenta", DimensionValue.DARK_MAGENTA);
			colorMap.put("darkRed", DimensionValue.DARK_RED);
			colorMap.put("darkYellow", DimensionValue.DARK_YELLOW);
			colorMap.put("green", DimensionValue.GREEN);
			colorMap.put("lightGray", DimensionValue.LIGHT_GRAY);
			colorMap.put("magenta", DimensionValue.MAGENTA);
			colorMap.put("red", DimensionValue.RED);
			colorMap.put("white", DimensionValue.WHITE);
			colorMap.put("yellow", DimensionValue.YELLOW);
		}
	}

	@Override
	public void enterElement(String baseURI, Attributes attrs, XmlContentHandler context)
			throws ParseException2 {
		super.enterElement(baseURI, attrs, context);

		if (callback != null) {
			String colorName = getAttribute(attrs, "val", context);

			if (colorName != null) {
				DimensionValue color = colorMap.get(colorName);
				// An absent val leaves the callback uncalled, but a present unknown name still
				// calls it with NONE. Lookup is case-sensitive, so "orange" and "Black" both give
				// NONE.
				color = color != null ? color : DimensionValue.NONE;
				callback.get().applyColor(color);
			}
		}
	}

	public interface ColorCallback {
		public void applyColor(DimensionValue color);
	}

}
