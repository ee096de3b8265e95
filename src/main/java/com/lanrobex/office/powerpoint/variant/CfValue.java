package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node whose text is kept as bytes, with an optional format.
 */
public class CfValue extends ElementNode implements SchemaElementHandler
{
	public byte[] data;

	public String format;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		String format = attrs.getValue("format");
		// format stays null when the attribute is absent.
		if (format != null)
			this.format = new String(format);
	}

	@Override
	public void setText(String text)
	{
		// The value is the element's text. getBytes uses the platform default charset, so the
		// bytes can differ between platforms for non-ASCII text.
		this.data = text.getBytes();
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'CT_Cf' sholdn't have child element '" + localname + "'!");
	}
}
