/*
 * Reads photo-album settings: two flags defaulting to false and two strings defaulting to
 * "fitToSlide" and "frameStyle1", each replaced only when its attribute is present, plus an
 * optional extension list as the only allowed child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PhotoAlbum extends ElementNode {

	public boolean bw = false;

	public boolean showCaptions = false;

	public String layout = "fitToSlide";

	public String frame = "frameStyle1";

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_bw = attrs.getValue("bw");
		if (value_bw != null) {
			// True for "1" or any casing of "true"; for example, bw="0" or bw="on" leaves bw
			// false.
			bw = Boolean.parseBoolean(value_bw) || "1".equals(value_bw);
		}
		String value_showCaptions = attrs.getValue("showCaptions");
		if (value_showCaptions != null) {
			showCaptions = Boolean.parseBoolean(value_showCaptions)
					|| "1".equals(value_showCaptions);
		}
		String value_layout = attrs.getValue("layout");
		if (value_layout != null) {
			// Stored as given, so an unfamiliar layout value is kept rather than rejected.
			layout = new String(value_layout);
		}
		String value_frame = attrs.getValue("frame");
		if (value_frame != null) {
			frame = new String(value_frame);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_PhotoAlbum' sholdn't have child element '"
						+ localName + "'!");
	}

}
