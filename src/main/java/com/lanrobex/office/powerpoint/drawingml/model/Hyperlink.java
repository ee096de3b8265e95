/*
 * Reads a hyperlink's relationship id, target details and three boolean flags from its attributes.
 * For its children it creates a sound node or an extension list.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Hyperlink
 */
public class Hyperlink extends ElementNode {
	public String relationshipId;
	public String invalidUrl;
	public String action;
	public String targetFrame;
	public String tooltip;
	/**
	 * history defaults to true, while highlightClick and endSound default to false; each keeps its
	 * default when its attribute is absent.
	 */
	public boolean history = true;
	public boolean highlightClick = false;
	public boolean endSound = false;

	public EmbeddedWavAudioFile sound; // optional
	public ExtensionList extensionList; // optional

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			// The id is looked up by namespace URI and local name, so an id attribute outside the
			// relationships namespace is not read here.
			String tmp = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			if (tmp != null) {
				this.relationshipId = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("invalidUrl");
			if (tmp != null) {
				this.invalidUrl = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("action");
			if (tmp != null) {
				this.action = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("tgtFrame");
			if (tmp != null) {
				this.targetFrame = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("tooltip");
			if (tmp != null) {
				this.tooltip = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("history");
			if (tmp != null) {
				// true in any letter case or 1 gives true; any other value that is present, such
				// as 0, gives false, which turns history off.
				this.history = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}
		}
		{
			String tmp = attrs.getValue("highlightClick");
			if (tmp != null) {
				this.highlightClick = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}
		}
		{
			String tmp = attrs.getValue("endSnd");
			if (tmp != null) {
				this.endSound = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// A repeated snd or extLst child replaces the earlier node.
		if ("snd".equals(name)) {
			this.sound = new EmbeddedWavAudioFile();
			node = this.sound;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
