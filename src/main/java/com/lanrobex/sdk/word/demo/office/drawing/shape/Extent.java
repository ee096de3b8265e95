/*
 * Reads the cx and cy attributes of an extent element as integers and hands them, unchanged, to
 * the owning SizeListener together with the handler.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape;

import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class Extent extends Element2
{
	public interface SizeListener
	{
		public void setSize(int value_x, int value_y, XmlContentHandler sender);
	};
	
	protected SizeListener owner;
	
	public Extent(SizeListener owner)
	{
		super(-1001, "extent");
		this.owner = owner;
	}

	@Override
	public void enterElement(String qname, Attributes attributes, XmlContentHandler sender) throws ParseException2
	{
		super.enterElement(qname, attributes, sender);
		// both cx and cy are required
		String cx_str = attributes.getValue("cx");
		String cy_str = attributes.getValue("cy");
		if ((cx_str == null) || (cy_str == null))
			throw new ParseException2();
		// Each value goes through IntegerProperty, so text such as "12a" raises ParseException2;
		// cx="914400" and cy="457200" yield setSize(914400, 457200, sender).
		IntegerProperty cx = new IntegerProperty();
		cx.setFromString(cx_str);
		IntegerProperty cy = new IntegerProperty();
		cy.setFromString(cy_str);
		owner.setSize(cx.getValue(), cy.getValue(), sender);
	}
};
