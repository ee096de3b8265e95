package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WritingStyle extends ElementNode {

	public String lang;
	public BigInteger vendorId;
	public BigInteger dllVersion;
	public String nlCheck;
	public String checkStyle;
	public String appName;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");
		this.lang = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vendorID");
		// vendorID and dllVersion are parsed as longs, so vendorID="64" gives BigInteger 64. If
		// either is absent, Long.parseLong(null) throws NumberFormatException.
		this.vendorId = BigInteger.valueOf(Long.parseLong(tmp));
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dllVersion");
		this.dllVersion = BigInteger.valueOf(Long.parseLong(tmp));
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "nlCheck");
		if (tmp != null) {
			this.nlCheck = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "checkStyle");
		this.checkStyle = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "appName");
		this.appName = new String(tmp);
	}

    @Override
    public ElementNode startChild(String localpart) {
    	throw new RuntimeException("Element 'CT_WritingStyle' sholdn't have child element '" + localpart + "'!");
    }
}
