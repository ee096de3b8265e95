/*
 * Accepts a blip, a table, a table style list and theme-related children, storing each created
 * node in its field and returning it to the caller. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DmlTable extends ElementNode{
	public Blip blip;
	/**
	 * Filled from the "tbl" child and stays null when the document has none.
	 */
	public Table table;
	public TableStyleList tableStyleList;
    public StyleSheet theme;
	public EmptyElement themeManager;
	public BaseStylesOverride themeOverride;

	@Override
	public void parseAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Only these six names are recognized, and any other name throws. Each call makes a new
		// node, so a repeated name keeps only the last one.
		ElementNode res;
		if("blip".equals(name)){
			blip = new Blip();
			res = blip;
		}
		else if("tbl".equals(name)){
			table = new Table();
			res = table;
		}
		else if("tblStyleLst".equals(name)){
			tableStyleList = new TableStyleList();
			res = tableStyleList;
		}
        else if ("theme".equals(name)) {
            theme = new StyleSheet();
            res = theme;
        }
        else if ("themeManager".equals(name)) {
            themeManager = new EmptyElement();
            res = themeManager;
        }
        else if ("themeOverride".equals(name)) {
            themeOverride = new BaseStylesOverride();
            res = themeOverride;
        }
		else
			throw new RuntimeException("Element 'dml_table2' sholdn't have child element '" + name + "'!");
		return res;
	}
}
