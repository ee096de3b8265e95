/*
 * Holds web publishing settings: six boolean flags, image size, encoding and color mode, read from
 * attributes over constructor defaults, plus an optional extension list child. Any other child
 * name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WebPropertiesParser extends ElementNode {

	/**
	 * encoding has no default and stays null when the attribute is absent.
	 */
	public String encoding;
	public boolean showAnimation,
	resizeGraphics,
	allowPng,
	relyOnVml,
	organizeInFolders,
	useLongFilenames;
	public String imgSize;
	public String colorMode;
	

	public ExtensionList extLst;
	public WebPropertiesParser(){
		super();
		// These defaults apply until an attribute is present: resizeGraphics, organizeInFolders
		// and useLongFilenames are true; showAnimation, allowPng and relyOnVml are false; imgSize
		// is "800x600" and colorMode is "whiteTextOnBlack".
		showAnimation=false;
		resizeGraphics=true;
		allowPng=false;
		relyOnVml=false;
		organizeInFolders=true;
		useLongFilenames=true;
		imgSize="800x600";
		colorMode="whiteTextOnBlack";
		
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if((value = attrs.getValue("showAnimation")) != null) {
			// Each flag is true only for "true" (in any letter case) or "1". For example, a
			// present "0" turns a default-true flag such as resizeGraphics off.
			showAnimation = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if((value = attrs.getValue("resizeGraphics")) != null) {
			resizeGraphics = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if((value = attrs.getValue("allowPng")) != null) {
			allowPng = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if((value = attrs.getValue("relyOnVml")) != null) {
			relyOnVml = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if((value = attrs.getValue("organizeInFolders")) != null) {
			organizeInFolders = Boolean.parseBoolean(value) || "1".equals(value);
		}
		if((value = attrs.getValue("useLongFilenames")) != null) {
			useLongFilenames = Boolean.parseBoolean(value) || "1".equals(value);
		}
		// The attribute imgSz fills imgSize as raw text and is not checked against any format.
		if((value = attrs.getValue("imgSz")) != null) {
			imgSize = new String(value);
		}
		if((value = attrs.getValue("encoding")) != null) {
			encoding = new String(value);
		}
		// The attribute clr fills colorMode as raw text, replacing the default.
		if((value = attrs.getValue("clr")) != null) {
			colorMode = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_WebProperties' sholdn't have child element '" + name + "'!");
	}

}
