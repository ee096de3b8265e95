/*
 * Routes the default and per-level paragraph-properties children of a list-style element to ten
 * ParagraphHandlers. Each handler gets a LevelPropsAdapter holding a fixed zero-based level. Each
 * adapter reads its starting properties from the ListStyleHost and stores the finished ones back,
 * keyed by that level and by the list-style element's resolved name. enterElement records that
 * name before the children are parsed. The inheritance choice and the theme come straight from the
 * host.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class ListStyleHandler extends ChoiceElement {

	ListStyleHost host;
	String elementName;
	
	public ListStyleHandler(ListStyleHost host) {
		super(null);
		this.host = host;
		// defPPr and lvl1pPr both target level 0, and lvlNpPr targets level N-1, so levels run
		// from 0 to 8.
		rules = new ChildRule[] {
			new ChildRule(-1000, "defPPr", new ParagraphHandler(new LevelPropsAdapter(0))),
			new ChildRule(-1000, "lvl1pPr", new ParagraphHandler(new LevelPropsAdapter(0))),
			new ChildRule(-1000, "lvl2pPr", new ParagraphHandler(new LevelPropsAdapter(1))),
			new ChildRule(-1000, "lvl3pPr", new ParagraphHandler(new LevelPropsAdapter(2))),
			new ChildRule(-1000, "lvl4pPr", new ParagraphHandler(new LevelPropsAdapter(3))),
			new ChildRule(-1000, "lvl5pPr", new ParagraphHandler(new LevelPropsAdapter(4))),
			new ChildRule(-1000, "lvl6pPr", new ParagraphHandler(new LevelPropsAdapter(5))),
			new ChildRule(-1000, "lvl7pPr", new ParagraphHandler(new LevelPropsAdapter(6))),
			new ChildRule(-1000, "lvl8pPr", new ParagraphHandler(new LevelPropsAdapter(7))),
			new ChildRule(-1000, "lvl9pPr", new ParagraphHandler(new LevelPropsAdapter(8))),
		};
	}

	public interface ListStyleHost extends StyleHolder {
		ParagraphProperties getLevelProps(String eName, int level);
		void setLevelProps(String eName, int level, ParagraphProperties props);
		boolean shouldInherit();
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		// All ten adapters share this field and read it whenever their ParagraphHandler asks for
		// properties or returns them.
		elementName = localName(localName, xmlContentHandler);
		super.enterElement(localName, attributes, xmlContentHandler);
	}
	
	class LevelPropsAdapter implements ParagraphHandler.ParagraphHost {
		int level;
		
		public LevelPropsAdapter(int level) {
			super();
			this.level = level;
		}

		@Override
		public void setParagraphProps(ParagraphProperties props) {
			host.setLevelProps(elementName, level, props);
		}

		@Override
		public ParagraphProperties getParagraphProps(int level) {
			// The level parsed from the lvl attribute is ignored here; the level fixed for this
			// rule is used instead.
			return host.getLevelProps(elementName, this.level);
		}

		@Override
		public ThemeData getStyle() {
			return host.getStyle();
		}

		@Override
		public boolean shouldInherit() {
			return host.shouldInherit();
		}
	}
}
