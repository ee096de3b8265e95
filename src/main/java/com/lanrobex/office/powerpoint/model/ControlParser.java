/*
 * Holds one control's attributes: a required spid and an optional name, icon flag, relationship id
 * and image width and height. It also holds an optional extension list child, and any other child
 * throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ControlParser extends ElementNode {
	
	// shapeId
	public String spid;
	// name
	public String name;
	// showAsIcon
	public boolean showAsIcon;
	//r:id
	public String relId;
	//imgW:
	public int imgW;
	//imgH
	public int imgH;
	
	public ExtensionList extLst;
	public ControlParser(){
		super();
		// Unset values stay at their defaults: showAsIcon is false, imgW and imgH are 0, and name
		// and relId are null.
		showAsIcon=false;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// spid must be present, because new String(null) throws NullPointerException.
		value=attrs.getValue("spid");
		spid=new String(value);
		if((value=attrs.getValue("name"))!=null)
		{
			name=new String(value);
		}
		if((value=attrs.getValue("showAsIcon"))!=null)
		{
			showAsIcon=Boolean.parseBoolean(value) || "1".equals(value);
		}
		// The relationship id is read by namespace URI and local name "id", so it matches the r:id
		// attribute whatever the prefix is.
		if((value=attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"))!=null)
		{
			relId= new String(value);
		}
		
		// imgW and imgH must be decimal integers within the int range when present. For example,
		// "120" gives 120, while "12.5" makes Integer.parseInt throw NumberFormatException.
		if((value=attrs.getValue("imgW"))!=null)
		{
			imgW= Integer.parseInt(value);
			
		}
		
		if((value=attrs.getValue("imgH"))!=null)
		{
			imgH=Integer.parseInt(value);
		}
		
	}

	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Control' sholdn't have child element '" + name + "'!");
	}
}
