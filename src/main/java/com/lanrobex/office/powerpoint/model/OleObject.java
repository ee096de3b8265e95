/*
 * Reads an OLE object element. readAttributes copies its identifying, display and size attributes,
 * and createChild accepts an embed or a link child, each in its own field. Only spid is required;
 * every other attribute keeps its default (null, false or 0) when absent.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleObject extends ElementNode {

	public String spid;

	public String name;

	public boolean showAsIcon = false;

	public String relationshipId;

	public int imageWidth;

	public int imageHeight;

	public String progId;

	public OleObjectEmbed embed;

	public OleObjectLink link;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_spid = attrs.getValue("spid");
		// There is no null check, so a missing spid throws NullPointerException before any later
		// attribute is read.
		spid = new String(value_spid);
		String value_name = attrs.getValue("name");
		if (value_name != null) {
			name = new String(value_name);
		}
		String value_showAsIcon = attrs.getValue("showAsIcon");
		if (value_showAsIcon != null) {
			showAsIcon = Boolean.parseBoolean(value_showAsIcon)
					|| "1".equals(value_showAsIcon);
		}
		String value_id = attrs.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		if (value_id != null) {
			relationshipId = new String(value_id);
		}
		String value_imgW = attrs.getValue("imgW");
		if (value_imgW != null) {
			// Integer.parseInt rejects non-integer text such as "12.5" with NumberFormatException;
			// an absent imgW leaves imageWidth at 0.
			imageWidth = Integer.parseInt(value_imgW);
		}
		String value_imgH = attrs.getValue("imgH");
		if (value_imgH != null) {
			imageHeight = Integer.parseInt(value_imgH);
		}
		String value_progId = attrs.getValue("progId");
		if (value_progId != null) {
			progId = new String(value_progId);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("embed".equals(localName)) {
			embed = new OleObjectEmbed();
			return embed;
		}
		// Embed and link can both be present at once, because each goes into its own field.
		if ("link".equals(localName)) {
			link = new OleObjectLink();
			return link;
		}
		throw new RuntimeException(
				"Element 'CT_OleObject' sholdn't have child element '"
						+ localName + "'!");
	}

}
