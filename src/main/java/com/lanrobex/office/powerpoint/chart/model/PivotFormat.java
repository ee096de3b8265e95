/*
 * Holds one pivot formatting entry built only from child elements. createChild builds and stores
 * the node for a recognized name and returns it, replacing any earlier node of that name. Unknown
 * names throw RuntimeException, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PivotFormat extends ElementNode
{
	public UnsignedIntElement index;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public Marker marker;
	public DataLabel dataLabel;
	public ExtensionList extensions;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("idx".equals(name))
		{
			index = new UnsignedIntElement();
			result = index;
		}
		else if ("spPr".equals(name))
		{
			shapeProperties = new ShapeProperties();
			result = shapeProperties;
		}
		else if ("txPr".equals(name))
		{
			// txPr maps to a TextBody, and dLbl maps to a single DataLabel field rather than a
			// list, so a second dLbl overwrites the first.
			textProperties = new TextBody();
			result = textProperties;
		}
		else if ("marker".equals(name))
		{
			marker = new Marker();
			result = marker;
		}
		else if ("dLbl".equals(name))
		{
			dataLabel = new DataLabel();
			result = dataLabel;
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PivotFmt' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
