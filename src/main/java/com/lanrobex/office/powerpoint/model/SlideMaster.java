/*
 * Assembles a slide master from its XML element. The preserve attribute becomes a boolean. Each
 * recognized child tag creates the node for that part, stores it in its own field and returns it
 * so its content can be read. AlternateContent children are the one repeating case: each is
 * appended to alternateContents in document order. Unknown tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.slidecontent.AlternateContent;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideMaster extends ElementNode {

	public CommonSlideDataParser commonSlideData;
	public ColorMap colorMap;
	public SlideLayoutIdList layoutIdList;
	public SlideTransition transition;
	public SlideTiming timing;
	public HeaderFooter headerFooter;
	public SlideMasterTextStyles textStyles;
	public ExtensionListModify extensions;
	public List<AlternateContent> alternateContents = new ArrayList<AlternateContent>();
	public boolean preserve = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("preserve");
		if (value != null) {
			// "true" in any case or "1" sets it, any other text clears it, and a missing attribute
			// keeps false.
			preserve = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode startChild(String name) {
		ElementNode child;
		if ("cSld".equals(name)) {
			child = commonSlideData = new CommonSlideDataParser();
		} else if ("clrMap".equals(name)) {
			child = colorMap = new ColorMap();
		} else if ("sldLayoutIdLst".equals(name)) {
			child = layoutIdList = new SlideLayoutIdList();
		} else if ("transition".equals(name)) {
			child = transition = new SlideTransition();
		} else if ("timing".equals(name)) {
			child = timing = new SlideTiming();
		} else if ("hf".equals(name)) {
			child = headerFooter = new HeaderFooter();
		} else if ("txStyles".equals(name)) {
			child = textStyles = new SlideMasterTextStyles();
		} else if ("extLst".equals(name)) {
			child = extensions = new ExtensionListModify();
		} else if ("AlternateContent".equals(name)) {
			// Kept in a list because several may occur, whereas a repeated single-valued tag
			// overwrites its field.
			child = new AlternateContent();
			alternateContents.add((AlternateContent) child);
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideMaster' sholdn't have child element '"
							+ name + "'!");
		}
		return child;
	}
}
