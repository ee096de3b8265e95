/*
 * Reads the color scheme of a DrawingML theme part into an ordered list of named RGB values. Start
 * tags walk a state chain of theme, themeElements and clrScheme, and the matching end tags step it
 * back; elements are recorded only inside clrScheme. Each scheme child such as dk1 stores its name
 * in pendingName, and the sysClr or srgbClr inside it adds a color under that name. getColor reads
 * these colors by position and findColorByName by name.
 */
package com.lanrobex.sdk.view.excel.parts;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ThemeColorsReader extends SaxPartReader {
	private final static int STATE_THEME = 1;
	private final static int STATE_THEME_ELEMENTS = 2;
	private final static int STATE_COLOR_SCHEME = 3;

	private String partPath;
	private int state;
	private ArrayList<IdValue> colors;
	private String pendingName;

	public ThemeColorsReader(String path) {
		partPath = path;
	}

	@Override
	protected boolean shouldParse() {
		return (null != source && null != partPath) ? source.openEntry(partPath) : false;
	}

	@Override
	protected boolean checkStartElement(String tag, String localTag, Attributes atts) {
		// Before the chain starts, only a theme element in the DrawingML main namespace enters it;
		// later elements are matched by local name alone.
		if (STATE_THEME == state)
			startThemeElements(tag, localTag, atts);
		else if (STATE_THEME_ELEMENTS == state)
			startColorScheme(tag, localTag, atts);
		else if (STATE_COLOR_SCHEME == state)
			startColorChild(tag, localTag, atts);
		else if (null != tag && "http://schemas.openxmlformats.org/drawingml/2006/main".equals(tag) && "theme".equals(localTag))
			state = STATE_THEME;

		return true;
	}

	private void startColorChild(String tag, String localTag, Attributes atts) {
		// Any child other than sysClr or srgbClr is taken as the slot name for the next color.
		if ("sysClr".equals(localTag))
			readSysClr(atts);
		else if ("srgbClr".equals(localTag))
			readSrgbClr(atts);
		else
			pendingName = new String(localTag);

	}

	private void startThemeElements(String tag, String localTag, Attributes atts) {
		if ("themeElements".equals(localTag))
			state = STATE_THEME_ELEMENTS;
	}

	private void startColorScheme(String tag, String localTag, Attributes atts) {
		if (0 == localTag.compareTo("clrScheme"))
			state = STATE_COLOR_SCHEME;
	}

	@Override
	protected boolean checkEndElement(String tag, String localTag) {
		if (STATE_COLOR_SCHEME == state)
			endColorScheme(tag, localTag);
		else if (STATE_THEME_ELEMENTS == state)
			endThemeElements(tag, localTag);
		else if (STATE_THEME == state)
			endTheme(tag, localTag);

		return true;
	}

	private void endTheme(String tag, String localTag) {
		if ("theme".equals(localTag))
			state = 0;
	}

	private void endThemeElements(String tag, String localTag) {
		if ("themeElements".equals(localTag))
			state = STATE_THEME;
	}

	private void endColorScheme(String tag, String localTag) {
		if ("clrScheme".equals(localTag))
			state = STATE_THEME_ELEMENTS;
	}

	protected void addColor(int rgb, String name) {
		if (null == colors)
			colors = new ArrayList<IdValue>();
		IdValue rec = new IdValue(rgb);
		rec.setValue(name);
		colors.add(rec);
	}

	public int getColor(int index) {
		// Indexes follow document order; an out-of-range index, or having no colors, gives
		// 0xFFFFFF.
		return (null != colors && index >= 0 && index < colors.size()) ? colors.get(index).id : 0xFFFFFF;
	}

	public int findColorByName(String name) {
		int ret = 0xFFFFFF;

		if (null != colors) {
			int n = colors.size();
			String needle;
			// tx1 is looked up as lt1, and bg1 or bgl as dk1. name must not be null, and the first
			// record with that name wins; if none matches, the result is 0xFFFFFF.
			if (0 == name.compareTo("tx1"))
				needle = new String("lt1");
			else if (0 == name.compareTo("bgl") || 0 == name.compareTo("bg1"))
				needle = new String("dk1");
			else
				needle = name;
			for (int i = 0; i < n; i++) {
				IdValue rec = colors.get(i);
				if (null != rec.value && 0 == rec.value.compareTo(needle)) {
					return rec.id;
				}
			}
		}
		return ret;
	}

	private void readSrgbClr(Attributes atts) {
		int rgb = 0xFFFFFF;
		int pos = atts.getIndex("val");
		if (-1 != pos) {
			String val = atts.getValue(pos);
			// val is parsed as hex into a long and narrowed to int, so "FF0000" gives 0xFF0000. A
			// missing attribute stores 0xFFFFFF, and non-hex text throws NumberFormatException.
			rgb = (int) Long.parseLong(val, 16);
		}

		addColor(rgb, pendingName);
		pendingName = null;
	}

	private void readSysClr(Attributes atts) {
		int rgb = 0xFFFFFF;
		// For system colors the stored value comes from lastClr rather than val.
		int pos = atts.getIndex("lastClr");
		if (-1 != pos) {
			String val = atts.getValue(pos);
			rgb = (int) Long.parseLong(val, 16);
		}

		addColor(rgb, pendingName);
		pendingName = null;
	}
}
