/*
 * Identifies a pivot source through child elements. name and fmtId fill single fields, while each
 * extLst is appended to extensions, so several extension lists are kept. Unknown children throw
 * RuntimeException, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PivotSource extends ElementNode
{
	public XstringTypeElement name;
	public UnsignedIntElement formatId;
	public List<ExtensionList> extensions;

	public PivotSource()
	{
		extensions = new ArrayList<ExtensionList>();
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("name".equals(name))
		{
			// this.name is needed because the parameter name shadows the field.
			this.name = new XstringTypeElement();
			result = this.name;
		}
		else if ("fmtId".equals(name))
		{
			formatId = new UnsignedIntElement();
			result = formatId;
		}
		else if ("extLst".equals(name))
		{
			result = new ExtensionList();
			extensions.add((ExtensionList) result);
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PivotSource' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
