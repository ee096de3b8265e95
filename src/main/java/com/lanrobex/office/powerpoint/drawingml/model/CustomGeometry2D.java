/*
 * Builds a custom shape geometry from its child lists. startChild creates the node for adjust
 * values, guides, adjust handles, connection sites, the text rectangle or paths, stores it in its
 * field and returns it, and throws on any other name. Sections that never appear stay null.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomGeometry2D extends ElementNode {

	/**
	 * "avLst" and "gdLst" share the GeomGuideList type but go to separate fields, so adjust values
	 * and guides are never mixed.
	 */
	public GeomGuideList avList;
	public GeomGuideList guideList;
	public AdjustHandleList adjustHandleList;
	public ConnectionSiteList connectionSiteList;
	public GeomRect textRectangle;
	public Path2DList pathList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("avLst".equals(uri)) {
			avList = new GeomGuideList();
			result = avList;
		} else if ("gdLst".equals(uri)) {
			guideList = new GeomGuideList();
			result = guideList;
		} else if ("ahLst".equals(uri)) {
			adjustHandleList = new AdjustHandleList();
			result = adjustHandleList;
		} else if ("cxnLst".equals(uri)) {
			connectionSiteList = new ConnectionSiteList();
			result = connectionSiteList;
		} else if ("rect".equals(uri)) {
			textRectangle = new GeomRect();
			result = textRectangle;
		} else if ("pathLst".equals(uri)) {
			pathList = new Path2DList();
			result = pathList;
		} else {
			throw new RuntimeException("Element 'CT_CustomGeometry2D' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
