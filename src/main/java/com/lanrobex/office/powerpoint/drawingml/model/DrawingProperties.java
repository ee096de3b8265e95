/*
 * Reads a drawing element's id, name, description and hidden flag from its attributes. For its
 * children it creates a click hyperlink, a hover hyperlink or an extension list.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NonVisualDrawingProps
 * <br/>
 * 这个复杂类型指定用于演示文档中的可视元素的非可视属性（包括基本属性和扩展属性）。<br/>
 * CT_NonVisualDrawingProps图形元素包括有关该元素的标识符和名称等信息。标识符的作用是将该图形元素与解析的相关PresentationML部件中的相关图形元素关联起来。
 * <br/>
 *
 */
public class DrawingProperties extends ElementNode {
	public long id;
	public String name;
	public String description;
	public boolean hidden = false;

	public Hyperlink hyperlinkClick; // optional
	public Hyperlink hyperlinkHover;
	public ExtensionList extensionList;// optional

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			// id and name are read without a null check, so both must be present: a missing id
			// makes parseLong throw NumberFormatException, and a missing name makes new String
			// throw NullPointerException.
			String tmp = attrs.getValue("id");
			this.id = Long.parseLong(tmp);
		}
		{
			String tmp = attrs.getValue("name");
			this.name = new String(tmp);
		}
		{
			String tmp = attrs.getValue("descr");
			if (tmp != null) {
				this.description = new String(tmp);
			}
		}
		{
			// Gives true for true in any letter case or for 1; any other value, such as 0, gives
			// false, and an absent attribute keeps the default false.
			String tmp = attrs.getValue("hidden");
			if (tmp != null) {
				this.hidden = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		if ("hlinkClick".equals(name)) {
			this.hyperlinkClick = new Hyperlink();
			node = this.hyperlinkClick;
		} else if ("hlinkHover".equals(name)) {
			this.hyperlinkHover = new Hyperlink();
			node = this.hyperlinkHover;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingProps' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
