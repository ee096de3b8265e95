/*
 * Holds presentation properties as up to six optional child nodes. createChild creates each node
 * when its element appears and the field stays null otherwise; the element itself carries no
 * attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMRU;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationPrElement extends ElementNode {

	public HtmlPublishProperties htmlPubPr;

	public WebPropertiesParser webPr;

	public PrintProperties prnPr;

	public ShowProperties showPr;

	public ColorMRU clrMru;

	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeat of any child name overwrites the previous node rather than raising an error.
		if ("htmlPubPr".equals(name)) {
			htmlPubPr = new HtmlPublishProperties();
			return htmlPubPr;
		}
		if ("webPr".equals(name)) {
			webPr = new WebPropertiesParser();
			return webPr;
		}
		if ("prnPr".equals(name)) {
			prnPr = new PrintProperties();
			return prnPr;
		}
		if ("showPr".equals(name)) {
			showPr = new ShowProperties();
			return showPr;
		}
		if ("clrMru".equals(name)) {
			clrMru = new ColorMRU();
			return clrMru;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}

		// Any other name ends the build with a RuntimeException that cites the schema type.
		throw new RuntimeException("Element 'CT_PresentationProperties' sholdn't have child element '" + name + "'!");
	}

}
