/*
 * Parses a named theme color scheme. readAttributes stores the scheme name, then startChild fills
 * one Color2 slot for each fixed role element (dk1, lt1, dk2, lt2, accent1 to accent6, hlink,
 * folHlink), plus an optional extension list. Each slot is a separate field, so a role that
 * appears twice keeps only its last node, and a role never seen stays null.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorScheme extends ElementNode {

	public Color2 dark1;
	public Color2 light1;
	public Color2 dark2;
	public Color2 light2;
	public Color2 accent1;
	public Color2 accent2;
	public Color2 accent3;
	public Color2 accent4;
	public Color2 accent5;
	public Color2 accent6;
	public Color2 hyperlink;
	public Color2 followedHyperlink;
	public ExtensionList extensionList;

	public String name;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// The name attribute is required here: when it is absent, getValue returns null and new
		// String(null) throws a NullPointerException.
		String name = attrs.getValue("name");
		this.name = new String(name);
	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("dk1".equals(uri)) {
			dark1 = new Color2();
			result = dark1;
		} else if ("lt1".equals(uri)) {
			light1 = new Color2();
			result = light1;
		} else if ("dk2".equals(uri)) {
			dark2 = new Color2();
			result = dark2;
		} else if ("lt2".equals(uri)) {
			light2 = new Color2();
			result = light2;
		} else if ("accent1".equals(uri)) {
			accent1 = new Color2();
			result = accent1;
		} else if ("accent2".equals(uri)) {
			accent2 = new Color2();
			result = accent2;
		} else if ("accent3".equals(uri)) {
			accent3 = new Color2();
			result = accent3;
		} else if ("accent4".equals(uri)) {
			accent4 = new Color2();
			result = accent4;
		} else if ("accent5".equals(uri)) {
			accent5 = new Color2();
			result = accent5;
		} else if ("accent6".equals(uri)) {
			accent6 = new Color2();
			result = accent6;
		} else if ("hlink".equals(uri)) {
			hyperlink = new Color2();
			result = hyperlink;
		} else if ("folHlink".equals(uri)) {
			followedHyperlink = new Color2();
			result = followedHyperlink;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionList();
			result = extensionList;
		} else {
			// Matching is exact and case-sensitive, so "DK1" or a null name lands here.
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
