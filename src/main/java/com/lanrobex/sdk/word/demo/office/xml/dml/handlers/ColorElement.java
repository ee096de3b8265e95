package com.lanrobex.sdk.word.demo.office.xml.dml.handlers;

import com.lanrobex.office.render.Color;
import com.lanrobex.office.render.ColorUtils;
import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.units.ColorParser;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element holding one DrawingML colour, such as a theme's dk1, a solidFill or a gradient stop.
 * The colour of its child (srgbClr, sysClr, schemeClr or scrgbClr), with the child's lumMod,
 * lumOff, shade, tint and alpha applied, goes to the scheme handler under this element's local
 * name when the child ends. A schemeClr is looked up through the handler.
 */
public class ColorElement extends Element2 {

	public interface ColorSchemeHandler extends StyleHolder {
		void setColor(String name, Color color);

		Color getColor(String name);
	}

	protected ColorSchemeHandler scheme;
	protected String name;
	private ColorValueElement value = new ColorValueElement();

	public ColorElement(ColorSchemeHandler scheme) {
		super(-1000, null);
		this.scheme = scheme;
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		this.name = localName(qName, handler);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
			throws SAXException {
		startChild(this.value, handler, qName, attrs);
	}

	/**
	 * The colour child; an unknown kind gives no colour.
	 */
	private class ColorValueElement extends Element2 {
		Color color;
		int lumMod, lumOff, shade, tint, alpha;

		ColorValueElement() {
			super(-1000, null);
		}

		@Override
		public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
				throws ParseException2 {
			super.enterElement(qName, attrs, handler);
			lumMod = shade = tint = alpha = 100000;
			lumOff = 0;
			color = null;
			String kind = localName(qName, handler);
			String val = getAttribute(attrs, "val", handler);
			if (kind.equals("srgbClr") && val != null) {
				color = new Color(ColorParser.parseArgb8(val));
			} else if (kind.equals("sysClr")) {
				String last = getAttribute(attrs, "lastClr", handler);
				if (last != null)
					color = new Color(ColorParser.parseArgb8(last));
			} else if (kind.equals("schemeClr") && val != null) {
				color = scheme.getColor(val);
			} else if (kind.equals("scrgbClr")) {
				// percentages in thousandths
				int r = percent(getAttribute(attrs, "r", handler));
				int g = percent(getAttribute(attrs, "g", handler));
				int b = percent(getAttribute(attrs, "b", handler));
				color = new Color(0xFF000000 | (r << 16) | (g << 8) | b);
			}
		}

		private int percent(String value) {
			return value == null ? 0 : Math.max(0, Math.min(255, Integer.parseInt(value) * 255 / 100000));
		}

		@Override
		public void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
				throws SAXException {
			String kind = localName(qName, handler);
			String val = getAttribute(attrs, "val", handler);
			if (val != null) {
				int v = Integer.parseInt(val);
				if (kind.equals("lumMod"))
					lumMod = v;
				else if (kind.equals("lumOff"))
					lumOff = v;
				else if (kind.equals("shade"))
					shade = v;
				else if (kind.equals("tint"))
					tint = v;
				else if (kind.equals("alpha"))
					alpha = v;
			}
			handler.startSubHandler();
		}

		@Override
		protected void exitElement(XmlContentHandler handler) throws ParseException2 {
			if (color == null)
				return;
			int argb = color.getValue();
			int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
			// shade darkens towards black, tint lightens towards white
			r = r * shade / 100000;
			g = g * shade / 100000;
			b = b * shade / 100000;
			r = r + (255 - r) * (100000 - tint) / 100000;
			g = g + (255 - g) * (100000 - tint) / 100000;
			b = b + (255 - b) * (100000 - tint) / 100000;
			Color result = new Color(0xFF000000 | (r << 16) | (g << 8) | b);
			if (lumMod != 100000 || lumOff != 0) {
				int[] hsl = ColorUtils.toComponents(result);
				hsl[2] = Math.max(0, Math.min(255, hsl[2] * lumMod / 100000 + lumOff * 255 / 100000));
				result = ColorUtils.fromComponents(hsl);
			}
			int a = ((argb >>> 24) * alpha / 100000) & 0xFF;
			scheme.setColor(name, new Color((a << 24) | (result.getValue() & 0xFFFFFF)));
		}
	}
}
