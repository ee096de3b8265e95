package com.lanrobex.sdk.word.demo.office.xml.dml;

import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.paragraph.style.ListStyleHandler;
import com.lanrobex.sdk.word.demo.office.paragraph.style.ParagraphProperties;

import java.util.HashMap;

/**
 * The text styles of a shape: its body properties and the paragraph properties of each level of
 * its list styles, by list element name.
 */
public class TextStyles implements TextBodyProperties, ListStyleHandler.ListStyleHost {

	protected StyleHolder owner;
	protected int fontScale, lineSpacingReduction, anchor;
	protected boolean wrap;
	protected HashMap<String, ParagraphProperties[]> levels = new HashMap<String, ParagraphProperties[]>();

	public TextStyles(StyleHolder owner) {
		this.owner = owner;
		reset();
	}

	public void reset() {
		fontScale = 100;
		lineSpacingReduction = 0;
		anchor = -1;
		wrap = true;
		levels.clear();
	}

	@Override
	public void setFontScale(int percent) {
		fontScale = percent;
	}

	@Override
	public void setLineSpacingReduction(int percent) {
		lineSpacingReduction = percent;
	}

	@Override
	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	@Override
	public int getAnchor() {
		return anchor;
	}

	@Override
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	@Override
	public ParagraphProperties getLevelProps(String eName, int level) {
		ParagraphProperties[] list = levels.get(eName);
		if (list == null) {
			list = new ParagraphProperties[9];
			levels.put(eName, list);
		}
		if (list[level] == null)
			list[level] = new ParagraphProperties();
		return list[level];
	}

	@Override
	public void setLevelProps(String eName, int level, ParagraphProperties props) {
		getLevelProps(eName, level);
		levels.get(eName)[level] = props;
	}

	@Override
	public boolean shouldInherit() {
		return false;
	}

	@Override
	public ThemeData getStyle() {
		return owner.getStyle();
	}
}
