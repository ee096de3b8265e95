/*
 * Reads one HTML-publish settings element. readAttributes copies four attributes into fields,
 * keeping the defaults for the optional ones, and createChild creates and stores the node for
 * whichever slide-selection or extension child appears. Each child kind has its own field, so a
 * later child of the same name replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HtmlPublishProperties extends ElementNode {

	public boolean showSpeakerNotes = true;

	public String pubBrowser = "v3v4";

	public String title;

	public String relationshipId;

	public EmptyElement allSlides;

	public IndexRange slideRange;

	public CustomShowId customShows;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_showSpeakerNotes = attrs.getValue("showSpeakerNotes");
		if (value_showSpeakerNotes != null) {
			// Counts as true for "1" or any casing of "true"; any other present value, such as "0"
			// or "yes", gives false.
			showSpeakerNotes = Boolean
					.parseBoolean(value_showSpeakerNotes)
					|| "1".equals(value_showSpeakerNotes);
		}
		String value_pubBrowser = attrs.getValue("pubBrowser");
		if (value_pubBrowser != null) {
			pubBrowser = new String(value_pubBrowser);
		}
		String value_title = attrs.getValue("title");
		if (value_title != null) {
			title = new String(value_title);
		}
		String value_id = attrs.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		// There is no null check here, so an element lacking the relationship id attribute fails
		// with a NullPointerException.
		relationshipId = new String(value_id);
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("sldAll".equals(localName)) {
			allSlides = new EmptyElement();
			return allSlides;
		}
		if ("sldRg".equals(localName)) {
			slideRange = new IndexRange();
			return slideRange;
		}
		if ("custShow".equals(localName)) {
			customShows = new CustomShowId();
			return customShows;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_HtmlPublishProperties' sholdn't have child element '"
						+ localName + "'!");
	}

}
