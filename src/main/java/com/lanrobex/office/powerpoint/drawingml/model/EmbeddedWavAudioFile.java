/*
 * Reads a reference to embedded WAV audio from three attributes and allows no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EmbeddedWAVAudioFile
 */
public class EmbeddedWavAudioFile extends ElementNode 
{
    public EmbeddedWavAudioFile() {
    	builtIn = false;
    }

	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		// The embed attribute is looked up by the relationships namespace URI plus local name, so
		// an embed attribute with no namespace does not match.
		String embedId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		this.embedId = new String(embedId);

		String idx = atts.getValue("name");
		if (idx != null) {
			name = new String(idx);
		}

		idx = atts.getValue("builtIn");
		if (idx != null) {
			// Boolean.parseBoolean accepts true in any letter case, and the extra check admits 1.
			// So 1 or TRUE gives true, while 0 or false gives false.
			builtIn = Boolean.parseBoolean(idx) || "1".equals(idx);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_EmbeddedWAVAudioFile' sholdn't have child element '" + name + "'!");
	}


    public String embedId;
    public String name;
    public boolean builtIn;
}
