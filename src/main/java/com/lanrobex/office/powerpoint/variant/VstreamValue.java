package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VstreamValue extends ElementNode implements SchemaElementHandler
{
	public byte[] data;

	public String version;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		String version = attrs.getValue("version");
		// version stays null when the attribute is absent.
		if (version != null)
			this.version = new String(version);
	}

	@Override
	public void setText(String text)
	{
		// The value is the element's text. getBytes uses the platform default charset, so the
		// bytes depend on the platform for non-ASCII text.
		this.data = text.getBytes();
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'CT_Vstream' sholdn't have child element '" + localname + "'!");
	}
}
