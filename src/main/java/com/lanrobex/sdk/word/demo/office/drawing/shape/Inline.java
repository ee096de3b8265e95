/*
 * Parses an inline drawing element and reports its name, size and document id to an optional
 * listener once the element ends. Child handlers call back into this object: Extent sets the size,
 * DocProperties the id, and the graphic handler is given this object as well. enterElement clears
 * the previous values, the children fill them in, and exitElement delivers them.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape;

import com.lanrobex.sdk.word.demo.office.xml.drawing.graphic.BarPercentBlock;
import com.lanrobex.sdk.word.demo.office.xml.drawing.graphic.NameHandler.NameListener;
import com.lanrobex.sdk.word.demo.office.drawing.shape.DocProperties.IdListener;
import com.lanrobex.sdk.word.demo.office.drawing.shape.Extent.SizeListener;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ContentElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class Inline extends ContentElement implements NameListener, IdListener, SizeListener
{
	public interface InlineListener
	{
		public void onInlineChanged(String name, int width, int height, int id);
	};
	
	protected WeakReference<InlineListener> listener;
	
	protected String name;
	protected int width;
	protected int height;
	protected int id;
	
	public Inline(InlineListener listener)
	{
		super(-1001, "inline");
		// The listener is wrapped weakly only when one is given; otherwise the field stays null.
		if (listener != null)
			this.listener = new WeakReference<InlineListener>(listener);
		NamedElement e_sub_element_extent = new NamedElement("extent", new Extent(this), true);
		NamedElement e_sub_element_effect_extent = new NamedElement("effectExtent");
		NamedElement e_sub_element_docPr = new NamedElement("docPr",  new DocProperties(this), true);
		NamedElement e_sub_element_cNvGraphicFramePr = new NamedElement("cNvGraphicFramePr");
		ChildRule e_sub_element_is = new ChildRule(-1000, "graphic", new BarPercentBlock(this));
		// The inline form has no position or wrap children, so its rule list starts at extent.
		ChildRule[] tmp_children =
		{
			e_sub_element_extent,
			e_sub_element_effect_extent,
			e_sub_element_docPr,
			e_sub_element_cNvGraphicFramePr,
			e_sub_element_is,
		};
		rules = tmp_children;
	}

	@Override
	protected void exitElement(XmlContentHandler sender) throws ParseException2
	{
		InlineListener tmp = listener.get();
		// If no extent child appeared, width and height arrive as -1.
		tmp.onInlineChanged(name, width, height, id);
	}

	/**
	 * NameListener
	 */
	@Override
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * IdListener
	 */
	@Override
	public void setId(int value)
	{
		this.id = value;
	}

	/**
	 * SizeListener
	 */
	@Override
	public void setSize(int value_x, int value_y, XmlContentHandler sender)
	{
		width = value_x;
		height = value_y;
	}
	
	@Override
	public void enterElement(String qname, Attributes attributes, XmlContentHandler sender) throws ParseException2
	{
		super.enterElement(qname, attributes, sender);
		// reset members
		width = -1;
		height = -1;
		name = null;
	}
};
