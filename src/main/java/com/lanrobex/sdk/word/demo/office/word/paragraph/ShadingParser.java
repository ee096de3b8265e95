/*
 * Reads the attributes of a shd element and reports fill color, pattern color and pattern number
 * to a weakly held listener, resolving theme colors against a weakly held ThemeData. The
 * constructor builds a static table from shading pattern names to numbers the first time it runs.
 * All instances share that table until clearCache drops it, and the next construction then
 * rebuilds it. Nothing is reported once the listener has been collected, and each value is
 * reported only when its attributes yield one.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * The Shading type specifies shading that shall be applied to a run of content
 * for display. This set of properties specifies a foreground color, background
 * color, and pattern to apply to the run content to achieve a certain shading
 * appearance for the run contents.
 */
public class ShadingParser extends Element2 {
	public ShadingParser(ShadingListener listener, ThemeData theme) {
		super("shd");

		this.target = new WeakReference<ThemeData>(theme);

		this.listener = new WeakReference<ShadingParser.ShadingListener>(
				listener);

		// The table is built only when it is null, so later constructors reuse it; names map to
		// consecutive numbers from 0, for example "pct25" gives 20.
		if (shadingPatterns == null) {
			shadingPatterns = new HashMap<String, Integer>();
			shadingPatterns.put("nil", 0);
			shadingPatterns.put("clear", 1);
			shadingPatterns.put("solid", 2);
			shadingPatterns.put("horzStripe", 3);
			shadingPatterns.put("vertStripe", 4);
			shadingPatterns.put("reverseDiagStripe", 5);
			shadingPatterns.put("diagStripe", 6);
			shadingPatterns.put("horzCross", 7);
			shadingPatterns.put("diagCross", 8);
			shadingPatterns.put("thinHorzStripe", 9);
			shadingPatterns.put("thinVertStripe", 10);
			shadingPatterns.put("thinReverseDiagStripe", 11);
			shadingPatterns.put("thinDiagStripe", 12);
			shadingPatterns.put("thinHorzCross", 13);
			shadingPatterns.put("thinDiagCross", 14);
			shadingPatterns.put("pct5", 15);
			shadingPatterns.put("pct10", 16);
			shadingPatterns.put("pct12", 17);
			shadingPatterns.put("pct15", 18);
			shadingPatterns.put("pct20", 19);
			shadingPatterns.put("pct25", 20);
			shadingPatterns.put("pct30", 21);
			shadingPatterns.put("pct35", 22);
			shadingPatterns.put("pct37", 23);
			shadingPatterns.put("pct40", 24);
			shadingPatterns.put("pct45", 25);
			shadingPatterns.put("pct50", 26);
			shadingPatterns.put("pct55", 27);
			shadingPatterns.put("pct60", 28);
			shadingPatterns.put("pct62", 29);
			shadingPatterns.put("pct65", 30);
			shadingPatterns.put("pct70", 31);
			shadingPatterns.put("pct75", 32);
			shadingPatterns.put("pct80", 33);
			shadingPatterns.put("pct85", 34);
			shadingPatterns.put("pct87", 35);
			shadingPatterns.put("pct90", 36);
			shadingPatterns.put("pct95", 37);
		}
	}

	public interface ShadingListener {
		void setPatternColor(ColorValue value);

		void setFillColor(ColorValue value);

		void setPattern(IntValue value);
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		if (listener.get() != null) {
			// Each attribute name is looked up with the prefix of the namespace the handler
			// returns for index -1 placed in front of it.
			final String wmlns = handler.findNamespaceByIndex(-1).getPrefix();

			/**
			 * 用该颜色填充段落的背景区域
			 */
			String themeFillAtt = atts.getValue(wmlns + "themeFill");
			String fillStrAtt = atts.getValue(wmlns + "fill");

			String themeFillTintAtt = atts.getValue(wmlns + "themeFillTint");
			String themeFillShadeAtt = atts.getValue(wmlns + "themeFillShade");

			// Either a theme fill or a literal fill triggers a fill report; the theme, tint and
			// shade go to ColorElement.parseThemedColor together with the fill string, and any
			// that are absent are passed as null.
			if (themeFillAtt != null || fillStrAtt != null) {
				ColorValue colorTheme = ColorElement.parseThemedColor(
						themeFillAtt, themeFillTintAtt, themeFillShadeAtt,
						fillStrAtt, this.target.get());

				this.listener.get().setFillColor(colorTheme);

			}

			// pattern color
			ColorValue pasernColor = ColorElement.parseColor(atts, handler,
					"color", this.target.get());

			// parseColor may return null, in which case no pattern color is reported.
			if (pasernColor != null) {
				this.listener.get().setPatternColor(pasernColor);
			}

			// shading pattern
			final String valStrAtt = atts.getValue(wmlns + "val");

			// An unknown val name finds no entry in the table, so no pattern is reported rather
			// than a default.
			if (valStrAtt != null) {
				Integer valInt = shadingPatterns.get(valStrAtt);
				if (valInt != null) {
					this.listener.get().setPattern(IntValue.fromValue(valInt));
				}
			}

		}
	}

	/*
	 * 缓存模式以减少重复分析
	 */
	static HashMap<String, Integer> shadingPatterns = null;

	protected WeakReference<ShadingListener> listener;
	protected WeakReference<ThemeData> target;

	/**
	 * Drops the shared pattern table; the next ShadingParser constructor rebuilds it.
	 */
	public static void clearCache() {
		shadingPatterns = null;
	}
}
