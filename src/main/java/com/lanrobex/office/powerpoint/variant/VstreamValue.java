package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VstreamValue extends ElementNode
{
	public byte[] data;

	public String version;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		// The value is read from the attribute with an empty name; if it is absent, new
		// String(null) throws a NullPointerException.
		String val = attrs.getValue("");
		// getBytes uses the platform default charset, so the bytes depend on the platform for
		// non-ASCII text.
		this.data = new String(val).getBytes();
		String version = attrs.getValue("version");
		// version stays null when the attribute is absent.
		if (version != null)
			this.version = new String(version);
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'CT_Vstream' sholdn't have child element '" + localname + "'!");
	}
}
