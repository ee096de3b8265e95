/*
 * Reads a notes slide: two optional flag attributes that default to true, and up to three children
 * (common slide data, color-map override, extension list), each created on demand and stored in
 * its own field.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMapOverride;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesSlide extends ElementNode {

	public CommonSlideDataParser commonSlideData;

	public ColorMapOverride clrMapOverride;

	public ExtensionListModify extensionList;

	public boolean showMasterSp = true;

	public boolean showMasterPhAnim = true;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_showMasterSp = attrs.getValue("showMasterSp");
		if (value_showMasterSp != null) {
			// A present attribute sets the flag to true only for "1" or a case-insensitive "true";
			// "0", "false" or any other text gives false.
			showMasterSp = Boolean.parseBoolean(value_showMasterSp)
					|| "1".equals(value_showMasterSp);
		}
		String value_showMasterPhAnim = attrs.getValue("showMasterPhAnim");
		if (value_showMasterPhAnim != null) {
			showMasterPhAnim = Boolean.parseBoolean(value_showMasterPhAnim)
					|| "1".equals(value_showMasterPhAnim);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("cSld".equals(localName)) {
			commonSlideData = new CommonSlideDataParser();
			return commonSlideData;
		}
		if ("clrMapOvr".equals(localName)) {
			clrMapOverride = new ColorMapOverride();
			return clrMapOverride;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListModify();
			return extensionList;
		}
		// Unknown child names stop reading with a RuntimeException rather than being skipped.
		throw new RuntimeException(
				"Element 'CT_NotesSlide' sholdn't have child element '"
						+ localName + "'!");
	}

}
