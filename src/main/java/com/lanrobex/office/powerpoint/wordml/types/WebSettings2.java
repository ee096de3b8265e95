/*
 * Builds the node tree for a web settings element, which has no attributes. startChild maps each
 * known child local name to a fresh node of the matching type, stores it in the corresponding
 * field and returns it. Unknown names throw a RuntimeException, and fields for children that never
 * appear stay null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WebSettings2 extends ElementNode {

	public Frameset frameSet;
	public Divs divs;
	public StringValue encoding;
	/**
	 * Each OnOff field holds one flag child. A repeated child element replaces the earlier node
	 * rather than adding to it.
	 */
	public OnOff optimizeForBrowser;
	public OnOff relyOnVml;
	public OnOff allowPng;
	public OnOff doNotRelyOnCss;
	public OnOff doNotSaveAsSingleFile;
	public OnOff doNotOrganizeInFolder;
	public OnOff doNotUseLongFileNames;
	public DecimalNumber pixelsPerInch;
	public TargetScreenSize targetScreenSize;
	public OnOff saveSmartTagsAsXml;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

    @Override
    public ElementNode startChild(String localpart) {
    	ElementNode child;
    	// Matching is by exact, case-sensitive local name, so the schema spellings relyOnVML,
    	// allowPNG, doNotRelyOnCSS and targetScreenSz must be used; relyOnVml would be rejected.
    	if("frameset".equals(localpart)){
    		this.frameSet = new Frameset();
    		child = this.frameSet;
    	}else if("divs".equals(localpart)){
    		this.divs = new Divs();
    		child = this.divs;
    	}else if("encoding".equals(localpart)){
    		this.encoding = new StringValue();
    		child = this.encoding;
    	}else if("optimizeForBrowser".equals(localpart)){
    		this.optimizeForBrowser = new OnOff();
    		child = this.optimizeForBrowser;
    	}else if("relyOnVML".equals(localpart)){
    		this.relyOnVml = new OnOff();
    		child = this.relyOnVml;
    	}else if("allowPNG".equals(localpart)){
    		this.allowPng = new OnOff();
    		child = this.allowPng;
    	}else if("doNotRelyOnCSS".equals(localpart)){
    		this.doNotRelyOnCss = new OnOff();
    		child = this.doNotRelyOnCss;
    	}else if("doNotSaveAsSingleFile".equals(localpart)){
    		this.doNotSaveAsSingleFile = new OnOff();
    		child = this.doNotSaveAsSingleFile;
    	}else if("doNotOrganizeInFolder".equals(localpart)){
    		this.doNotOrganizeInFolder = new OnOff();
    		child = this.doNotOrganizeInFolder;
    	}else if("doNotUseLongFileNames".equals(localpart)){
    		this.doNotUseLongFileNames = new OnOff();
    		child = this.doNotUseLongFileNames;
    	}else if("pixelsPerInch".equals(localpart)){
    		this.pixelsPerInch = new DecimalNumber();
    		child = this.pixelsPerInch;
    	}else if("targetScreenSz".equals(localpart)){
    		this.targetScreenSize = new TargetScreenSize();
    		child = this.targetScreenSize;
    	}else if("saveSmartTagsAsXml".equals(localpart)){
    		this.saveSmartTagsAsXml = new OnOff();
    		child = this.saveSmartTagsAsXml;
    	}else{
    		throw new RuntimeException("Element 'CT_WebSettings' sholdn't have child element '" + localpart + "'!");
    	}
    	// The returned node is the same object just stored in the field, so anything later read
    	// into it is visible through this node.
    	return child;
    }
}
