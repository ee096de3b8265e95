/*
 * Represents the root of a presentation part. readAttributes fills eleven presentation-wide
 * settings over their defaults, and createChild builds a node for each of fifteen child kinds,
 * storing it in the field named after the element. The slide list is held as a PresentationInfo
 * whose SlideEntry items carry each slide's numeric id and relationship id. Child fields stay null
 * until their element is met, so readers must check them.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveSize2D;
import com.lanrobex.office.powerpoint.drawingml.model.TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationElement extends ElementNode {

	public SlideMasterIdList sldMasterIdLst;

	public NotesMasterIdList notesMasterIdLst;

	public HandoutMasterIdList handoutMasterIdLst;

	/**
	 * Named after its element but typed PresentationInfo, this field collects one SlideEntry per
	 * sldId child, in document order.
	 */
	public PresentationInfo sldIdLst;

	public SlideSize sldSz;

	/**
	 * The notes size reuses the drawing PositiveSize2D node rather than a presentation-specific
	 * type.
	 */
	public PositiveSize2D notesSz;

	public SmartTags smartTags;

	public EmbeddedFontList embeddedFontLst;

	public CustomShowList custShowLst;

	public PhotoAlbum photoAlbum;

	public CustomerDataList custDataLst;

	public Kinsoku kinsoku;

	public TextListStyle defaultTextStyle;

	public ModifyVerifier modifyVerifier;

	public ExtensionList extLst;

	/**
	 * Each default stands for an absent attribute and stays unless readAttributes finds that
	 * attribute. Several booleans default to true, so only an explicit value other than true or 1
	 * turns them off; for example, autoCompressPictures="0" gives false.
	 */
	public int serverZoom = 50000;
	public int firstSlideNum = 1;
	public boolean showSpecialPlsOnTitleSld = true;
	public boolean rtl = false;
	public boolean removePersonalInfoOnSave = false;
	public boolean compatMode = false;
	public boolean strictFirstAndLastChars = true;
	public boolean embedTrueTypeFonts = false;
	public boolean saveSubsetFonts = false;
	public boolean autoCompressPictures = true;
	/**
	 * Kept as a long because the seed is parsed with Long.parseLong, while serverZoom and
	 * firstSlideNum are ints.
	 */
	public long bookmarkIdSeed = 1;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("serverZoom");
		if (value != null) {
			// Integer.parseInt throws NumberFormatException on non-digits or on values above
			// 2147483647, for example 3000000000, so such an attribute stops the read.
			serverZoom = Integer.parseInt(value);
		}
		value = atts.getValue("firstSlideNum");
		if (value != null) {
			firstSlideNum = Integer.parseInt(value);
		}
		value = atts.getValue("showSpecialPlsOnTitleSld");
		if (value != null) {
			// Every boolean here follows the same rule: true in any letter case, or 1, sets true,
			// and any other present value, including 0 or false, sets false.
			showSpecialPlsOnTitleSld = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("rtl");
		if (value != null) {
			rtl = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("removePersonalInfoOnSave");
		if (value != null) {
			removePersonalInfoOnSave = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("compatMode");
		if (value != null) {
			compatMode = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("strictFirstAndLastChars");
		if (value != null) {
			strictFirstAndLastChars = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("embedTrueTypeFonts");
		if (value != null) {
			embedTrueTypeFonts = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("saveSubsetFonts");
		if (value != null) {
			saveSubsetFonts = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("autoCompressPictures");
		if (value != null) {
			autoCompressPictures = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("bookmarkIdSeed");
		if (value != null) {
			bookmarkIdSeed = Long.parseLong(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Each branch replaces its field, so a repeated child element discards the node built for
		// the earlier one without any error.
		if ("sldMasterIdLst".equals(name)) {
			sldMasterIdLst = new SlideMasterIdList();
			return sldMasterIdLst;
		}
		if ("notesMasterIdLst".equals(name)) {
			notesMasterIdLst = new NotesMasterIdList();
			return notesMasterIdLst;
		}
		if ("handoutMasterIdLst".equals(name)) {
			handoutMasterIdLst = new HandoutMasterIdList();
			return handoutMasterIdLst;
		}
		if ("sldIdLst".equals(name)) {
			sldIdLst = new PresentationInfo();
			return sldIdLst;
		}
		if ("sldSz".equals(name)) {
			sldSz = new SlideSize();
			return sldSz;
		}
		if ("notesSz".equals(name)) {
			notesSz = new PositiveSize2D();
			return notesSz;
		}
		if ("smartTags".equals(name)) {
			smartTags = new SmartTags();
			return smartTags;
		}
		if ("embeddedFontLst".equals(name)) {
			embeddedFontLst = new EmbeddedFontList();
			return embeddedFontLst;
		}
		if ("custShowLst".equals(name)) {
			custShowLst = new CustomShowList();
			return custShowLst;
		}
		if ("photoAlbum".equals(name)) {
			photoAlbum = new PhotoAlbum();
			return photoAlbum;
		}
		if ("custDataLst".equals(name)) {
			custDataLst = new CustomerDataList();
			return custDataLst;
		}
		if ("kinsoku".equals(name)) {
			kinsoku = new Kinsoku();
			return kinsoku;
		}
		if ("defaultTextStyle".equals(name)) {
			defaultTextStyle = new TextListStyle();
			return defaultTextStyle;
		}
		if ("modifyVerifier".equals(name)) {
			modifyVerifier = new ModifyVerifier();
			return modifyVerifier;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}

		// Reached for any name not listed above; the message names the schema type rather than the
		// element.
		throw new RuntimeException("Element 'CT_Presentation' sholdn't have child element '" + name + "'!");
	}

}
